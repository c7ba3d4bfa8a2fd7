/*
 * Fetches a view's banners from the core API, taking each JSON object's id and url strings.
 */
package com.valsafen.android.internal.banner

import com.dravono.apps.stubs.CoreApiStandIn

class BannerRepository(private val coreApi: CoreApiStandIn) {
    fun getBanners(viewId: String): List<Banner> = coreApi.banners(viewId).map {
        Banner(it.get("id").asString, it.get("url").asString)
    }
}

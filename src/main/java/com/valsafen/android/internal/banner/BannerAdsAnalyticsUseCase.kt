/*
 * Logs banner ad clicks and views to analytics under separate event names, each with the content
 * context and ad id as parameters.
 */
package com.valsafen.android.internal.banner

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.stubs.AnalyticsStandIn

class BannerAdsAnalyticsUseCase(private val analytics: AnalyticsStandIn) {
    fun logClick(context: ContentContext, adId: String) =
        analytics.log("banner_ad_click", mapOf("context" to context, "adId" to adId))

    fun logView(context: ContentContext, adId: String) =
        analytics.log("banner_ad_view", mapOf("context" to context, "adId" to adId))
}

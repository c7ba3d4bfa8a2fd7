package com.valsafen.android.internal.hf0

import com.dravono.apps.stubs.AnalyticsStandIn

/** Tracks product recommendations. */
class b(private val analytics: AnalyticsStandIn) {
    /** A recommended product picked, with the ids of the products listed with it. */
    fun l(eventId: String?, productId: String, productIds: List<String>) = analytics.log(
        "recommended_product_click",
        mapOf("eventId" to eventId, "productId" to productId, "productIds" to productIds)
    )
}

package com.valsafen.android.internal.productslist

import com.dravono.apps.stubs.AnalyticsStandIn

/** Tracks product recommendations. */
class RecommendedProductAnalyticsUseCase(private val analytics: AnalyticsStandIn) {
    /** A recommended product picked, with the ids of the products listed with it. */
    fun logClick(eventId: String?, productId: String, productIds: List<String>) = analytics.log(
        "recommended_product_click",
        mapOf("eventId" to eventId, "productId" to productId, "productIds" to productIds)
    )
}

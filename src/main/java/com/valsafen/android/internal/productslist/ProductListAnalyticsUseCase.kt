package com.valsafen.android.internal.productslist

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.stubs.AnalyticsStandIn

/** Tracks what users do in a products list. */
class ProductListAnalyticsUseCase(private val analytics: AnalyticsStandIn) {
    /** A filter value picked. */
    fun logFilterSelected(context: ContentContext, viewId: String, filterValueId: String) =
        analytics.log("product_list_filter", mapOf("context" to context, "viewId" to viewId, "filterValueId" to filterValueId))

    /** A search. */
    fun logSearch(context: ContentContext, viewId: String, query: String) =
        analytics.log("product_list_search", mapOf("context" to context, "viewId" to viewId, "query" to query))
}

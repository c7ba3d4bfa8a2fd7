/*
 * Logs exhibitor-list searches and filter picks as analytics events. Each event carries the list
 * context, the view id, and either the search text or the picked value.
 */
package com.dravono.apps.feature.exhibitors.list

import com.dravono.apps.stubs.AnalyticsStandIn

class ExhibitorListAnalyticsUseCase(private val analytics: AnalyticsStandIn) {
    fun logSearch(context: ExhibitorListContext, viewId: String, query: String) =
        analytics.log("exhibitor_list_search", mapOf("context" to context, "viewId" to viewId, "query" to query))

    fun logFilterSelected(context: ExhibitorListContext, viewId: String, value: String) =
        analytics.log("exhibitor_list_filter", mapOf("context" to context, "viewId" to viewId, "value" to value))
}

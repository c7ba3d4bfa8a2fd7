package com.dravono.apps.stubs

/**
 * Stand-in for the analytics service, which can't be had here: it records and prints each event.
 */
class AnalyticsStandIn {
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    fun log(name: String, params: Map<String, Any?>) {
        events += name to params
        println("analytics: $name $params")
    }
}

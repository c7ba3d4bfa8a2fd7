package com.valsafen.android.internal.event

import com.dravono.apps.stubs.CoreApiStandIn

/** The event the app shows now, read from the Core API. */
class EventHolder(private val api: CoreApiStandIn) {
    data class Event(val id: String, val title: String)

    /** Set by the screen that opens in an event; null in a community. */
    var eventId: String? = null

    /** The current event, or null outside an event. */
    fun currentEvent(): Event? = eventId?.let { Event(it, api.find("events", it).get("title").asString) }
}

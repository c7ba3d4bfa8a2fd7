package com.dravono.apps.feature.exhibitors.list

/** Whose exhibitors a list shows: an event's or a community's. */
sealed class ExhibitorListContext {
    data class Community(val communityId: String) : ExhibitorListContext()
    data class Event(val eventId: String) : ExhibitorListContext()
}

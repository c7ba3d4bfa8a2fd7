package com.dravono.apps.core.data.model

/**
 * Where content is shown: a community's own pages or one of its events.
 */
sealed class ContentContext {
    data class Community(val communityId: String) : ContentContext()
    data class Event(val eventId: String) : ContentContext()
}

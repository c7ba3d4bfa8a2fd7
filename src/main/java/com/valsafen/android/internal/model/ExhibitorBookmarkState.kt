package com.valsafen.android.internal.model

/**
 * Where an exhibitor's bookmark was changed: in an event, or outside any event.
 */
sealed class ExhibitorBookmarkContext {
    data class General(val organizationId: String) : ExhibitorBookmarkContext()
    data class Event(val eventId: String) : ExhibitorBookmarkContext()
}

/**
 * A change of an exhibitor's bookmark, told to every screen that shows the exhibitor.
 */
data class ExhibitorBookmarkState(
    val exhibitorId: String,
    val context: ExhibitorBookmarkContext,
    val isBookmarked: Boolean,
)

package com.valsafen.android.internal.model

/**
 * An exhibitor as a list view serves it: in an event (with its booth and bookmark) or outside any.
 */
sealed class ExhibitorSummary {
    abstract val common: Common

    data class Common(
        val id: String,
        val displayName: String,
        val description: String?,
        val groupName: String?,
        val logoUrl: String?,
        val groupKey: String?,
        val organizationId: String,
        val authorId: String?,
    )

    /** exhibitorBookmarkId: the id of the user's bookmark of the exhibitor, null when not bookmarked. */
    data class EventData(
        val exhibitorBookmarkId: String?,
        val fairId: String,
        val boothNumber: String?,
    )

    data class Event(override val common: Common, val eventData: EventData) : ExhibitorSummary()

    data class General(override val common: Common) : ExhibitorSummary()
}

package com.valsafen.android.internal.model

import com.valsafen.android.internal.bookmark.Bookmark

/**
 * Where an exhibitor is shown: in an event, where it can be bookmarked, or outside any event.
 */
sealed class ExhibitorContext {
    abstract val bookmark: Bookmark

    /** Outside any event: the exhibitor of an organization (its community); no bookmarks. */
    data class General(val organizationId: String, val authorId: String?) : ExhibitorContext() {
        override val bookmark: Bookmark get() = Bookmark.Unsupported
    }

    /**
     * In an event. exhibitorBookmarkId is the id of the user's bookmark of the exhibitor, null when
     * it isn't bookmarked; later changes go to bookmark.
     */
    data class Event(
        val exhibitorBookmarkId: String?,
        val eventId: String,
        override val bookmark: Bookmark = Bookmark.Supported.Loaded(exhibitorBookmarkId != null),
    ) : ExhibitorContext()
}

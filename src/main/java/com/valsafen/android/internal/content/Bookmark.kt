package com.valsafen.android.internal.content

/** Whether a session is on the user's schedule. */
sealed class Bookmark {
    /** Bookmarked by the user, or by the organizer for a mandatory session. */
    data class Bookmarked(val origin: Origin) : Bookmark()

    data object NotBookmarked : Bookmark()

    enum class Origin { USER, ORGANIZER }
}

/** A mandatory session is bookmarked by the organizer; the user can't remove it. */
fun Bookmark.Bookmarked.isMandatory(): Boolean = origin == Bookmark.Origin.ORGANIZER

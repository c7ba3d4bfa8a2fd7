package com.valsafen.android.internal.bookmark

/**
 * Whether an item can be bookmarked where it is shown and, if so, its bookmark state.
 */
sealed class Bookmark {
    sealed class Supported : Bookmark() {
        data class Loaded(val isBookmarked: Boolean) : Supported()

        /** A change is on its way; the state is not known yet. */
        data object Pending : Supported()
    }

    data object Unsupported : Bookmark()
}

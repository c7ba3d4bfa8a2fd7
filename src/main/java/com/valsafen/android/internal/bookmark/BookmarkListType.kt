package com.valsafen.android.internal.bookmark

/** The bookmark lists a shortcut opens. */
enum class BookmarkListType {
    BOOKMARKED_PRODUCTS,
}

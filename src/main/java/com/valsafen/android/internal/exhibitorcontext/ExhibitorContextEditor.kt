package com.valsafen.android.internal.exhibitorcontext

import com.valsafen.android.internal.bookmark.Bookmark
import com.valsafen.android.internal.model.ExhibitorContext

class ExhibitorContextEditor {
    /** An event context with the new bookmark state; a general one has no bookmark to change. */
    fun updateBookmark(isBookmarked: Boolean, context: ExhibitorContext): ExhibitorContext = when (context) {
        is ExhibitorContext.Event -> context.copy(bookmark = Bookmark.Supported.Loaded(isBookmarked))
        is ExhibitorContext.General -> context
    }
}

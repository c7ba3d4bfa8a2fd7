package com.valsafen.android.internal.productdata

import com.valsafen.android.internal.product.BookmarkStatus

/** Where a listed product is shown (an event, or its community when [eventId] is null) and whether it is bookmarked there. */
data class ProductContext(val eventId: String?, val isBookmarked: Boolean)

class ProductContextEditor {
    fun updateBookmark(isBookmarked: Boolean, context: ProductContext) = context.copy(isBookmarked = isBookmarked)
}

/** A product's bookmark as it changed, in the community or at an event. */
data class ProductBookmarkState(val id: String, val isBookmarked: Boolean, val bookmarkStatus: BookmarkStatus)

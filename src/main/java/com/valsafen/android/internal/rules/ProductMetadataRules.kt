package com.valsafen.android.internal.rules

import com.valsafen.android.internal.product.BookmarkStatus
import com.valsafen.android.internal.productdata.ProductBookmarkState
import com.valsafen.android.internal.productlist.Product

object ProductMetadataRules {
    /** A bookmark change applies to the same product in the same place: its community, or the same event. */
    fun matches(product: Product, state: ProductBookmarkState): Boolean =
        product.id == state.id && when (val status = state.bookmarkStatus) {
            BookmarkStatus.CommunityBookmarkStatus -> product.context.eventId == null
            is BookmarkStatus.EventBookmarkStatus -> product.context.eventId == status.eventId
        }
}

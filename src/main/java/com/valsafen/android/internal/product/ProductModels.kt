package com.valsafen.android.internal.product

// The product domain: what the product repository hands out.

/** Where a product is bookmarked: in its community or at one event. */
sealed class BookmarkStatus {
    object CommunityBookmarkStatus : BookmarkStatus()
    data class EventBookmarkStatus(val eventId: String) : BookmarkStatus()
}

/** A product with its details; isBookmarked is at the event when asked for at one. */
data class Product(val id: String, val name: String, val description: String?, val isBookmarked: Boolean)

/** A product as lists show it: in a community, or at an event ([eventId]). */
sealed class ProductBase {
    abstract val id: String
    abstract val name: String
    abstract val isBookmarked: Boolean
    abstract val eventId: String?

    data class ProductBasic(override val id: String, override val name: String, override val isBookmarked: Boolean) : ProductBase() {
        override val eventId: String? get() = null
    }

    data class ProductWithEvent(
        override val id: String,
        override val name: String,
        override val isBookmarked: Boolean,
        override val eventId: String,
    ) : ProductBase()
}

data class ProductBookmarkToggleResult(val id: String, val bookmarked: Boolean, val bookmarkStatus: BookmarkStatus)

/** A page of a view's products and the next page's cursor. */
class ProductView(
    val products: List<ProductBase>,
    val nextCursor: String?,
    /** How many of the view's products match the request's search and filters. */
    val totalCount: Int,
    /** The view's groups: its categories. */
    val recommendedGroups: List<ProductGroup>,
)

data class RecommendedProducts(val totalCount: Int, val products: List<ProductBase>)

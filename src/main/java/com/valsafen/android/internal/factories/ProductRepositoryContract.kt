/*
 * Declares product reads as Flows: bookmarked products paged by an after cursor within a content
 * context, one product's details, and similar products at event or community level. The element
 * types differ by level, ProductWithEvent at event level and ProductBasic at community level.
 */
package com.valsafen.android.internal.factories

import com.dravono.apps.core.data.model.ContentContext
import com.valsafen.android.internal.paging.PageItems
import com.valsafen.android.internal.product.Product
import com.valsafen.android.internal.product.ProductBase
import kotlinx.coroutines.flow.Flow

/** The product reads that other screens (details, bookmarks) rely on. */
interface ProductRepositoryContract {
    fun getBookmarkedProducts(contentContext: ContentContext, after: String?): Flow<PageItems<ProductBase>>

    fun getProductDetails(productId: String, eventId: String?): Flow<Product>

    fun getSimilarProductsAtEventLevel(productId: String, eventId: String): Flow<List<ProductBase.ProductWithEvent>>

    fun getSimilarProductsAtCommunityLevel(productId: String): Flow<List<ProductBase.ProductBasic>>
}

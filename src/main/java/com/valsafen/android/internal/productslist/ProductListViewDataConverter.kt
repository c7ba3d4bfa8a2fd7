package com.valsafen.android.internal.productslist

import com.valsafen.android.internal.paging.PageItems
import com.valsafen.android.internal.product.ProductView
import com.valsafen.android.internal.product.RecommendedProducts
import com.valsafen.android.internal.productlist.ProductConverter

/** Turns the product repository's answers into the products list's items. */
class ProductListViewDataConverter(private val productConverter: ProductConverter) {
    /** A page of the list: one item per product. */
    fun convertPage(view: ProductView): PageItems<ProductsListItem> =
        PageItems(view.products.map { ProductItem(productConverter.convert(it, it.eventId)) }, view.nextCursor)

    /** The recommended item, or null when there are no recommended products. */
    fun convertRecommended(recommended: RecommendedProducts, eventId: String): RecommendedItem? = recommended.products
        .map { productConverter.convert(it, eventId) }
        .takeIf { it.isNotEmpty() }
        ?.let { RecommendedItem(it, recommended.totalCount) }
}

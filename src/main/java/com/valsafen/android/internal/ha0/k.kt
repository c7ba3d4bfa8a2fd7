package com.valsafen.android.internal.ha0

import com.valsafen.android.internal.paging.PageItems
import com.valsafen.android.internal.product.ProductView
import com.valsafen.android.internal.product.RecommendedProducts
import com.valsafen.android.internal.productlist.ProductConverter

/** Turns the product repository's answers into the products list's items. */
class k(private val productConverter: ProductConverter) {
    /** A page of the list: one item per product. */
    fun a(view: ProductView): PageItems<s> =
        PageItems(view.products.map { e(productConverter.convert(it, it.eventId)) }, view.nextCursor)

    /** The recommended item, or null when there are no recommended products. */
    fun b(recommended: RecommendedProducts, eventId: String): c? = recommended.products
        .map { productConverter.convert(it, eventId) }
        .takeIf { it.isNotEmpty() }
        ?.let { c(it, recommended.totalCount) }
}

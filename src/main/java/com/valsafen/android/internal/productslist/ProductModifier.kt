/*
 * Recomputes listed products after a bookmark change. A single product, or each product in a
 * recommended item, gets the new flag only when the rules match both id and place.
 */
package com.valsafen.android.internal.productslist

import com.valsafen.android.internal.productdata.ProductBookmarkState
import com.valsafen.android.internal.productdata.ProductContextEditor
import com.valsafen.android.internal.productlist.Product
import com.valsafen.android.internal.rules.ProductMetadataRules

/** Applies a bookmark change to the listed products it concerns (ProductMetadataRules). */
class ProductModifier(private val productContextEditor: ProductContextEditor) {
    /**
     * A product that doesn't match is returned as is. For example, a change at event e1 leaves a
     * community product untouched.
     */
    fun applyBookmark(product: Product, state: ProductBookmarkState): Product =
        if (!ProductMetadataRules.matches(product, state)) product
        else product.copy(context = productContextEditor.updateBookmark(state.isBookmarked, product.context))

    /**
     * Each product is checked on its own, so only the matching ones change.
     */
    fun applyBookmark(item: RecommendedItem, state: ProductBookmarkState) =
        item.copy(products = item.products.map { applyBookmark(it, state) })
}

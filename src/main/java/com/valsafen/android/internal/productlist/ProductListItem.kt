package com.valsafen.android.internal.productlist

/** An item of a product list: a product, or a loading placeholder. */
sealed class ProductListItem {
    data class ProductItem(val product: Product) : ProductListItem() {
        val id: String get() = product.id
    }

    object Loading : ProductListItem()
}

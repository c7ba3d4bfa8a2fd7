package com.valsafen.android.internal.productslist

/** Where a product was shown: among the recommended products or in the list. */
enum class ProductListType {
    RECOMMENDED,
    LISTED,
}

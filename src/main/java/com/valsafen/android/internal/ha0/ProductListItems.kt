package com.valsafen.android.internal.ha0

import com.valsafen.android.internal.productlist.Product

// The products list's items, in list order: category, recommended, title, products, loading.

sealed interface s

/** The view's categories (its recommended groups). */
data class a(val categories: List<com.valsafen.android.internal.n40.d>) : s

/** The title above the products. */
data class b(val title: String) : s

/** The recommended products at the event, as one item. */
data class c(val products: List<Product>, val totalCount: Int) : s {
    /** The item with the product of the same id replaced. */
    fun t(product: Product) = copy(products = products.map { if (it.id == product.id) product else it })
}

/** Loading, shown alone until the first page loads. */
object d : s

/** One product; q() is the product. */
data class e(private val product: Product) : s {
    val id: String get() = product.id

    fun q() = product
}

/** Loading more, at the end of the list. */
object n : s

package com.valsafen.android.internal.productslist

import com.valsafen.android.internal.product.ProductGroup
import com.valsafen.android.internal.productlist.Product

// The products list's items, in list order: category, recommended, title, products, loading.

sealed interface ProductsListItem

/** The view's categories (its recommended groups). */
data class CategoriesItem(val categories: List<ProductGroup>) : ProductsListItem

/** The title above the products. */
data class TitleItem(val title: String) : ProductsListItem

/** The recommended products at the event, as one item. */
data class RecommendedItem(val products: List<Product>, val totalCount: Int) : ProductsListItem {
    /** The item with the product of the same id replaced. */
    fun replaceProduct(product: Product) = copy(products = products.map { if (it.id == product.id) product else it })
}

/** Loading, shown alone until the first page loads. */
object LoadingItem : ProductsListItem

/** One product. */
data class ProductItem(val product: Product) : ProductsListItem {
    val id: String get() = product.id
}

/** Loading more, at the end of the list. */
object LoadingMoreItem : ProductsListItem

package com.valsafen.android.internal.product

/** A group of a view's products: one of its categories. */
data class ProductGroup(val id: String, val name: String)

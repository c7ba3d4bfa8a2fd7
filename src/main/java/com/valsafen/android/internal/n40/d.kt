package com.valsafen.android.internal.n40

/** A group of a view's products: one of its categories. */
data class d(val id: String, val name: String)

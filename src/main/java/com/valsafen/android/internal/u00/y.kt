package com.valsafen.android.internal.u00

object y {
    /** The list, or null when it is empty. */
    fun <T> l(list: List<T>): List<T>? = list.ifEmpty { null }
}

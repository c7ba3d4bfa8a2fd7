package com.valsafen.android.internal.collection

object Lists {
    /** The list, or null when it is empty. */
    fun <T> nullIfEmpty(list: List<T>): List<T>? = list.ifEmpty { null }
}

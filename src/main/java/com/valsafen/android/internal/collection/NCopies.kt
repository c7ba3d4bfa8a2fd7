/*
 * Builds a list holding the same item reference count times; a count of zero gives an empty list.
 */
package com.valsafen.android.internal.collection

fun <T> nCopies(item: T, count: Int): List<T> = List(count) { item }

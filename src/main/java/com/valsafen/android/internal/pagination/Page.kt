package com.valsafen.android.internal.pagination

/**
 * One page of a list that counts its items: the page's items, the cursor of the next page (null on
 * the last page) and how many items the whole list has.
 */
data class Page<T>(val items: List<T>, val nextCursor: String?, val totalCount: Int)

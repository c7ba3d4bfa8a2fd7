package com.valsafen.android.internal.paging

/**
 * The items of one page of a list and the cursor of the next page, null on the last page.
 */
data class PageItems<out T>(val items: List<T>, val nextCursor: String?) {
    fun <R> mapItems(transform: (T) -> R): PageItems<R> = PageItems(items.map(transform), nextCursor)
}

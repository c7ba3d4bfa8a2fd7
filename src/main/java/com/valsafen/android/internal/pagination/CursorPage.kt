package com.valsafen.android.internal.pagination

import com.valsafen.android.internal.paging.PageItems

/**
 * A page of a list as the backend serves it: its nodes and the cursor of the next page, if any.
 */
data class CursorPage<T>(val nodes: List<T>, val nextCursor: String?)

fun <T> CursorPage<T>.toPageItems(): PageItems<T> = PageItems(nodes, nextCursor)

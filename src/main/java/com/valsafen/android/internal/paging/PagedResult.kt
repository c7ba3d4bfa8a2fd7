package com.valsafen.android.internal.paging

/** A page of items and the cursor of the next page, null on the last page. */
data class PagedResult<T>(val items: List<T>, val nextCursor: String?)

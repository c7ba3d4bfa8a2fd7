package com.valsafen.android.internal.content

/** One loaded page of a screen's items, with the cursor of the next page (null on the last). */
data class ScreenState<T>(val items: List<T>, val nextCursor: String? = null)

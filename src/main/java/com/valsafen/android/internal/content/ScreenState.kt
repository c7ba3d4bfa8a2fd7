package com.valsafen.android.internal.content

import com.valsafen.android.internal.paging.PageItems

/** One loaded page of a screen's items, with the cursor of the next page: the shared [PageItems]. */
typealias ScreenState<T> = PageItems<T>

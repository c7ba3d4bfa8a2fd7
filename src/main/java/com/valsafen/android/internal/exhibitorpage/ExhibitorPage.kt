package com.valsafen.android.internal.exhibitorpage

import com.valsafen.android.internal.banner.Banner
import com.valsafen.android.internal.filter.FilterOption
import com.valsafen.android.internal.layout.ViewMode
import com.valsafen.android.internal.model.ExhibitorSummary
import com.valsafen.android.internal.pagination.CursorPage

enum class SortOrder { NAME, GROUP }

/**
 * One page of an exhibitor list view, with the view's mode and sort order. filters (with counters)
 * and banners are null when the page doesn't bring them.
 */
data class ExhibitorPage(
    val viewMode: ViewMode,
    val sortOrder: SortOrder,
    val filters: List<FilterOption>?,
    val banners: List<Banner>?,
    val exhibitors: CursorPage<ExhibitorSummary>,
) {
    val nextCursor: String? get() = exhibitors.nextCursor
}

package com.valsafen.android.internal.exhibitorlist

import com.dravono.apps.core.ui.base.filter.ListState
import com.valsafen.android.internal.banner.Banner

/**
 * What the exhibitors list shows: its rows (grid cells while isGridMode), banner and error text.
 */
data class ExhibitorListState<T>(
    override val items: List<T>,
    val isGridMode: Boolean = false,
    val banner: Banner? = null,
    val error: String? = null,
) : ListState<T>

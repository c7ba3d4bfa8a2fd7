package com.valsafen.android.internal.productslist

import com.dravono.apps.core.ui.base.filter.ListState
import com.valsafen.android.internal.banner.Banner

/** The products list screen's state. */
data class ProductsListState(
    override val items: List<ProductsListItem> = emptyList(),
    val banner: Banner? = null,
    val showMyVisitAction: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null,
) : ListState<ProductsListItem>

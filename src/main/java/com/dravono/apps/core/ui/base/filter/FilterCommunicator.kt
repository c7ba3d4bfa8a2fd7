package com.dravono.apps.core.ui.base.filter

import com.jakewharton.rxrelay3.BehaviorRelay
import com.valsafen.android.internal.filter.FilterOption
import com.valsafen.android.internal.filter.FilterValue

/**
 * Joins a list screen and its filter and search controls: the list publishes the filters it offers
 * and whether it is loading; the controls send the picked values and the search text.
 */
class FilterCommunicator {
    val filters: BehaviorRelay<List<FilterOption>> = BehaviorRelay.create()
    val isLoading: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    val selectedFilters: BehaviorRelay<List<FilterValue>> = BehaviorRelay.create()
    val searchQuery: BehaviorRelay<String> = BehaviorRelay.create()
}

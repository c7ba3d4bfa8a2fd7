package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Optional

/**
 * Filters of an event's exhibitor list view: an exhibitor must match every filter in
 * mustEventFiltersIn.
 */
data class Core_EventExhibitorListViewFilterInput(
    val mustEventFiltersIn: Optional<List<Core_EventFilterInInput>?> = Optional.Absent,
)

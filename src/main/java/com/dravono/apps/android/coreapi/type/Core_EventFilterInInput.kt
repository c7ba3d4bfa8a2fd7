package com.dravono.apps.android.coreapi.type

/**
 * One event filter: an item matches when it has one of the values (value ids).
 */
data class Core_EventFilterInInput(
    val filterId: String,
    val values: List<String>,
)

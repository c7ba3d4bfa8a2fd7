package com.valsafen.android.internal.filter

/**
 * A filter that a list offers, with the values a user may pick.
 */
data class FilterOption(
    val id: String,
    val name: String,
    val values: List<Value>,
) {
    data class Value(val id: String, val name: String)
}

/**
 * The values picked for one filter.
 */
data class FilterValue(
    val id: String,
    val values: List<String>,
)

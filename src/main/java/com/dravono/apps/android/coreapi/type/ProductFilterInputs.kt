/*
 * Input types for paging and filtering product lists. Every optional field defaults to
 * `Optional.Absent`, which is distinct from `Optional.Present(null)`. Only the Present case has a
 * value to write, as the variables adapter shows for `cursor` and `filter`. `expressions`,
 * `eventFilterValueIds`, `operation` and `ids` have no default and must be given.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Optional

// The Core API input types with which product lists are paged and filtered.

data class Core_CursorPaginationInput(
  val first: Optional<Int?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
)

data class Core_EventProductsQueryFilterInput(
  val expressionFilters: Optional<Core_EventProductExpressionFiltersInput?> = Optional.Absent,
  val eventProductCategoryFilters: Optional<Core_EventProductCategoryFilterInput?> = Optional.Absent,
)

data class Core_EventProductCategoryFilterInput(
  val category_id: Optional<String?> = Optional.Absent,
  val include_uncategorized: Optional<Boolean?> = Optional.Absent,
)

data class Core_EventProductExpressionFiltersInput(
  val expressions: List<Core_EventProductExpressionFilterInput>,
  val filtersCondition: Optional<Core_FilterOperation?> = Optional.Absent,
)

data class Core_EventProductExpressionFilterInput(
  val eventFilterValueIds: Core_IdFilter,
)

data class Core_IdFilter(
  val operation: Core_FilterOperation,
  val ids: List<String>,
)

/**
 * Used in two places: as the required `operation` of each `Core_IdFilter`, and as the optional
 * `filtersCondition` over a list of expressions.
 */
enum class Core_FilterOperation {
  ALL_MUST_MATCH,
  SOME_SHOULD_MATCH,
}

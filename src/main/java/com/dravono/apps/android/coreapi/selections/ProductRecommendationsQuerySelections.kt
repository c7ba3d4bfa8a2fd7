/*
 * Describes the query's single root field in Apollo's compiled form:
 * `Core_eventProductListViewV2`, whose type is non-null. It is aliased `list`, which is the key
 * the response adapter's `Data` reads. Its arguments are bound to the query's variables.
 */
package com.dravono.apps.android.coreapi.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.dravono.apps.android.coreapi.type.Core_EventProductListView

/** The query's root field, with its alias and arguments, for the query's rootField(). */
object ProductRecommendationsQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "Core_eventProductListViewV2", type = Core_EventProductListView.type.notNull())
      .alias("list")
      .arguments(listOf("viewId", "filter").map {
        // Each name is used both as the argument name and as the variable it reads, so `viewId`
        // takes `$viewId` and `filter` takes `$filter`.
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder(it).build()).value(CompiledVariable(it)).build()
      })
      .build()
  )
}

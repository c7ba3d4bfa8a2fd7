/*
 * Writes the query's variables as one JSON object for the request. `viewId` and `eventId` are
 * always written, while `cursor` and `filter` appear only when they are `Optional.Present`.
 * Variables are never read back, so `fromJson` throws.
 */
package com.dravono.apps.android.coreapi.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.dravono.apps.android.coreapi.ProductRecommendationsQuery
import com.dravono.apps.android.coreapi.type.adapter.Core_CursorPaginationInput_InputAdapter
import com.dravono.apps.android.coreapi.type.adapter.Core_EventProductsQueryFilterInput_InputAdapter

object ProductRecommendationsQuery_VariablesAdapter : Adapter<ProductRecommendationsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductRecommendationsQuery =
      throw IllegalStateException("Input type used in output position")

  /** $cursor and $filter are written only when present; the API then uses its own defaults. */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductRecommendationsQuery) {
    writer.name("viewId")
    StringAdapter.toJson(writer, customScalarAdapters, value.viewId)
    // When `cursor` is `Optional.Absent`, neither the key nor a null is sent. The `present()`
    // adapter unwraps the `Present` value before the input object adapter writes it.
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      Core_CursorPaginationInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.cursor)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      Core_EventProductsQueryFilterInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.filter)
    }
    // Written after the optional keys, so a request with no cursor or filter holds just `viewId`
    // and `eventId`.
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}

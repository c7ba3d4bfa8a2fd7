/*
 * Writes the product-list filter and pagination inputs into a request's variables JSON. Each input
 * adapter extends InputAdapter, which refuses to read and gives two field helpers. The first
 * writes a name and then the value through its adapter. The second writes a field only when its
 * Optional is Present, so an Absent field is left out of the object rather than sent as null.
 * Nested inputs are written by wrapping the child adapters with obj(), list() and nullable(). The
 * filter-operation enum is read and written by its constant name.
 */
package com.dravono.apps.android.coreapi.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventProductCategoryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFiltersInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_FilterOperation
import com.dravono.apps.android.coreapi.type.Core_IdFilter

// Writers of the product input types into a request's variables; optional fields only when present.

abstract class InputAdapter<T> : Adapter<T> {
  /**
   * Input types are only ever written, so any attempt to read one throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
      throw IllegalStateException("Input type used in output position")

  /**
   * Overload resolution picks this helper when the value is an Optional. A Present value is
   * unwrapped and written. An Absent value writes nothing, not even the name.
   */
  protected fun <V> JsonWriter.field(name: String, adapter: Adapter<V>, value: Optional<V>, customScalarAdapters: CustomScalarAdapters) {
    if (value is Optional.Present) field(name, adapter, value.value, customScalarAdapters)
  }

  /**
   * The name has to go out before the value, because JsonWriter writes object members as a name
   * and then a value. The writer must already be inside an open JSON object.
   */
  protected fun <V> JsonWriter.field(name: String, adapter: Adapter<V>, value: V, customScalarAdapters: CustomScalarAdapters) {
    name(name)
    adapter.toJson(this, customScalarAdapters, value)
  }
}

/**
 * Page size and cursor. The nullable adapters let either one be written as JSON null.
 */
object Core_CursorPaginationInput_InputAdapter : InputAdapter<Core_CursorPaginationInput>() {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Core_CursorPaginationInput) {
    writer.field("first", NullableIntAdapter, value.first, customScalarAdapters)
    writer.field("after", NullableStringAdapter, value.after, customScalarAdapters)
  }
}

object Core_EventProductsQueryFilterInput_InputAdapter : InputAdapter<Core_EventProductsQueryFilterInput>() {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Core_EventProductsQueryFilterInput) {
    // obj() opens and closes a JSON object around the nested adapter's fields. nullable() writes
    // null instead of calling that adapter.
    writer.field("expressionFilters", Core_EventProductExpressionFiltersInput_InputAdapter.obj().nullable(), value.expressionFilters, customScalarAdapters)
    writer.field("eventProductCategoryFilters", Core_EventProductCategoryFilterInput_InputAdapter.obj().nullable(),
        value.eventProductCategoryFilters, customScalarAdapters)
  }
}

object Core_EventProductCategoryFilterInput_InputAdapter : InputAdapter<Core_EventProductCategoryFilterInput>() {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Core_EventProductCategoryFilterInput) {
    writer.field("category_id", NullableStringAdapter, value.category_id, customScalarAdapters)
    writer.field("include_uncategorized", NullableBooleanAdapter, value.include_uncategorized, customScalarAdapters)
  }
}

object Core_EventProductExpressionFiltersInput_InputAdapter : InputAdapter<Core_EventProductExpressionFiltersInput>() {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Core_EventProductExpressionFiltersInput) {
    // Each expression becomes its own JSON object through obj(), so an empty list writes [].
    writer.field("expressions", Core_EventProductExpressionFilterInput_InputAdapter.obj().list(), value.expressions, customScalarAdapters)
    writer.field("filtersCondition", Core_FilterOperation_ResponseAdapter.nullable(), value.filtersCondition, customScalarAdapters)
  }
}

object Core_EventProductExpressionFilterInput_InputAdapter : InputAdapter<Core_EventProductExpressionFilterInput>() {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Core_EventProductExpressionFilterInput) {
    // eventFilterValueIds is written as a nested object, with no nullable wrapper.
    writer.field("eventFilterValueIds", Core_IdFilter_InputAdapter.obj(), value.eventFilterValueIds, customScalarAdapters)
  }
}

object Core_IdFilter_InputAdapter : InputAdapter<Core_IdFilter>() {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Core_IdFilter) {
    writer.field("operation", Core_FilterOperation_ResponseAdapter, value.operation, customScalarAdapters)
    // ids is written as a JSON array of strings, so an empty list gives [].
    writer.field("ids", StringAdapter.list(), value.ids, customScalarAdapters)
  }
}

/**
 * Reads and writes the operation by its constant name. There is no fallback, so an unknown name
 * makes valueOf throw IllegalArgumentException.
 */
object Core_FilterOperation_ResponseAdapter : Adapter<Core_FilterOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      Core_FilterOperation.valueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Core_FilterOperation) {
    writer.value(value.name)
  }
}

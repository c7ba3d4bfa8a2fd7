/*
 * Converts the view mode enum to and from its JSON string by the constant's exact name, and reads
 * any name it does not know as UNKNOWN__.
 */
package com.dravono.apps.android.coreapi.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.dravono.apps.android.coreapi.type.Core_ViewModeEnum

object Core_ViewModeEnum_ResponseAdapter : Adapter<Core_ViewModeEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Core_ViewModeEnum {
    val rawValue = reader.nextString()
    // The match is case-sensitive, so "grid" or any new server value maps to UNKNOWN__ instead of
    // throwing.
    return Core_ViewModeEnum.entries.firstOrNull { it.name == rawValue } ?: Core_ViewModeEnum.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Core_ViewModeEnum) {
    writer.value(value.name)
  }
}

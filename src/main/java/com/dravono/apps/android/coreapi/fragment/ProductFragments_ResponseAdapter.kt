/*
 * Converts the product fragments between JSON and their data classes. Each `fromJson` collects
 * fields into nullable locals by looping over `selectName`. It then builds the data class, calling
 * `missingField` (which throws) for any required field left unset. Nullable fields such as
 * `withEvent` and `endCursor` may stay null. `ProductBasicInfoWithEvent` contains
 * `ProductBasicInfo`: it reads its own two fields, rewinds, and hands the same object to the
 * `ProductBasicInfo` adapter. The import aliases ending in Data keep the data class names free for
 * the adapter objects.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.dravono.apps.android.coreapi.fragment.EventFilter as EventFilterData
import com.dravono.apps.android.coreapi.fragment.PageInfoBis as PageInfoBisData
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo as ProductBasicInfoData
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEvent as ProductBasicInfoWithEventData

object ProductBasicInfoImpl_ResponseAdapter {
  object ProductBasicInfo : Adapter<ProductBasicInfoData> {
    /**
     * The `when` branches use positions in this list, so reordering the names without reordering
     * the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "isBookmarkedOnCommunityLevel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductBasicInfoData {
      var _id: String? = null
      var _name: String? = null
      var _isBookmarkedOnCommunityLevel: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isBookmarkedOnCommunityLevel = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, `{"id":"1","isBookmarkedOnCommunityLevel":true}` has no `name` and fails
      // here, even though the other two fields were read.
      return ProductBasicInfoData(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name"),
        isBookmarkedOnCommunityLevel = _isBookmarkedOnCommunityLevel ?: missingField(reader, "isBookmarkedOnCommunityLevel")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductBasicInfoData) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isBookmarkedOnCommunityLevel")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isBookmarkedOnCommunityLevel)
    }
  }
}

object ProductBasicInfoWithEventImpl_ResponseAdapter {
  /** Reads a buffered reader: it rewinds to read the ProductBasicInfo spread from the same object. */
  object ProductBasicInfoWithEvent : Adapter<ProductBasicInfoWithEventData> {
    /**
     * The first pass reads only these two keys. `id`, `name` and the bookmark flag are left for
     * the second pass after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "withEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductBasicInfoWithEventData {
      var __typename: String? = null
      var _withEvent: ProductBasicInfoWithEventData.WithEvent? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // `nullable()` turns a JSON null into a null `WithEvent`. An absent key also leaves it
          // null, since there is no `missingField` check for it.
          1 -> _withEvent = WithEvent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The reader passed in must be buffered, as it is through `Node.obj(true)` in the
      // recommendations adapter. Otherwise this rewind cannot return to the object's start.
      reader.rewind()
      // Reads the whole object again from its start. `__typename` and `withEvent` are among the
      // keys that are not in `ProductBasicInfo`'s list.
      val _productBasicInfo = ProductBasicInfoImpl_ResponseAdapter.ProductBasicInfo.fromJson(reader, customScalarAdapters)
      // A missing `__typename` is reported only after `ProductBasicInfo` has been read, so a
      // missing `id` in the same object is reported first.
      return ProductBasicInfoWithEventData(
        __typename = __typename ?: missingField(reader, "__typename"),
        withEvent = _withEvent,
        productBasicInfo = _productBasicInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductBasicInfoWithEventData) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("withEvent")
      WithEvent.obj().nullable().toJson(writer, customScalarAdapters, value.withEvent)
      // The `ProductBasicInfo` fields are written flat into the same object, with no nested key.
      // This matches how `fromJson` reads them back from that object.
      ProductBasicInfoImpl_ResponseAdapter.ProductBasicInfo.toJson(writer, customScalarAdapters, value.productBasicInfo)
    }
  }

  object WithEvent : Adapter<ProductBasicInfoWithEventData.WithEvent> {
    /**
     * A single required field: a `withEvent` object without `isBookmarked` throws, while a null
     * `withEvent` never reaches this adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("isBookmarked")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductBasicInfoWithEventData.WithEvent {
      var _isBookmarked: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isBookmarked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductBasicInfoWithEventData.WithEvent(
        isBookmarked = _isBookmarked ?: missingField(reader, "isBookmarked")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductBasicInfoWithEventData.WithEvent) {
      writer.name("isBookmarked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isBookmarked)
    }
  }
}

object PageInfoBisImpl_ResponseAdapter {
  object PageInfoBis : Adapter<PageInfoBisData> {
    val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfoBisData {
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Accepts a JSON null. An absent `endCursor` also leaves null, because it has no
          // `missingField` check, unlike `hasNextPage`.
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageInfoBisData(
        endCursor = _endCursor,
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfoBisData) {
      writer.name("endCursor")
      // `NullableStringAdapter` writes an explicit JSON null when `endCursor` is null, so the key
      // is always present in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}

object EventFilterImpl_ResponseAdapter {
  object EventFilter : Adapter<EventFilterData> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventFilterData {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The only field is required, so a filter object without `id` fails to read.
      return EventFilterData(id = _id ?: missingField(reader, "id"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventFilterData) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

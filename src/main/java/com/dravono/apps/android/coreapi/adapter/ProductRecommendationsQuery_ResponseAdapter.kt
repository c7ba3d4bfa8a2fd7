/*
 * Converts the recommendations query's JSON response to its data classes and back, with one
 * adapter object per nested JSON object. The chain runs Data → List → EventProducts → Recommended
 * → Node/PageInfo, plus Filter. Each `fromJson` keeps calling `selectName` and dispatches on the
 * index it returns. It stops on any index its `when` does not handle, then checks required fields
 * with `missingField`, which throws. A built object therefore never holds null in a non-null
 * field. Each `toJson` writes the same fields in a fixed order.
 */
package com.dravono.apps.android.coreapi.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.dravono.apps.android.coreapi.ProductRecommendationsQuery
import com.dravono.apps.android.coreapi.fragment.EventFilterImpl_ResponseAdapter
import com.dravono.apps.android.coreapi.fragment.PageInfoBisImpl_ResponseAdapter
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEventImpl_ResponseAdapter
import com.dravono.apps.android.coreapi.type.Core_ViewModeEnum
import com.dravono.apps.android.coreapi.type.adapter.Core_ViewModeEnum_ResponseAdapter

/**
 * Reads and writes the query's data as the document selects it. Objects that spread a fragment are
 * read buffered: after their __typename the reader rewinds to read the fragment from the same object.
 */
object ProductRecommendationsQuery_ResponseAdapter {
  object Data : Adapter<ProductRecommendationsQuery.Data> {
    /**
     * Only the alias `list` is looked for, because the selections alias the API field to that key
     * in the response.
     */
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductRecommendationsQuery.Data {
      var _list: ProductRecommendationsQuery.List? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // `obj()` handles the object's braces, so the `List` adapter only sees its own fields.
          0 -> _list = List.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // With no `list` key, reading fails here instead of returning partial data.
      return ProductRecommendationsQuery.Data(list = _list ?: missingField(reader, "list"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductRecommendationsQuery.Data) {
      writer.name("list")
      List.obj().toJson(writer, customScalarAdapters, value.list)
    }
  }

  object List : Adapter<ProductRecommendationsQuery.List> {
    val RESPONSE_NAMES = listOf("eventProducts", "viewMode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductRecommendationsQuery.List {
      var _eventProducts: ProductRecommendationsQuery.EventProducts? = null
      var _viewMode: Core_ViewModeEnum? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _eventProducts = EventProducts.obj().fromJson(reader, customScalarAdapters)
          // The enum is read through its own adapter, so how an unknown value is handled is left
          // to `Core_ViewModeEnum_ResponseAdapter`.
          1 -> _viewMode = Core_ViewModeEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductRecommendationsQuery.List(
        eventProducts = _eventProducts ?: missingField(reader, "eventProducts"),
        viewMode = _viewMode ?: missingField(reader, "viewMode")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductRecommendationsQuery.List) {
      writer.name("eventProducts")
      EventProducts.obj().toJson(writer, customScalarAdapters, value.eventProducts)
      writer.name("viewMode")
      Core_ViewModeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.viewMode)
    }
  }

  object EventProducts : Adapter<ProductRecommendationsQuery.EventProducts> {
    /**
     * The names are matched by index, so `recommended` must stay at 0 and `filters` at 1 to match
     * the `when` branches.
     */
    val RESPONSE_NAMES = listOf("recommended", "filters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductRecommendationsQuery.EventProducts {
      var _recommended: ProductRecommendationsQuery.Recommended? = null
      var _filters: kotlin.collections.List<ProductRecommendationsQuery.Filter>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recommended = Recommended.obj().fromJson(reader, customScalarAdapters)
          // `obj(true)` buffers each filter object, so `typename()` can rewind within it before
          // the `EventFilter` fragment reads it.
          1 -> _filters = Filter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductRecommendationsQuery.EventProducts(
        recommended = _recommended ?: missingField(reader, "recommended"),
        filters = _filters ?: missingField(reader, "filters")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductRecommendationsQuery.EventProducts) {
      writer.name("recommended")
      Recommended.obj().toJson(writer, customScalarAdapters, value.recommended)
      writer.name("filters")
      Filter.obj(true).list().toJson(writer, customScalarAdapters, value.filters)
    }
  }

  object Recommended : Adapter<ProductRecommendationsQuery.Recommended> {
    val RESPONSE_NAMES = listOf("nodes", "totalCount", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductRecommendationsQuery.Recommended {
      var _nodes: kotlin.collections.List<ProductRecommendationsQuery.Node>? = null
      var _totalCount: Int? = null
      var _pageInfo: ProductRecommendationsQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each node is buffered because it is read twice: once by `typename()` and again by the
          // fragment adapter.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the three fields is missing, reading fails before `Recommended` is built. An
      // empty `nodes` array is allowed and gives an empty list.
      return ProductRecommendationsQuery.Recommended(
        nodes = _nodes ?: missingField(reader, "nodes"),
        totalCount = _totalCount ?: missingField(reader, "totalCount"),
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductRecommendationsQuery.Recommended) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Node : Adapter<ProductRecommendationsQuery.Node> {
    /**
     * The Node adds only its `__typename`, and all of its product data comes from this fragment
     * adapter.
     */
    private val fragment = ProductBasicInfoWithEventImpl_ResponseAdapter.ProductBasicInfoWithEvent

    /**
     * Arguments are evaluated left to right, so `typename()` reads and rewinds first. For example,
     * with
     * `{"__typename":"Core_Product","withEvent":null,"id":"1","name":"A","isBookmarkedOnCommunityLevel":false}`,
     * `typename()` gets `Core_Product` and rewinds. The fragment reads `__typename` and
     * `withEvent` and rewinds again, then reads `id`, `name` and the flag.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      ProductRecommendationsQuery.Node(typename(reader, customScalarAdapters), fragment.fromJson(reader, customScalarAdapters))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductRecommendationsQuery.Node) {
      // The Node's `__typename` and the fragment's fields go into the same JSON object, with no
      // nested key for the fragment.
      typename(writer, customScalarAdapters, value.__typename)
      fragment.toJson(writer, customScalarAdapters, value.productBasicInfoWithEvent)
    }
  }

  object PageInfo : Adapter<ProductRecommendationsQuery.PageInfo> {
    private val fragment = PageInfoBisImpl_ResponseAdapter.PageInfoBis

    /**
     * `PageInfoBis` reads from the start of the same buffered object that `typename()` has just
     * rewound.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      ProductRecommendationsQuery.PageInfo(typename(reader, customScalarAdapters), fragment.fromJson(reader, customScalarAdapters))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductRecommendationsQuery.PageInfo) {
      typename(writer, customScalarAdapters, value.__typename)
      fragment.toJson(writer, customScalarAdapters, value.pageInfoBis)
    }
  }

  object Filter : Adapter<ProductRecommendationsQuery.Filter> {
    private val fragment = EventFilterImpl_ResponseAdapter.EventFilter

    /**
     * Filter follows the same two-pass reading as Node and PageInfo.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      ProductRecommendationsQuery.Filter(typename(reader, customScalarAdapters), fragment.fromJson(reader, customScalarAdapters))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductRecommendationsQuery.Filter) {
      typename(writer, customScalarAdapters, value.__typename)
      fragment.toJson(writer, customScalarAdapters, value.eventFilter)
    }
  }

  /**
   * A single-name list, so `selectName` matches only `__typename`, and the loop ends when no
   * further index in this list is returned.
   */
  private val TYPENAME = listOf("__typename")

  /** Reads the object's __typename, then rewinds for the fragment spread beside it. */
  private fun typename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(TYPENAME)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, the fragment adapter would start after `__typename` and miss fields
    // that came before it. Rewinding only works on the buffered readers that `obj(true)` provides.
    reader.rewind()
    // The required-field check comes after the rewind, so a missing `__typename` still leaves the
    // reader at the object's start.
    return __typename ?: missingField(reader, "__typename")
  }

  /**
   * Writes the name and the value as one pair. The caller must be inside an open object, which
   * `obj()` provides.
   */
  private fun typename(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: String) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value)
  }
}

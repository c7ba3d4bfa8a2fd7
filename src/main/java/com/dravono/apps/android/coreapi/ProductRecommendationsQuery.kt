/*
 * Defines a GraphQL query operation that fetches one page of recommended products for an event
 * product list view, along with that view's filters and view mode. The query instance holds the
 * variables, and serializeVariables writes them to JSON through the variables adapter. The server
 * response is parsed by adapter() into the nested Data classes. rootField describes the selection
 * tree that Apollo walks for that response. Each fragment-typed field pairs a __typename with the
 * fragment's own parsed data.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.adapter.ProductRecommendationsQuery_ResponseAdapter
import com.dravono.apps.android.coreapi.adapter.ProductRecommendationsQuery_VariablesAdapter
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEvent
import com.dravono.apps.android.coreapi.selections.ProductRecommendationsQuerySelections
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_ViewModeEnum
import com.dravono.apps.android.coreapi.type.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

/**
 * cursor and filter default to Optional.Absent, so they are left out of the variables unless they
 * are set. eventId is referenced only inside fragments, through their withEvent(eventId:) fields,
 * but the document still declares it as required.
 */
data class ProductRecommendationsQuery(
  val viewId: String,
  val cursor: Optional<Core_CursorPaginationInput> = Optional.Absent,
  val filter: Optional<Core_EventProductsQueryFilterInput> = Optional.Absent,
  val eventId: String
) : com.apollographql.apollo.api.Query<ProductRecommendationsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is not passed on, so the adapter writes the fields of this instance as they
   * are.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit =
      ProductRecommendationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The second argument, false, means the response is read as it streams rather than being
   * buffered first.
   */
  override fun adapter(): Adapter<Data> = ObjectAdapter(ProductRecommendationsQuery_ResponseAdapter.Data, false)

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      Query.type).selections(ProductRecommendationsQuerySelections.__root).build()

  /**
   * list holds the alias that the document gives to Core_eventProductListViewV2.
   */
  data class Data(
    val list: List
  ) : com.apollographql.apollo.api.Query.Data

  /**
   * Because this class is named List, sibling classes must write kotlin.collections.List to mean
   * the standard collection type.
   */
  data class List(
    val eventProducts: EventProducts,
    val viewMode: Core_ViewModeEnum
  )

  /**
   * recommended is marked deprecated, yet the document still selects it and is the only place the
   * cursor variable is applied.
   */
  data class EventProducts(
    @Deprecated(message = "use recommendations instead")
    val recommended: Recommended,
    val filters: kotlin.collections.List<Filter>
  )

  /**
   * nodes holds only the current page. The PageInfoBis fragment supplies endCursor and
   * hasNextPage, which a caller can use to request the next page.
   */
  data class Recommended(
    val nodes: kotlin.collections.List<Node>,
    val totalCount: Int,
    val pageInfo: PageInfo
  )

  data class Node(
    val __typename: String,
    val productBasicInfoWithEvent: ProductBasicInfoWithEvent
  )

  data class PageInfo(
    val __typename: String,
    val pageInfoBis: PageInfoBis
  )

  data class Filter(
    val __typename: String,
    val eventFilter: EventFilter
  )

  companion object {
    /**
     * A fixed hash that identifies this operation to the server, so it can be sent in place of the
     * full document text.
     */
    const val OPERATION_ID: String =
        "b1c79cd50b2ae6bba92bb818a09703bc9518f6804d5ca228ae931d44d4d421b4"

    const val OPERATION_NAME: String = "ProductRecommendationsQuery"

    /**
     * The text includes every fragment the query reaches, including nested fragments. The \$
     * escapes keep Kotlin from treating the variable names as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query ProductRecommendationsQuery(\$viewId: ID!, \$cursor: Core_CursorPaginationInput, \$filter: Core_EventProductsQueryFilterInput, \$eventId: ID!) { list: Core_eventProductListViewV2(viewId: \$viewId, filter: \$filter) { eventProducts { recommended(cursor: \$cursor) { nodes { __typename ...ProductBasicInfoWithEvent } totalCount pageInfo { __typename ...PageInfoBis } } filters { __typename ...EventFilter } } viewMode } }  fragment ProductBasicInfo on Core_Product { id name imageUrl description category { name } community { id slug } isBookmarkedOnCommunityLevel: isBookmarked }  fragment BasicExhibitorInfo on Core_Exhibitor { id: _id name description logoUrl type groupBy { name } banner { imageUrl } community { id slug } isBookmarkedOnCommunityLevel: isBookmarked }  fragment BasicExhibitorWithEvent on Core_ExhibitorWithEvent { isBookmarked booths { id name } }  fragment BasicEventExhibitorInfo on Core_Exhibitor { __typename ...BasicExhibitorInfo withEvent(eventId: \$eventId) { __typename ...BasicExhibitorWithEvent } }  fragment ProductBasicInfoWithEvent on Core_Product { __typename ...ProductBasicInfo withEvent(eventId: \$eventId) { isBookmarked exhibitors { __typename ...BasicEventExhibitorInfo } } }  fragment PageInfoBis on Core_PageInfo { startCursor endCursor hasNextPage hasPreviousPage }  fragment EventFilter on Core_EventFilter { id name displayName display values { id: _id value name color path { value text } } }"
  }
}

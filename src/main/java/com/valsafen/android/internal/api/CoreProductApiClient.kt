/*
 * Answers the app's product queries and mutations by fetching raw Gson JSON from api and
 * rebuilding the Apollo-generated Data classes from it. Product JSON goes through the generated
 * fragment response adapters (withEvent, basic, pageInfo), which write each Gson element out as
 * text and parse it with Apollo's JSON reader. Filters go the other way, through the input
 * adapter, into a Gson object. The get methods return cold Flows that call api only when collected
 * and emit once. The toggle methods are suspend and return data directly.
 */
package com.valsafen.android.internal.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.json.writeObject
import com.apollographql.apollo.api.obj
import com.dravono.apps.android.coreapi.BookmarkedProductsForCommunityQuery
import com.dravono.apps.android.coreapi.BookmarkedProductsForEventQuery
import com.dravono.apps.android.coreapi.ProductDetailsQuery
import com.dravono.apps.android.coreapi.ProductViewQuery
import com.dravono.apps.android.coreapi.RecommendedProductsQuery
import com.dravono.apps.android.coreapi.SimilarProductsAtCommunityLevelQuery
import com.dravono.apps.android.coreapi.SimilarProductsAtEventLevelQuery
import com.dravono.apps.android.coreapi.ToggleBookmarkProductMutation
import com.dravono.apps.android.coreapi.fragment.PageInfoBisImpl_ResponseAdapter
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoImpl_ResponseAdapter
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEventImpl_ResponseAdapter
import com.dravono.apps.android.coreapi.fragment.ProductConnection
import com.dravono.apps.android.coreapi.fragment.ProductConnectionWithEvent
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.adapter.Core_EventProductsQueryFilterInput_InputAdapter
import com.dravono.apps.stubs.ProductsStandIn
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okio.Buffer

/**
 * The app's client of the Core API's product operations, which the Core API stand-in answers: it
 * sends filters as the API takes them (through their input adapters) and reads products and page
 * info through their fragments' adapters.
 */
class CoreProductApiClient(private val api: ProductsStandIn) {

    /**
     * An explicit JSON null description becomes a null String.
     */
    fun getProduct(productId: String, eventId: String?): Flow<ProductDetailsQuery.Data> = flow {
        val product = api.product(productId, eventId)
        val description = product.get("description").takeUnless { it.isJsonNull }?.asString
        emit(ProductDetailsQuery.Data(ProductDetailsQuery.Product(description, withEvent(product))))
    }

    fun getSimilarProductsAtEventLevel(productId: String, eventId: String) = flow {
        // The product is fetched once to learn whether it has event-level info. If not, the
        // similar products are fetched but not returned, and WithEvent is null.
        val atEvent = withEvent(api.product(productId, eventId)).withEvent != null
        val similar = api.similarProducts(productId, eventId).map { SimilarProductsAtEventLevelQuery.SimilarProduct(withEvent(it)) }
        val withEvent = if (atEvent) SimilarProductsAtEventLevelQuery.WithEvent(similar) else null
        emit(SimilarProductsAtEventLevelQuery.Data(SimilarProductsAtEventLevelQuery.Product(withEvent)))
    }

    fun getSimilarProductsAtCommunityLevel(productId: String) = flow {
        // A null event id asks for similar products at community level.
        val similar = api.similarProducts(productId, null).map { SimilarProductsAtCommunityLevelQuery.SimilarProduct(basic(it)) }
        emit(SimilarProductsAtCommunityLevelQuery.Data(SimilarProductsAtCommunityLevelQuery.Product(similar)))
    }

    fun getProductView(
        viewId: String,
        search: String?,
        pagination: Core_CursorPaginationInput,
        filter: Core_EventProductsQueryFilterInput?,
        eventId: String?
    ) = flow {
        // after and first are Apollo Optionals; getOrNull turns Absent into null before they go to
        // api.
        val view = api.productView(viewId, eventId, search, filter?.let(::json), pagination.after.getOrNull(), pagination.first.getOrNull())
        // Each category must be an object with string id and name, or reading it throws.
        val categories = view.getAsJsonArray("categories").map {
            ProductViewQuery.Category(it.asJsonObject.get("id").asString, it.asJsonObject.get("name").asString)
        }
        emit(ProductViewQuery.Data(view.nodes().map(::withEvent), view.get("totalCount").asInt, pageInfo(view), categories))
    }

    fun getRecommendedProducts(viewId: String, search: String?, filter: Core_EventProductsQueryFilterInput?, eventId: String) = flow {
        // A null answer from api leaves Recommendations null. Otherwise the count is the number of
        // products returned, for example 3 products give a count of 3.
        val recommendations = api.recommendations(viewId, eventId, search, filter?.let(::json))?.let { products ->
            val entities = products.map { RecommendedProductsQuery.RecommendedEntity(RecommendedProductsQuery.Product(withEvent(it))) }
            RecommendedProductsQuery.Recommendations(entities, products.size)
        }
        emit(RecommendedProductsQuery.Data(RecommendedProductsQuery.List(RecommendedProductsQuery.EventProducts(recommendations))))
    }

    /**
     * A null event id selects the community-level toggle.
     */
    suspend fun toggleBookmarkProductOnCommunityLevel(productId: String) = toggled(api.toggleBookmark(productId, null))

    suspend fun toggleBookmarkProductOnEventLevel(productId: String, eventId: String) = toggled(api.toggleBookmark(productId, eventId))

    fun getBookmarkedProductsForCommunity(communityId: String, cursor: String?) = flow {
        val page = api.bookmarkedInCommunity(communityId, cursor)
        val connection = ProductConnection(page.nodes().map(::basic), pageInfo(page))
        emit(BookmarkedProductsForCommunityQuery.Data(BookmarkedProductsForCommunityQuery.Community(
            BookmarkedProductsForCommunityQuery.Products(BookmarkedProductsForCommunityQuery.Bookmarks(connection)))))
    }

    fun getBookmarkedProductsForEvent(eventId: String, cursor: String?) = flow {
        val page = api.bookmarkedAtEvent(eventId, cursor)
        val connection = ProductConnectionWithEvent(page.nodes().map(::withEvent), pageInfo(page))
        emit(BookmarkedProductsForEventQuery.Data(
            BookmarkedProductsForEventQuery.Products(BookmarkedProductsForEventQuery.Bookmarks(connection))))
    }

    /** Runs an operation: its variables go out through its variables adapter, its data comes back through its adapter. */
    fun <D : Operation.Data> query(operation: Operation<D>): D {
        // Variables are written into a JSON object without default values, then reparsed into Gson
        // for api.execute.
        val variables = buildJsonString { writeObject { operation.serializeVariables(this, CustomScalarAdapters.Empty, false) } }
        val data = api.execute(operation.name(), JsonParser.parseString(variables).asJsonObject)
        // The returned Gson data is written back to text so that the operation's own adapter can
        // parse it.
        return operation.adapter().fromJson(Buffer().writeUtf8(data.toString()).jsonReader(), CustomScalarAdapters.Empty)
    }

    /**
     * The community flag comes from the basic info. WithEvent is built only when the product JSON
     * has event-level info.
     */
    private fun toggled(product: JsonObject): ToggleBookmarkProductMutation.Data {
        val info = withEvent(product)
        val atEvent = info.withEvent?.let { ToggleBookmarkProductMutation.WithEvent(it.isBookmarked) }
        return ToggleBookmarkProductMutation.Data(
            ToggleBookmarkProductMutation.Product(info.productBasicInfo.isBookmarkedOnCommunityLevel, atEvent))
    }

    /**
     * The generated input adapter writes the filter as a JSON string, which is then parsed into a
     * Gson object.
     */
    private fun json(filter: Core_EventProductsQueryFilterInput): JsonObject = JsonParser.parseString(buildJsonString {
        Core_EventProductsQueryFilterInput_InputAdapter.obj().toJson(this, CustomScalarAdapters.Empty, filter)
    }).asJsonObject

    private fun JsonObject.nodes() = getAsJsonArray("nodes").toList()

    private fun withEvent(json: JsonElement) = ProductBasicInfoWithEventImpl_ResponseAdapter.ProductBasicInfoWithEvent.read(json)

    private fun basic(json: JsonElement) = ProductBasicInfoImpl_ResponseAdapter.ProductBasicInfo.read(json)

    /**
     * Reads the connection's "pageInfo" member through the generated page-info adapter.
     */
    private fun pageInfo(connection: JsonObject) = PageInfoBisImpl_ResponseAdapter.PageInfoBis.read(connection.get("pageInfo"))

    /** Reads the JSON as Apollo reads a response; buffered, so that fragments can rewind. */
    private fun <T> Adapter<T>.read(json: JsonElement): T =
        obj(true).fromJson(Buffer().writeUtf8(json.toString()).jsonReader(), CustomScalarAdapters.Empty)
}

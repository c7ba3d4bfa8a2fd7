package com.dravono.apps.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Stand-in for the Core API's product operations, which can't be had here. Over the products data
 * file (views, categories, filters, products, recommendations, bookmarks) it answers as the Core
 * API's GraphQL would, with products in the JSON shape their fragments select: views' pages by
 * cursor with search, category and expression filters, recommendations, similar products, and
 * bookmarks at community and event level.
 */
class ProductsStandIn(private val api: CoreApiStandIn) {

    init {
        api.list("productBookmarks").forEach {
            val id = it.str("productId")
            val scope = it.str("scope")
            if (!api.isBookmarked(KIND, id, scope)) api.toggleBookmark(KIND, id, scope)
        }
    }

    fun product(id: String, eventId: String?): JsonObject = productJson(api.find("products", id), eventId)

    fun similarProducts(id: String, eventId: String?): List<JsonObject> =
        api.find("products", id).strings("similarIds").map { product(it, eventId) }

    /** A page of a view's products that match the search and the filter, with the view's categories. */
    fun productView(viewId: String, eventId: String?, search: String?, filter: JsonObject?, after: String?, first: Int?): JsonObject {
        val page = api.page(products(viewId, search, filter), after, first ?: PAGE_SIZE)
        return connection(page, after, page.items.map { productJson(it, eventId) }).apply {
            add("categories", array(api.list("productCategories").filter { it.str("viewId") == viewId }))
        }
    }

    /** The event's recommended products in a view that match the search and the filter; null when it has none there. */
    fun recommendations(viewId: String, eventId: String, search: String?, filter: JsonObject?): List<JsonObject>? {
        api.find("events", eventId)
        val matching = products(viewId, search, filter)
        return api.list("recommendedProducts")
            .firstOrNull { it.str("viewId") == viewId && it.str("eventId") == eventId }
            ?.strings("productIds")?.map { api.find("products", it) }
            ?.filter { it in matching }?.map { productJson(it, eventId) }
    }

    /** Flips the product's bookmark in its community, or at the event when one is given; answers the product. */
    fun toggleBookmark(id: String, eventId: String?): JsonObject {
        val product = api.find("products", id)
        eventId?.let { api.find("events", it); require(isAtEvent(product, it)) { "Product $id is not at event $it" } }
        api.toggleBookmark(KIND, id, eventId ?: communityOf(product))
        return productJson(product, eventId)
    }

    fun bookmarkedInCommunity(communityId: String, cursor: String?): JsonObject {
        api.find("communities", communityId)
        return bookmarked(communityId, null, cursor)
    }

    fun bookmarkedAtEvent(eventId: String, cursor: String?): JsonObject {
        api.find("events", eventId)
        return bookmarked(eventId, eventId, cursor)
    }

    /** Answers a GraphQL operation, by its name and variables, with the data its document selects. */
    fun execute(operationName: String, variables: JsonObject): JsonObject = when (operationName) {
        "ProductRecommendationsQuery" -> productRecommendations(variables)
        else -> throw IllegalArgumentException("Unknown operation $operationName")
    }

    private fun productRecommendations(variables: JsonObject): JsonObject {
        val viewId = variables.str("viewId")
        val cursor = variables.obj("cursor")
        val filter = variables.obj("filter")
        val products = recommendations(viewId, variables.str("eventId"), null, filter).orEmpty()
        val after = cursor?.get("after")?.takeUnless { it.isJsonNull }?.asString
        val page = api.page(products, after, cursor?.get("first")?.takeUnless { it.isJsonNull }?.asInt ?: PAGE_SIZE)
        val filters = api.list("productFilters").filter { it.str("viewId") == viewId }.map { productFilter ->
            JsonObject().apply {
                addProperty("__typename", "Core_EventFilter")
                listOf("id", "name").forEach { add(it, productFilter.get(it)) }
                add("values", productFilter.get("values"))
            }
        }
        val eventProducts = JsonObject().apply { add("recommended", connection(page, after, page.items)); add("filters", array(filters)) }
        val list = JsonObject().apply { add("eventProducts", eventProducts); add("viewMode", api.find("productViews", viewId).get("viewMode")) }
        return JsonObject().apply { add("list", list) }
    }

    private fun bookmarked(scope: String, eventId: String?, cursor: String?): JsonObject {
        val products = api.list("products").filter { api.isBookmarked(KIND, it.str("id"), scope) }
        val page = api.page(products, cursor, PAGE_SIZE)
        return connection(page, cursor, page.items.map { productJson(it, eventId) })
    }

    /** A view's products, in data order, that match the search, the category filter and the expression filters. */
    private fun products(viewId: String, search: String?, filter: JsonObject?): List<JsonObject> {
        api.find("productViews", viewId)
        val category = filter?.obj("eventProductCategoryFilters")
        val categoryId = category?.get("category_id")?.takeUnless { it.isJsonNull }?.asString
        val includeUncategorized = category?.get("include_uncategorized")?.takeUnless { it.isJsonNull }?.asBoolean ?: true
        val expressions = filter?.obj("expressionFilters")
        return api.list("products").filter { product ->
            val productCategory = product.get("categoryId")?.asString
            product.str("viewId") == viewId &&
                (search == null || product.str("name").contains(search, ignoreCase = true)) &&
                (categoryId == null || productCategory == categoryId || (productCategory == null && includeUncategorized)) &&
                (expressions == null || matches(product.strings("valueIds"), expressions))
        }
    }

    /** Each expression matches when some (or all) of its value ids are the product's; the condition joins them. */
    private fun matches(valueIds: List<String>, expressions: JsonObject): Boolean {
        val results = expressions.getAsJsonArray("expressions").map {
            val ids = it.asJsonObject.getAsJsonObject("eventFilterValueIds")
            val wanted = ids.strings("ids")
            if (ids.str("operation") == ALL) valueIds.containsAll(wanted) else wanted.any { id -> id in valueIds }
        }
        val condition = expressions.get("filtersCondition")?.takeUnless { it.isJsonNull }?.asString ?: ALL
        return if (condition == ALL) results.all { it } else results.isEmpty() || results.any { it }
    }

    /** A page's nodes with its count and page info; a cursor is the index of the first item it stands for. */
    private fun connection(page: CoreApiStandIn.Page<JsonObject>, after: String?, nodes: List<JsonObject>): JsonObject {
        val start = after?.toInt() ?: 0
        val pageInfo = JsonObject().apply {
            addProperty("__typename", "Core_PageInfo")
            addProperty("startCursor", start.toString())
            addProperty("endCursor", page.nextCursor)
            addProperty("hasNextPage", page.nextCursor != null)
            addProperty("hasPreviousPage", start > 0)
        }
        return JsonObject().apply {
            add("nodes", array(nodes))
            addProperty("totalCount", page.totalCount)
            add("pageInfo", pageInfo)
        }
    }

    /** A Core_Product; withEvent is asked for with an event, and null when the product is not at that event. */
    private fun productJson(product: JsonObject, eventId: String?) = JsonObject().apply {
        val id = product.str("id")
        addProperty("__typename", "Core_Product")
        addProperty("id", id)
        addProperty("name", product.str("name"))
        add("description", product.get("description") ?: JsonNull.INSTANCE)
        add("category", product.get("categoryId")?.let { category ->
            JsonObject().apply { add("name", api.find("productCategories", category.asString).get("name")) }
        } ?: JsonNull.INSTANCE)
        addProperty("isBookmarkedOnCommunityLevel", api.isBookmarked(KIND, id, communityOf(product)))
        if (eventId != null) {
            add("withEvent", if (!isAtEvent(product, eventId)) JsonNull.INSTANCE else JsonObject().apply {
                addProperty("isBookmarked", api.isBookmarked(KIND, id, eventId))
                add("exhibitors", JsonArray())
            })
        }
    }

    private fun isAtEvent(product: JsonObject, eventId: String) =
        api.find("productViews", product.str("viewId")).get("eventId")?.asString == eventId

    private fun communityOf(product: JsonObject) = api.find("productViews", product.str("viewId")).str("communityId")

    private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach(::add) }

    private fun JsonObject.str(key: String): String = get(key).asString

    private fun JsonObject.strings(key: String): List<String> = getAsJsonArray(key)?.map { it.asString }.orEmpty()

    private fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    private companion object {
        const val KIND = "product"
        const val ALL = "ALL_MUST_MATCH"

        /** The page size when a request names none. */
        const val PAGE_SIZE = 20
    }
}

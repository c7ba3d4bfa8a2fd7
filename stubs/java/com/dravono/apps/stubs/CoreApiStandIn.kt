package com.dravono.apps.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Stand-in for the Core API backend, which can't be had here. It serves the data files under
 * stubs/resources/coreapi in process and keeps what users change (bookmarks, meetings) in memory.
 */
class CoreApiStandIn(private val data: JsonObject) {

    /** One page of a list: a cursor is the index of the page's first item. */
    data class Page<T>(val items: List<T>, val nextCursor: String?, val totalCount: Int)

    /** Ids of bookmarked items, as "kind:id:scope". */
    private val bookmarks = mutableSetOf<String>()

    fun list(key: String): List<JsonObject> = data.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

    fun find(key: String, id: String): JsonObject =
        list(key).firstOrNull { it.get("id").asString == id } ?: throw NoSuchElementException("No $key item $id")

    fun banners(viewId: String): List<JsonObject> = list("banners").filter { it.get("viewId").asString == viewId }

    fun <T> page(items: List<T>, cursor: String?, size: Int): Page<T> {
        val start = if (cursor == null) 0 else cursor.toIntOrNull()?.takeIf { it in 0..items.size }
            ?: throw IllegalArgumentException("Invalid cursor $cursor")
        val end = minOf(start + size, items.size)
        return Page(items.subList(start, end), if (end < items.size) end.toString() else null, items.size)
    }

    @Synchronized
    fun isBookmarked(kind: String, id: String, scope: String): Boolean = "$kind:$id:$scope" in bookmarks

    /** Flips a bookmark and returns whether the item is bookmarked now. */
    @Synchronized
    fun toggleBookmark(kind: String, id: String, scope: String): Boolean {
        val key = "$kind:$id:$scope"
        return if (bookmarks.remove(key)) false else bookmarks.add(key)
    }

    companion object {
        private val FILES = listOf("common", "exhibitors", "products", "schedule")

        /** Reads every data file into one set of lists. */
        fun load(): CoreApiStandIn {
            val data = JsonObject()
            FILES.forEach { name ->
                val stream = CoreApiStandIn::class.java.getResourceAsStream("/coreapi/$name.json") ?: return@forEach
                val json = stream.reader().use { JsonParser.parseReader(it).asJsonObject }
                json.entrySet().forEach { (key, value) -> data.add(key, value) }
            }
            return CoreApiStandIn(data)
        }
    }
}

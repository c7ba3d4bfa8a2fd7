package com.dravono.apps.stubs

import com.google.gson.JsonObject

/**
 * Stand-in for the Core API's exhibitor list views and exhibitor bookmarks, which can't be had
 * here. Over exhibitors.json it serves a view's exhibitors (an event's, with booths and bookmarks,
 * or a community's) by search, filters and cursor, with the view's mode, sort order and filters
 * (the view's banners come from CoreApiStandIn.banners), and it keeps exhibitor bookmarks per event.
 */
class ExhibitorsStandIn(private val api: CoreApiStandIn) {

    /** One page of a view, with the view's filters (and their counters) only when counters are asked for. */
    class ViewPage(val view: JsonObject, val exhibitors: CoreApiStandIn.Page<JsonObject>, val filters: List<JsonObject>?)

    init {
        // The data's bookmarks, once per CoreApiStandIn.
        api.list("exhibitorBookmarks").forEach {
            val (id, eventId) = it.str("exhibitorId")!! to it.str("eventId")!!
            if (!api.isBookmarked(KIND, id, eventId)) toggleBookmark(id, eventId)
        }
    }

    /**
     * The exhibitors of a view in an event (eventId) or in the view's community (eventId null) whose
     * name contains the search text and that have, for each filter, one of its picked value ids.
     */
    fun page(
        viewId: String,
        eventId: String?,
        search: String?,
        filters: Map<String, List<String>>,
        cursor: String?,
        size: Int,
        counters: Boolean,
    ): ViewPage {
        val view = api.find("exhibitorViews", viewId)
        require(view.str("eventId") == eventId) { "View $viewId is not a view of ${eventId ?: "a community"}" }
        val inScope = api.list("exhibitors").mapNotNull { exhibitor ->
            if (eventId == null) exhibitor.takeIf { it.str("communityId") == view.str("communityId") }
            else eventEntry(exhibitor, eventId)?.let { withEventData(exhibitor, eventId, it.str("booth")) }
        }
        val found = inScope.filter { exhibitor ->
            (search == null || exhibitor.str("name")!!.contains(search, ignoreCase = true)) &&
                filters.values.all { it.isEmpty() || it.any(values(exhibitor)::contains) }
        }
        val sorted = if (view.str("sort") == "NAME") found.sortedBy { it.str("name")!!.lowercase() }
        else found.sortedWith(compareBy<JsonObject, String?>(nullsLast()) { it.group() }.thenBy { it.str("name")!!.lowercase() })
        val viewFilters = if (!counters) null else view.getAsJsonArray("filters").map { id ->
            api.find("exhibitorFilters", id.asString).deepCopy().apply {
                getAsJsonArray("values").forEach { value ->
                    val valueId = value.asJsonObject.str("id")
                    value.asJsonObject.addProperty("count", inScope.count { valueId in values(it) })
                }
            }
        }
        return ViewPage(view, api.page(sorted, cursor, size), viewFilters)
    }

    /** Flips an exhibitor's bookmark in an event and returns whether it is bookmarked now. */
    fun toggleBookmark(exhibitorId: String, eventId: String): Boolean {
        requireNotNull(eventEntry(api.find("exhibitors", exhibitorId), eventId)) { "Exhibitor $exhibitorId is not in event $eventId" }
        return api.toggleBookmark(KIND, exhibitorId, eventId)
    }

    private fun eventEntry(exhibitor: JsonObject, eventId: String): JsonObject? =
        exhibitor.getAsJsonArray("events").map { it.asJsonObject }.firstOrNull { it.str("eventId") == eventId }

    /** The exhibitor with its booth and, when bookmarked in the event, its bookmark's id. */
    private fun withEventData(exhibitor: JsonObject, eventId: String, booth: String?) = exhibitor.deepCopy().apply {
        val id = str("id")!!
        addProperty("booth", booth)
        addProperty("bookmarkId", if (api.isBookmarked(KIND, id, eventId)) "$KIND:$id:$eventId" else null)
    }

    private fun values(exhibitor: JsonObject) = exhibitor.getAsJsonArray("filterValues").map { it.asString }

    private fun JsonObject.group(): String? = get("group").takeIf { it.isJsonObject }?.asJsonObject?.str("name")

    private companion object {
        const val KIND = "exhibitor"
    }
}

/** A string member, null when absent or JSON null. */
private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

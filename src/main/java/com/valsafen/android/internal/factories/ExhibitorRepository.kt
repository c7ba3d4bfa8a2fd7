package com.valsafen.android.internal.factories

import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.stubs.ExhibitorsStandIn
import com.google.gson.JsonObject
import com.valsafen.android.internal.banner.BannerRepository
import com.valsafen.android.internal.exhibitorpage.ExhibitorPage
import com.valsafen.android.internal.exhibitorpage.SortOrder
import com.valsafen.android.internal.filter.FilterOption
import com.valsafen.android.internal.layout.ViewMode
import com.valsafen.android.internal.model.ExhibitorSummary
import com.valsafen.android.internal.pagination.CursorPage
import io.reactivex.rxjava3.core.Observable

/**
 * What to load of an exhibitor list view; areCountersEnabled asks for the view's filters with the
 * number of exhibitors per value.
 */
data class ExhibitorsPageRequest(
    val viewId: String,
    val searchQuery: String?,
    val filters: Core_EventExhibitorListViewFilterInput?,
    val cursor: String?,
    val areCountersEnabled: Boolean,
)

/**
 * The exhibitors of list views, in an event (eventId) or in a view's community (eventId null), and
 * their bookmarks.
 */
class ExhibitorRepository(
    private val api: ExhibitorsStandIn,
    private val bannerRepository: BannerRepository,
) {
    fun getExhibitors(eventId: String?, request: ExhibitorsPageRequest): Observable<ExhibitorPage> = Observable.fromCallable {
        val filters = request.filters?.mustEventFiltersIn?.getOrNull().orEmpty().associate { it.filterId to it.values }
        val page = api.page(request.viewId, eventId, request.searchQuery, filters, request.cursor, PAGE_SIZE, request.areCountersEnabled)
        ExhibitorPage(
            viewMode = ViewMode.valueOf(page.view.str("mode")!!),
            sortOrder = SortOrder.valueOf(page.view.str("sort")!!),
            filters = page.filters?.map { it.toFilterOption() },
            // A view's banners come with its first page.
            banners = if (request.cursor == null) bannerRepository.getBanners(request.viewId) else null,
            exhibitors = CursorPage(page.exhibitors.items.map { it.toSummary(eventId) }, page.exhibitors.nextCursor),
        )
    }

    /** Flips the exhibitor's bookmark in the event; true when it is bookmarked now. */
    fun toggleBookmark(exhibitorId: String, eventId: String): Boolean = api.toggleBookmark(exhibitorId, eventId)

    private fun JsonObject.toFilterOption() = FilterOption(
        str("id")!!,
        str("name")!!,
        getAsJsonArray("values").map { it.asJsonObject }.map { FilterOption.Value(it.str("id")!!, "${it.str("name")} (${it.str("count")})") },
    )

    private fun JsonObject.toSummary(eventId: String?): ExhibitorSummary {
        val group = get("group").takeIf { it.isJsonObject }?.asJsonObject
        val common = ExhibitorSummary.Common(
            str("id")!!, str("name")!!, str("description"), group?.str("name"), str("logoUrl"), group?.str("key"),
            str("communityId")!!, str("authorId"),
        )
        return if (eventId == null) ExhibitorSummary.General(common)
        else ExhibitorSummary.Event(common, ExhibitorSummary.EventData(str("bookmarkId"), eventId, str("booth")))
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private companion object {
        const val PAGE_SIZE = 8
    }
}

/*
 * Drives a paged, filterable list of exhibitors for either an event or a community, with a banner
 * slot and bookmark toggling. initialize must run first: it sets the event id, the view id, the
 * filter communicator and the list context that the analytics and ad calls require. Each page
 * comes from ExhibitorRepository. On the way through, it records the layout mode, the next cursor,
 * the filters, the banners and the sort order, then maps the summaries to UI items.
 * mergeExhibitors combines the pages either alphabetically or under group headers. Bookmark
 * changes, whether pushed by the communicator or returned by the toggle use case, replace the
 * matching exhibitors in state by id.
 */
package com.dravono.apps.feature.exhibitors.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.BaseFilterViewModel
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.feature.exhibitors.R
import io.reactivex.rxjava3.core.Observable
import com.valsafen.android.internal.banner.BannerAdsAnalyticsUseCase
import com.valsafen.android.internal.banner.BannerGenerator
import com.valsafen.android.internal.dependencies.BaseDependencies
import com.valsafen.android.internal.bookmark.BookmarkExhibitorUseCase
import com.valsafen.android.internal.bookmark.ExhibitorBookmarkCommunicator
import com.valsafen.android.internal.collection.nCopies
import com.valsafen.android.internal.exhibitor.Exhibitor
import com.valsafen.android.internal.exhibitor.ExhibitorBookmarkChecker
import com.valsafen.android.internal.exhibitor.ExhibitorGroupHeader
import com.valsafen.android.internal.exhibitor.ExhibitorListItem
import com.valsafen.android.internal.exhibitor.ExhibitorMapper
import com.valsafen.android.internal.exhibitor.LoadingItem
import com.valsafen.android.internal.exhibitorcontext.ExhibitorContextEditor
import com.valsafen.android.internal.exhibitorlist.ExhibitorListState
import com.valsafen.android.internal.exhibitorpage.SortOrder
import com.valsafen.android.internal.factories.ExhibitorRepository
import com.valsafen.android.internal.factories.ExhibitorsPageRequest
import com.valsafen.android.internal.filter.FilterOption
import com.valsafen.android.internal.filter.FilterValue
import com.valsafen.android.internal.graphql.toOptional
import com.valsafen.android.internal.layout.ViewMode
import com.valsafen.android.internal.livedata.SingleLiveEvent
import com.valsafen.android.internal.pagination.toPageItems
import com.valsafen.android.internal.paging.PageItems
import com.valsafen.android.internal.strings.StringResourceProvider
import com.valsafen.android.internal.strings.nullIfBlank
import io.reactivex.rxjava3.kotlin.subscribeBy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class ExhibitorsListViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val stringResourceProvider: StringResourceProvider,
    private val bookmarkExhibitorUseCase: BookmarkExhibitorUseCase,
    private val exhibitorBookmarkCommunicator: ExhibitorBookmarkCommunicator,
    private val exhibitorRepository: ExhibitorRepository,
    private val exhibitorSummaryDomainToUiConverter: ExhibitorMapper,
    private val exhibitorContextEditor: ExhibitorContextEditor,
    private val exhibitorListAnalyticsUseCase: ExhibitorListAnalyticsUseCase,
    private val bannerGenerator: BannerGenerator,
    private val bannerAdsAnalyticsUseCase: BannerAdsAnalyticsUseCase,
) : BaseFilterViewModel<ExhibitorListItem, ExhibitorListState<ExhibitorListItem>, Core_EventExhibitorListViewFilterInput>(baseDependencies) {

    private var paginationEnabled = false

    companion object {
        /**
         * Number of loading placeholders appended in grid mode; LIST_ITEM_COUNT is the count used
         * otherwise.
         */
        private const val GRID_ITEM_COUNT = 7
        private const val LIST_ITEM_COUNT = 1
    }

    /**
     * Set by initialize; until then toContentContext throws, and logSearch and logFilterSelections
     * fail on requireNotNull.
     */
    var listContext: ExhibitorListContext? = null
    lateinit var viewId: String
    /**
     * Overwritten from the view mode of each fetched page.
     */
    var isGridLayout = false
        private set
    private var nextPageCursor: String? = null
    /**
     * Overwritten by each page's sort order, so the latest page decides how mergeExhibitors
     * arranges every loaded item.
     */
    private var sortByName = true
    /**
     * Values already sent to analytics, so each filter value is logged at most once for the life
     * of this ViewModel, even if reapplied.
     */
    private val trackedFilterValues = mutableListOf<String>()

    /**
     * One-shot events such as opening a banner ad, so they are not replayed to a new observer.
     */
    private val mutableEvents = SingleLiveEvent<ExhibitorsListEvent>()
    val events: LiveData<ExhibitorsListEvent> = mutableEvents

    private fun toContentContext(): ContentContext {
        // Throws IllegalArgumentException when initialize has not yet set a context.
        val ctx = listContext ?: throw IllegalArgumentException("Required value was null.")
        return when (ctx) {
            is ExhibitorListContext.Community -> ContentContext.Community(ctx.communityId)
            is ExhibitorListContext.Event -> ContentContext.Event(ctx.eventId)
        }
    }

    private fun showBookmarkError(throwable: Throwable){
        timber.log.Timber.e(throwable, "Error bookmarking exhibitor")
        val errorMessage = errorMessageProvider.getErrorMessage(throwable)
        // Keeps the current items and adds the error message through a copy of the state.
        showError(currentState.copy(error = errorMessage), throwable)
    }

    private fun publishFilters(filters: List<FilterOption>) {
        filterCommunicator.filters.accept(filters)
    }

    override fun fetchExhibitorPage(): Observable<PageItems<ExhibitorListItem>> {
        // Counters are requested only while the filters relay holds no value yet; once a page has
        // published filters, later requests skip them.
        val areCountersEnabled = !filterCommunicator.filters.hasValue()
        return exhibitorRepository.getExhibitors(
            eventId(),
            ExhibitorsPageRequest(viewId, searchQuery(), appliedFilters(), pageCursor(), areCountersEnabled)
        )
            .doOnSubscribe { filterCommunicator.isLoading.accept(true) }
            .doFinally { filterCommunicator.isLoading.accept(false) }
            .doOnNext {
                isGridLayout = it.viewMode == ViewMode.GRID
                // A page without filters leaves the previously published filters in place.
                it.filters?.let { publishFilters(it) }
                this.nextPageCursor = it.nextCursor

                bannerGenerator.setBanners(it.banners)
            }
            .map {
                // Read in map, which runs after doOnNext for the same page.
                sortByName = it.sortOrder == SortOrder.NAME
                it.exhibitors.toPageItems().mapItems { exhibitorSummaryDomainToUiConverter.map(it) }
            }
    }

    override fun loadPageWithBanner(firstPage: Boolean, fromPullToRefresh: Boolean) {
        // Banners are prepared only for the first page; when no current banner exists, the method
        // returns and the state keeps its old banner.
        if (firstPage) {
            bannerGenerator.prepare(viewId, fromPullToRefresh)

            val banner = bannerGenerator.currentBanner() ?: return
            updateState(currentState.copy(banner = banner))
        }
    }

    override fun addBannerToItems() {
        super.addBannerToItems()
        val items = currentState.items
        // Loading placeholders are appended only once at the end of the list
        val newItems = if(items.lastOrNull() is LoadingItem) {
            items
        } else {
            items + nCopies(LoadingItem, if(isGridMode()) GRID_ITEM_COUNT else LIST_ITEM_COUNT)
        }
        // Builds a new state rather than a copy, so fields other than items, grid mode and banner
        // take the constructor defaults.
        updateState(ExhibitorListState(
            items = newItems,
            isGridMode = isGridMode(),
            banner = bannerGenerator.currentBanner()
        ))
    }

    override fun createEmptyState(): ExhibitorListState<ExhibitorListItem> = ExhibitorListState(
        items = emptyList(),
        banner = bannerGenerator.currentBanner()
    )

    override fun showItems(items: List<ExhibitorListItem>) {
        updateState(ExhibitorListState(
            items = items,
            banner = bannerGenerator.currentBanner()
        ))
    }

    override fun onNextPageError(throwable: Throwable) {
        timber.log.Timber.e(throwable, "Error fetching exhibitors next page")
        val errorMessage = errorMessageProvider.getErrorMessage(throwable)
        // Drops the loading placeholders so a failed next page leaves no spinners, and sets the
        // error message on the rebuilt state.
        updateState(
            ExhibitorListState(
                items = currentState.items.filterNot { item -> item is LoadingItem },
                banner = bannerGenerator.currentBanner(),
                isGridMode = false,
                error = errorMessage
            )
        )
    }

    override fun logSearch(eventId: String?, query: String) {
        // The eventId parameter is ignored; the list context identifies the list instead.
        exhibitorListAnalyticsUseCase.logSearch(requireNotNull(listContext), viewId, query)
    }

    override fun isPaginationEnabled(): Boolean {
        return paginationEnabled
    }

    fun initialize(
        listContext: ExhibitorListContext,
        viewId: String,
        communicator: FilterCommunicator,
    ) {
        // A community list has no event, so the event id passed on is null.
        val eventId = when (listContext) {
            is ExhibitorListContext.Community -> null
            is ExhibitorListContext.Event -> listContext.eventId
        }
        setEventId(eventId)
        this.viewId = viewId
        attachFilterCommunicator(communicator)
        this.listContext = listContext
    }

    override fun toFilterInput(filters: List<FilterValue>): Core_EventExhibitorListViewFilterInput =
        Core_EventExhibitorListViewFilterInput(
            mustEventFiltersIn = filters.map { Core_EventFilterInInput(it.id, it.values) }
                .toOptional()
        )

    override fun logFilterSelections(
        eventId: String?,
        filters: Core_EventExhibitorListViewFilterInput,
    ) {
        // With no filters present nothing is logged; e.g. filters A=[x,y] and B=[y] log x and y
        // once each.
        filters.mustEventFiltersIn.getOrNull()?.let { eventFilters ->
            for (filter in eventFilters) {
                for (value in filter.values) {
                    if (!trackedFilterValues.contains(value)) {
                        trackedFilterValues.add(value)
                        exhibitorListAnalyticsUseCase.logFilterSelected(requireNotNull(listContext), viewId, value)
                    }
                }
            }
        }
    }

    fun onAdClicked(adId: String) {
        // The ad comes from the banner generator for this context, not from adId; adId is only
        // passed to the click log, and with no ad neither the log nor the event happens.
        val context = toContentContext()
        val ad = bannerGenerator.bannerAd(context)
        if (ad != null) {
            bannerAdsAnalyticsUseCase.logClick(context, adId)
            mutableEvents.setValue(ExhibitorsListEvent.OpenBannerAd(ad))
        }
    }

    fun onAdViewed(adId: String) {
        // The view is logged only when markViewed returns true.
        if (bannerGenerator.markViewed(adId)) {
            bannerAdsAnalyticsUseCase.logView(toContentContext(), adId)
        }
    }

    override fun mergeExhibitors(
        current: List<ExhibitorListItem>,
        new: List<ExhibitorListItem>,
    ): List<ExhibitorListItem> {
        val result = mutableListOf<ExhibitorListItem>()
        if (sortByName) {
            // Headers and placeholders are dropped from current, and the merged items are sorted
            // by name; items with a null key (non-Exhibitor items, or a null name) sort first, and
            // equal names keep their order because the sort is stable.
            result.addAll((current.asSequence().filterIsInstance<Exhibitor>() + new).sortedBy { (it as? Exhibitor)?.name })
        } else {
            // Exhibitors are grouped under a header per group name
            val groupedExhibitors = (current.asSequence().filterIsInstance<Exhibitor>() + new)
                .filterNot { it !is Exhibitor }
                .groupBy { (it as Exhibitor).group.nullIfBlank() }
            // Ungrouped exhibitors get an "other" header only beside named groups; e.g. groups
            // "Gold" and null give headers "Gold" and "other", while null alone gives no header.
            val hasMultipleGroups = groupedExhibitors.size > 1
            for (group in groupedExhibitors) {
                val groupTitle = group.key
                val groupExhibitors = group.value
                if (groupTitle != null) {
                    result.add(ExhibitorGroupHeader(groupTitle))
                } else if (hasMultipleGroups) {
                    result.add(
                        ExhibitorGroupHeader(
                            stringResourceProvider.getString(R.string.exhibitors_other_group)
                        )
                    )
                }
                result.addAll(groupExhibitors)
            }
        }
        return result
    }

    override fun onInitialized() {
        super.onInitialized()
        // Starts from an empty state before subscribing to bookmark updates.
        updateState(createEmptyState())

        // Bookmark changes are handled on the main thread: each matching exhibitor gets its
        // context's bookmark flag updated and is replaced. The subscription is handed to
        // addDisposable.
        addDisposable(exhibitorBookmarkCommunicator.observe().observeOn(schedulers.mainThread()).subscribeBy { bookmarkState ->
            currentState.items.filterIsInstance<Exhibitor>()
                .filter { ExhibitorBookmarkChecker.matches(it, bookmarkState) }
                .forEach { replaceExhibitor(it.copy(context = exhibitorContextEditor.updateBookmark(bookmarkState.isBookmarked, it.context))) }
        })
    }

    fun toggleBookmarkState(exhibitor: Exhibitor) {
        // Runs in viewModelScope; each emitted exhibitor replaces the old one, and a failure shows
        // the bookmark error state instead.
        viewModelScope.launch {
            bookmarkExhibitorUseCase.toggle(exhibitor)
                .catch { throwable -> showBookmarkError(throwable) }
                .collect { replaceExhibitor(it) }
        }
    }

    private fun replaceExhibitor(exhibitor: Exhibitor) {
        // Every item with the same id is replaced; when none matches, the state is still updated
        // with an unchanged list.
        val updatedItems = currentState.items.map { item ->
            if (item is Exhibitor && item.id == exhibitor.id) exhibitor else item
        }
        updateState(currentState.copy(items = updatedItems))
    }
}

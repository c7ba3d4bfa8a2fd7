package com.dravono.apps.core.ui.base.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsafen.android.internal.dependencies.BaseDependencies
import com.valsafen.android.internal.filter.FilterValue
import com.valsafen.android.internal.paging.PageItems
import com.valsafen.android.internal.strings.nullIfBlank
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/** A list screen's state: at least the rows it shows. */
interface ListState<I> {
    val items: List<I>
}

/**
 * Base of a list screen whose items come page by page (by cursor) for the search text and filters
 * picked through a FilterCommunicator. I is a row, S the screen's state and F the filter input the
 * backend takes.
 */
abstract class BaseFilterViewModel<I, S : ListState<I>, F>(baseDependencies: BaseDependencies) : ViewModel() {

    protected val schedulers = baseDependencies.schedulers
    protected val errorMessageProvider = baseDependencies.errorMessageProvider
    protected lateinit var filterCommunicator: FilterCommunicator
        private set

    private val mutableState = MutableLiveData<S>()
    val state: LiveData<S> = mutableState
    protected val currentState: S get() = mutableState.value ?: createEmptyState()

    private val disposables = CompositeDisposable()
    private var pageDisposable: Disposable? = null
    private var eventId: String? = null
    private var searchQuery: String? = null
    private var appliedFilters: F? = null
    private var pageCursor: String? = null
    private var gridMode = false

    protected fun eventId(): String? = eventId
    protected fun setEventId(eventId: String?) {
        this.eventId = eventId
    }
    protected fun searchQuery(): String? = searchQuery
    protected fun appliedFilters(): F? = appliedFilters
    protected fun pageCursor(): String? = pageCursor
    protected fun isGridMode(): Boolean = gridMode

    /** The screen tells whether it lays the rows out as a grid. */
    fun setGridMode(gridMode: Boolean) {
        this.gridMode = gridMode
    }

    protected fun updateState(state: S) {
        mutableState.value = state
    }

    /** Shows a failure; the state carries its text. */
    protected fun showError(state: S, throwable: Throwable) = updateState(state)

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Starts the screen on the communicator: the first page now, again on each search and filter pick. */
    protected fun attachFilterCommunicator(communicator: FilterCommunicator) {
        filterCommunicator = communicator
        onInitialized()
        loadPage(firstPage = true)
    }

    protected open fun onInitialized() {
        addDisposable(filterCommunicator.searchQuery.distinctUntilChanged().subscribe { query ->
            searchQuery = query.nullIfBlank()
            searchQuery?.let { logSearch(eventId, it) }
            loadPage(firstPage = true)
        })
        addDisposable(filterCommunicator.selectedFilters.subscribe { filters ->
            appliedFilters = toFilterInput(filters).also { logFilterSelections(eventId, it) }
            loadPage(firstPage = true)
        })
    }

    /** A first page starts the list over; without pagination the next pages follow on their own. */
    private fun loadPage(firstPage: Boolean) {
        if (firstPage) {
            pageDisposable?.dispose()
            pageCursor = null
            updateState(createEmptyState())
        }
        loadPageWithBanner(firstPage, fromPullToRefresh = false)
        addBannerToItems()
        pageDisposable = fetchExhibitorPage()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribeBy(onError = ::onNextPageError) { page ->
                pageCursor = page.nextCursor
                showItems(mergeExhibitors(currentState.items, page.items))
                if (pageCursor != null && !isPaginationEnabled()) loadPage(firstPage = false)
            }
    }

    /** The page at pageCursor() for the current search and filters. */
    protected abstract fun fetchExhibitorPage(): Observable<PageItems<I>>

    /** Called as a page starts loading, before addBannerToItems. */
    protected abstract fun loadPageWithBanner(firstPage: Boolean, fromPullToRefresh: Boolean)

    /** Called as a page starts loading, to show that it loads; nothing by default. */
    protected open fun addBannerToItems() {}

    protected abstract fun createEmptyState(): S
    protected abstract fun showItems(items: List<I>)
    protected abstract fun onNextPageError(throwable: Throwable)
    protected abstract fun mergeExhibitors(current: List<I>, new: List<I>): List<I>
    protected abstract fun isPaginationEnabled(): Boolean
    protected abstract fun toFilterInput(filters: List<FilterValue>): F
    protected abstract fun logSearch(eventId: String?, query: String)
    protected abstract fun logFilterSelections(eventId: String?, filters: F)

    override fun onCleared() {
        pageDisposable?.dispose()
        disposables.clear()
    }
}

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
import timber.log.Timber

/**
 * A list screen's view model: it pages the items by cursor and applies the filters and the search
 * that its FilterCommunicator sends, each from the first page again. T is the list item, S the
 * screen's state and F the filter input of the list's query.
 */
abstract class FilterViewModel<T, S : ListState<T>, F>(private val baseDependencies: BaseDependencies) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val stateData = MutableLiveData<S>()
    private var filterCommunicator: FilterCommunicator? = null
    private var pageDisposable: Disposable? = null
    private var isLoadingPage = false
    private var nextCursor: String? = null

    val viewState: LiveData<S> = stateData

    protected val state: S get() = stateData.value!!

    protected var eventId: String? = null
        private set

    /** The filter inputs in force; empty without filters. */
    protected var filters: List<F> = emptyList()
        private set

    /** The search in force; null without one. */
    protected var searchQuery: String? = null
        private set

    protected var isFirstPageLoaded = false
        private set

    protected abstract fun createInitialState(): S

    /** The page at pageCursor(). */
    protected abstract fun createItemsFlow(): Observable<PageItems<T>>

    protected abstract fun buildFilterInput(filters: List<FilterValue>): F

    /** Shows a loaded page: the list's items merged with it. */
    protected abstract fun onItemsLoaded(items: List<T>)

    /** A page failed (the first or a next one). */
    protected abstract fun onNextPageError(throwable: Throwable)

    /** A first page is asked for: the list starts again from its first cursor. */
    protected open fun onInitialState() {
        nextCursor = null
    }

    protected open fun onPageRequested(firstPage: Boolean, fromPullToRefresh: Boolean) {}

    /** A next page is asked for. */
    protected open fun addLoadingMoreItem() {}

    protected open fun mergeItems(current: List<T>, new: List<T>): List<T> = current + new

    protected open fun onFiltersChanged(eventId: String?, filters: F) {}

    protected open fun onSearchQueryChanged(eventId: String?, query: String) {}

    protected open fun applyFilters(newFilters: F) = updateFilters(listOf(newFilters))

    /** Loads the first page, then each next one while there is one. */
    fun loadNextPage() {
        if (isLoadingPage) return
        if (!isFirstPageLoaded) loadPage(firstPage = true) else if (nextCursor != null) loadPage(firstPage = false)
    }

    /** Loads the list again from its first page (pull to refresh). */
    fun refresh() = loadPage(firstPage = true, fromPullToRefresh = true)

    protected fun schedulerProvider() = baseDependencies.schedulers

    protected fun errorMapper() = baseDependencies.errorMessageProvider

    protected fun eventHolder() = baseDependencies.eventHolder

    /** The cursor of the page asked for: null for the first page. */
    protected fun pageCursor(): String? = nextCursor

    /** The screen's event; it becomes the app's current event. */
    protected fun setEventId(eventId: String?) {
        this.eventId = eventId
        eventHolder().eventId = eventId
    }

    /** Sets the state; a state set for a failure names it, and the failure is logged with it. */
    protected fun setState(state: S, throwable: Throwable? = null) {
        stateData.value = state
        throwable?.let { Timber.d(it, "State set for a failure") }
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** The communicator's picked values become the filters, and its text the search. */
    protected fun setupFilterCommunicator(communicator: FilterCommunicator) {
        filterCommunicator = communicator
        addDisposable(communicator.selectedFilters.subscribe { applyFilters(buildFilterInput(it)) })
        addDisposable(communicator.searchQuery.subscribe(::search))
    }

    protected fun updateFilters(newFilters: List<F>) {
        filters = newFilters
        newFilters.forEach { onFiltersChanged(eventId, it) }
        loadPage(firstPage = true)
    }

    private fun search(query: String) {
        val newQuery = query.nullIfBlank()
        if (newQuery == searchQuery) return
        searchQuery = newQuery
        newQuery?.let { onSearchQueryChanged(eventId, it) }
        loadPage(firstPage = true)
    }

    private fun loadPage(firstPage: Boolean, fromPullToRefresh: Boolean = false) {
        pageDisposable?.dispose()
        if (firstPage) onInitialState() else addLoadingMoreItem()
        onPageRequested(firstPage, fromPullToRefresh)
        isLoadingPage = true
        filterCommunicator?.isLoading?.accept(true)
        pageDisposable = createItemsFlow()
            .observeOn(schedulerProvider().mainThread())
            .doFinally {
                isLoadingPage = false
                filterCommunicator?.isLoading?.accept(false)
            }
            .subscribeBy(onError = ::onNextPageError) { page ->
                nextCursor = page.nextCursor
                isFirstPageLoaded = true
                onItemsLoaded(mergeItems(state.items, page.items))
            }
    }

    override fun onCleared() {
        pageDisposable?.dispose()
        disposables.clear()
    }
}

package com.valsafen.android.internal.itemslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.apollographql.apollo.api.Optional
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.valsafen.android.internal.dependencies.BaseDependencies
import com.valsafen.android.internal.pagination.Page
import com.valsafen.android.internal.paging.PagedState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

/** A list screen's state: the shared [PagedState]. */
typealias ItemsState<T> = PagedState<T>

/**
 * A list screen's view model that pages its items by cursor, page after page, with the repository
 * it hands out. T is the list item.
 */
abstract class ItemsListViewModel<T>(private val baseDependencies: BaseDependencies) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val stateData = MutableLiveData(ItemsState<T>())
    private lateinit var eventId: String
    private var nextCursor: String? = null
    private var pagesLoaded = 0
    private var isLoadingPage = false

    val state: LiveData<ItemsState<T>> = stateData

    /** How many items the whole list has, as the last page's answer says. */
    var totalCount = 0
        private set

    /** The page at the current cursor (generatePagination()). */
    protected abstract fun fetchRecommendedProducts(): Observable<Page<T>>

    protected abstract fun onLoadError(throwable: Throwable)

    /** A page is asked for. */
    protected open fun addLoadingPlaceholders() {}

    /** The list's items with a loaded page's. */
    protected open fun mergeItems(current: List<T>, new: List<T>): List<T> = current + new

    /** Starts the screen with its first page. */
    open fun onStart() = loadNextPage()

    /** Loads the next page while there is one. */
    fun loadNextPage() {
        if (isLoadingPage || (!isFirstPage() && nextCursor == null)) return
        addLoadingPlaceholders()
        isLoadingPage = true
        val page = fetchRecommendedProducts()
            .subscribeOn(schedulers().io())
            .observeOn(schedulers().mainThread())
            .doFinally { isLoadingPage = false }
        addDisposable(page.subscribeBy(onError = ::onLoadError) {
            nextCursor = it.nextCursor
            totalCount = it.totalCount
            pagesLoaded++
            setState(currentState().copy(items = mergeItems(currentState().items, it.items), isLoading = false))
        })
    }

    protected fun repository() = baseDependencies.itemsRepository

    protected fun schedulers() = baseDependencies.schedulers

    protected fun errorMessageProvider() = baseDependencies.errorMessageProvider

    protected fun getEventId() = eventId

    protected fun setEventId(eventId: String) {
        this.eventId = eventId
    }

    /** Whether the page asked for (or loading) is the first. */
    protected fun isFirstPage() = pagesLoaded == 0

    protected fun generatePagination() =
        Core_CursorPaginationInput(first = Optional.present(PAGE_SIZE), after = Optional.presentIfNotNull(nextCursor))

    protected fun currentState(): ItemsState<T> = stateData.value!!

    protected fun setState(state: ItemsState<T>) {
        stateData.value = state
    }

    /** Sets the state that shows a failure; the failure is logged with it. */
    protected fun setErrorState(state: ItemsState<T>, throwable: Throwable) {
        setState(state)
        Timber.d(throwable, "Error state set")
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() = disposables.clear()

    private companion object {
        const val PAGE_SIZE = 10
    }
}

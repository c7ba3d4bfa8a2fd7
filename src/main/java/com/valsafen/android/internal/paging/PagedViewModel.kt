package com.valsafen.android.internal.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsafen.android.internal.content.ScreenState
import com.valsafen.android.internal.context.Scope
import com.valsafen.android.internal.dependencies.BaseDependencies
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/** What a paged list shows: its items, whether its first page is loading, and an error. */
data class PagedState<T>(val items: List<T> = emptyList(), val isLoading: Boolean = false, val error: String? = null)

/**
 * A view model of a list loaded page by page, by cursor. The first page replaces the items; each
 * later page is merged into them by [mergeItems]. Its state is set on the main thread.
 */
abstract class PagedViewModel<T>(baseDependencies: BaseDependencies) : ViewModel() {
    protected val schedulers = baseDependencies.schedulers
    protected val errorMessageProvider = baseDependencies.errorMessageProvider

    private val disposables = CompositeDisposable()
    private var pageRequest: Disposable? = null
    private var loading = false
    private var scope: Scope? = null
    private val mutableState = MutableLiveData(PagedState<T>())
    val state: LiveData<PagedState<T>> = mutableState
    protected val currentState: PagedState<T> get() = mutableState.value!!

    /** The cursor of the next page to load; null for the first page. */
    protected var nextCursor: String? = null
        private set
    protected var isFirstPage = true
        private set
    val hasNextPage: Boolean get() = !isFirstPage && nextCursor != null

    /** The page at [nextCursor]. */
    protected abstract fun loadPage(): Observable<ScreenState<T>>

    protected abstract fun mergeItems(current: List<T>, new: List<T>): List<T>

    /** Runs once, when the first scope is set. */
    protected open fun onCreated() {}

    protected open fun onLoadingStarted() {}

    protected abstract fun onLoadingError(throwable: Throwable)

    /** Sets what the list shows and loads it from its first page. */
    protected fun setScope(scope: Scope) {
        val created = this.scope != null
        this.scope = scope
        if (!created) onCreated()
        reload()
    }

    protected fun reload() {
        nextCursor = null
        isFirstPage = true
        setState(PagedState())
        load()
    }

    fun loadNextPage() {
        if (hasNextPage && !loading) load()
    }

    private fun load() {
        pageRequest?.dispose()
        loading = true
        onLoadingStarted()
        pageRequest = loadPage()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doFinally { loading = false }
            .subscribeBy(onError = ::onLoadingError, onNext = ::onPageLoaded)
    }

    private fun onPageLoaded(page: ScreenState<T>) {
        val items = if (isFirstPage) page.items else mergeItems(currentState.items, page.items)
        nextCursor = page.nextCursor
        isFirstPage = false
        setState(PagedState(items))
    }

    protected fun setState(state: PagedState<T>) {
        mutableState.value = state
    }

    /** Sets a state that shows a failure: the state's error, else the failure's message. */
    protected fun setErrorState(state: PagedState<T>, throwable: Throwable) {
        setState(state.copy(error = state.error ?: errorMessageProvider.getErrorMessage(throwable)))
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        pageRequest?.dispose()
        disposables.clear()
    }
}

/*
 * Loads recommended products for one view, with an optional category and an event, turns them into
 * pages of list items, and keeps each item's bookmark flag current. It overrides
 * ItemsListViewModel hooks for fetching, loading placeholders, merging and load errors. initialize
 * must run before the first fetch, because fetchRecommendedProducts reads the lateinit viewId.
 * Bookmark changes come from two places: the communicator stream subscribed in onStart and the
 * flow from bookmark. Both end in updateProduct, which rewrites matching items in the current
 * state.
 */
package com.valsafen.android.internal.items.list.di

import androidx.lifecycle.viewModelScope
import com.dravono.apps.android.coreapi.type.Core_EventProductCategoryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.valsafen.android.internal.bookmark.BookmarkProductUseCase
import com.valsafen.android.internal.bookmark.ProductBookmarkCommunicator
import com.valsafen.android.internal.collection.nCopies
import com.valsafen.android.internal.data.createPage
import com.valsafen.android.internal.dependencies.BaseDependencies
import com.valsafen.android.internal.graphql.toOptional
import com.valsafen.android.internal.itemslist.ItemsListViewModel
import com.valsafen.android.internal.itemslist.ItemsState
import com.valsafen.android.internal.pagination.Page
import com.valsafen.android.internal.product.ProductBaseDataConverter
import com.valsafen.android.internal.productdata.ProductBookmarkState
import com.valsafen.android.internal.productdata.ProductContextEditor
import com.valsafen.android.internal.productlist.Product
import com.valsafen.android.internal.productlist.ProductConverter
import com.valsafen.android.internal.productlist.ProductListItem
import com.valsafen.android.internal.rules.ProductMetadataRules
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class RecommendationsListViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val productConverter: ProductConverter,
    private val productBaseDataConverter: ProductBaseDataConverter,
    private val productBookmarkCommunicator: ProductBookmarkCommunicator,
    private val productContextEditor: ProductContextEditor
) : ItemsListViewModel<ProductListItem>(baseDependencies) {

    /**
     * MAX_ITEMS is the number of placeholders shown on the first page, and MIN_ITEMS the number
     * shown for each later page.
     */
    companion object {
        private const val MAX_ITEMS = 7
        private const val MIN_ITEMS = 1
    }

    /**
     * Set only by initialize, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewId: String
    /**
     * Stays null unless initialize passes a category.
     */
    private var categoryId: String? = null

    override fun fetchRecommendedProducts(): Observable<Page<ProductListItem>> {
        // The category id and a fixed true flag form the category filter. It is wrapped in the
        // products filter and sent with the view id, the current pagination and the event id.
        val categoryFilter = Core_EventProductCategoryFilterInput(
            categoryId.toOptional(),
            true.toOptional()
        )
        val filter = Core_EventProductsQueryFilterInput(
            eventProductCategoryFilters = categoryFilter.toOptional()
        )
        return repository().getProductRecommendations(
            viewId = viewId,
            pagination = generatePagination(),
            filter = filter,
            eventId = getEventId()
        ).map { data ->

            val totalCount = data.list.eventProducts.recommended.totalCount
            // Each node is converted in two steps: first to base data tied to the event, then to a
            // full Product, which is wrapped as a ProductItem. The same response supplies the
            // total count and page info for createPage.
            val content: List<ProductListItem> = data.list.eventProducts.recommended.nodes.map { node ->
                val productBase = productBaseDataConverter.convertWithEvent(
                    node.productBasicInfoWithEvent,
                    getEventId()
                )
                ProductListItem.ProductItem(productConverter.convert(productBase, getEventId()))
            }

            createPage(data.list.eventProducts.recommended.pageInfo.pageInfoBis, content, totalCount)
        }
    }

    override fun addLoadingPlaceholders() {
        super.addLoadingPlaceholders()

        var currentItems =
            currentState().items
        // Append loading placeholders unless the list already ends with one
        val shouldAddPlaceholders = currentItems.lastOrNull() !is ProductListItem.Loading
        // Example: on the first page with an empty list, seven Loading entries are added. On a
        // later page ending with a product, one is appended. If the list already ends with
        // Loading, nothing is added, but the state is still set.
        if (shouldAddPlaceholders) {
            val loadingPlaceholdersCount =
                if (isFirstPage()) MAX_ITEMS else MIN_ITEMS
            currentItems = currentItems + nCopies(
                ProductListItem.Loading,
                loadingPlaceholdersCount
            )
        }
        // Builds a fresh ItemsState rather than copying the current one, and isLoading is true
        // only for the first page.
        setState(
            ItemsState(
                items = currentItems, isLoading = isFirstPage()
            )
        )
    }

    override fun onLoadError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching recommended products")
        // Uses copy, so the items stay as they are and only the error message changes.
        val message = errorMessageProvider().getErrorMessage(throwable)
        setState(
            currentState().copy(
                error = message
            )
        )
    }

    /**
     * Filtering the merged list drops every Loading entry added by addLoadingPlaceholders once a
     * page of products arrives.
     */
    override fun mergeItems(
        current: List<ProductListItem>,
        new: List<ProductListItem>
    ): List<ProductListItem> {
        // Keep only product entries, dropping loading placeholders
        return super.mergeItems(current, new).filterIsInstance<ProductListItem.ProductItem>()
    }

    override fun onStart() {
        super.onStart()

        // Work is subscribed on the io scheduler but observed on the main thread, so state is read
        // and set there. The subscription is registered through addDisposable.
        val observable =
            productBookmarkCommunicator.observeBookmarkChanges()
                .subscribeOn(schedulers().io())
                .observeOn(schedulers().mainThread())

        addDisposable(
            observable.subscribeBy(
                onNext = ::onProductBookmarkChange
            )
        )
    }

    private fun onProductBookmarkChange(productBookmarkState: ProductBookmarkState) {
        val currentItems =
            currentState().items

        // Only product items that ProductMetadataRules matches against the change are touched.
        // Each match gets its context's bookmark flag updated and triggers its own updateProduct
        // call and state change.
        currentItems.filterIsInstance<ProductListItem.ProductItem>().filter {
            ProductMetadataRules.matches(it.product, productBookmarkState)
        }.forEach {
            updateProduct(
                it.product.copy(
                    context = productContextEditor.updateBookmark(
                        productBookmarkState.isBookmarked,
                        it.product.context
                    )
                )
            )
        }
    }

    private fun updateProduct(updatedProduct: Product) {
        val currentItems =
            currentState().items

        // Matches by id, so every item with that id is replaced, while placeholders and other
        // items pass through unchanged.
        val updatedItems = currentItems.map { item ->
            if (item is ProductListItem.ProductItem && item.id == updatedProduct.id) {
                ProductListItem.ProductItem(updatedProduct)
            } else {
                item
            }
        }

        // A new ItemsState holding only the items, not a copy of the current state.
        setState(
            ItemsState(
                items = updatedItems
            )
        )
    }

    fun bookmark(product: Product) {
        // Runs in viewModelScope. Each Product the toggle flow emits replaces its matching item,
        // and an error goes to handleBookmarkError and ends the collection.
        viewModelScope.launch {
            bookmarkProductUseCase.toggleBookmark(product)
                .catch { handleBookmarkError(it) }
                .collect(::updateProduct)
        }
    }

    private fun handleBookmarkError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching recommended products")
        val message = errorMessageProvider().getErrorMessage(throwable)
        // Unlike onLoadError, this hands the throwable on to setErrorState as well as storing the
        // message.
        setErrorState(
            currentState().copy(
                error = message
            ), throwable
        )
    }

    fun initialize(
        viewId: String,
        categoryId: String?,
        eventId: String
    ) {
        // Sets all three query inputs, so this call must come before any fetch.
        this.viewId = viewId
        this.categoryId = categoryId
        setEventId(eventId)
    }
}

package com.dravono.apps.feature.items.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.dravono.apps.android.coreapi.type.Core_EventProductCategoryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFiltersInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_FilterOperation
import com.dravono.apps.android.coreapi.type.Core_IdFilter
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.filter.FilterViewModel
import com.valsafen.android.internal.banner.BannerAdsAnalyticsUseCase
import com.valsafen.android.internal.banner.BannerGenerator
import com.valsafen.android.internal.bookmark.BookmarkProductUseCase
import com.valsafen.android.internal.bookmark.ProductBookmarkCommunicator
import com.valsafen.android.internal.dependencies.BaseDependencies
import com.valsafen.android.internal.factories.ProductRepository
import com.valsafen.android.internal.filter.FilterValue
import com.valsafen.android.internal.graphql.toOptional
import com.valsafen.android.internal.livedata.SingleLiveEvent
import com.valsafen.android.internal.paging.PageItems
import com.valsafen.android.internal.productdata.ProductBookmarkState
import com.valsafen.android.internal.productlist.Product
import com.valsafen.android.internal.strings.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import timber.log.Timber

/**
 * Products list screen state on top of FilterViewModel. One-off navigation requests are sent
 * through actions, apart from list state.
 */
@HiltViewModel
class ProductsListViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val stringResourceProvider: StringResourceProvider,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val analytics: com.valsafen.android.internal.hf0.b,
    private val productRepository: ProductRepository,
    private val productBookmarkCommunicator: ProductBookmarkCommunicator,
    private val productListViewDataConverter: com.valsafen.android.internal.ha0.k,
    private val productListAnalyticsUseCase: com.valsafen.android.internal.ha0.f,
    private val viewColorResolver: com.valsafen.android.internal.b40.l,
    private val productModifier: com.valsafen.android.internal.ha0.h,
    private val bannerGenerator: BannerGenerator,
    private val bannerAdsAnalyticsUseCase: BannerAdsAnalyticsUseCase,
    private val myVisitUseCase: com.valsafen.android.internal.v60.a
) : FilterViewModel<com.valsafen.android.internal.ha0.s, com.valsafen.android.internal.ha0.m, Core_EventProductsQueryFilterInput>(baseDependencies) {

    private lateinit var viewId: String
    private var categoryId: String? = null
    private var productCount: Int = 0
    private var bannerItem: com.valsafen.android.internal.ha0.c? = null
    private var recommendedGroups: List<com.valsafen.android.internal.n40.d>? = null
    var hasLoadedProducts: Boolean = false
        private set

    private lateinit var contentContext: ContentContext

    private var myVisitState: com.valsafen.android.internal.v60.c? = null

    private val actionChannel = SingleLiveEvent<ProductsListAction>()
    val actions: LiveData<ProductsListAction> = actionChannel

    private val seenFilterValueIds = mutableListOf<String>()

    fun initialize(
        contentContext: ContentContext,
        viewId: String,
        categoryId: String?,
        filterCommunicator: FilterCommunicator
    ) {
        // initialize must run before any other member is used, since contentContext and viewId are
        // lateinit. contentContext is assigned first because setEventId and
        // fetchMyVisitActionState read it.
        this.contentContext = contentContext
        setEventId(com.valsafen.android.internal.s60.c.e(contentContext))
        this.viewId = viewId
        this.categoryId = categoryId
        setupFilterCommunicator(filterCommunicator)
        setState(createInitialState())
        fetchMyVisitActionState()

        val bookmarkUpdates = productBookmarkCommunicator.observeBookmarkChanges()
            .subscribeOn(schedulerProvider().io())
            .observeOn(schedulerProvider().mainThread())
        addDisposable(
            bookmarkUpdates.subscribeBy { product ->
                applyBookmarkState(product)
            }
        )

        fetchProductsForContext(contentContext)
    }

    override fun createItemsFlow(): Observable<PageItems<com.valsafen.android.internal.ha0.s>> {
        // Without filters the query is limited to the category only. Otherwise only the first
        // filter input is sent.
        val filterInput = if (filters.isEmpty()) {
            buildCategoryFilter()
        } else {
            filters.first()
        }
        val products = productRepository.getProducts(
            viewId, searchQuery, odChannel(),
            filterInput,
            visibilityTypeOverride
        ).map { page ->
            productCount = page.b()
            recommendedGroups = page.a()
            hasLoadedProducts = true
            productListViewDataConverter.a(page)
        }
        return products.asObservable()
    }

    override fun onPageRequested(firstPage: Boolean, fromPullToRefresh: Boolean) {
        if (firstPage) {
            bannerGenerator.prepare(viewId, fromPullToRefresh)
            // When the generator has no banner, the current banner stays in state instead of being
            // cleared.
            val newBannerItem = bannerGenerator.currentBanner() ?: return
            setState(state.copy(banner = newBannerItem))
        }
    }

    // Appends the loading-more item unless the initial loading item is shown
    override fun removeLoadingItem() {
        if (state.items.firstOrNull() is com.valsafen.android.internal.ha0.d) return
        setState(state.copy(items = state.items + com.valsafen.android.internal.ha0.n))
    }

    override fun onItemsLoaded(items: List<com.valsafen.android.internal.ha0.s>) {
        // While myVisitState is still null, the banner is not inserted.
        val insertBanner = myVisitState?.a() ?: false
        val newBannerItem = bannerGenerator.currentBanner()
        setState(com.valsafen.android.internal.ha0.m(items, newBannerItem, insertBanner))
    }

    override fun onNextPageError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching next page of products!")
        val errorText = errorMapper().getErrorMessage(throwable)
        setState(state.copy(isRefreshing = false, error = errorText))
    }

    override fun onInitialState() {
        super.onInitialState()
        // The single loading placeholder stands in for the list until items load.
        // removeLoadingItem checks for it.
        setState(
            com.valsafen.android.internal.ha0.m(
                items = listOf(com.valsafen.android.internal.ha0.d),
                banner = bannerGenerator.currentBanner(),
                isRefreshing = isFirstPageLoaded
            )
        )
    }

    override fun createInitialState(): com.valsafen.android.internal.ha0.m =
        com.valsafen.android.internal.ha0.m(
            banner = bannerGenerator.currentBanner()
        )

    /**
     * Each filter becomes one expression in which any of its ids may match, and all expressions
     * must match. For example, filters {1,2} and {3} select products matching (1 or 2) and 3. The
     * category restriction still applies, and uncategorized products are included.
     */
    override fun buildFilterInput(filters: List<FilterValue>): Core_EventProductsQueryFilterInput {
        val expressionInput = Core_EventProductExpressionFiltersInput(
            expressions = filters.map { filter ->
                Core_EventProductExpressionFilterInput(
                    eventFilterValueIds = Core_IdFilter(
                        operation = Core_FilterOperation.SOME_SHOULD_MATCH,
                        ids = filter.values
                    )
                )
            },
            filtersCondition = Core_FilterOperation.ALL_MUST_MATCH.toOptional()
        )

        val productFilterInput = Core_EventProductCategoryFilterInput(
            category_id = categoryId.toOptional(),
            include_uncategorized = true.toOptional()
        )

        return Core_EventProductsQueryFilterInput(
            expressionFilters = expressionInput.toOptional(),
            eventProductCategoryFilters = productFilterInput.toOptional()
        )
    }

    fun onAdClicked(adId: String) {
        // The click is ignored, and not tracked, when there is no ad target.
        val target = bannerGenerator.bannerAd(contentContext) ?: return
        bannerAdsAnalyticsUseCase.logClick(contentContext, adId)
        actionChannel.setValue(ProductsListAction.OpenAd(target))
    }

    fun onAdImpression(adId: String) {
        // The impression is tracked only the first time bannerGenerator.markViewed sees the id.
        if (bannerGenerator.markViewed(adId)) {
            bannerAdsAnalyticsUseCase.logView(contentContext, adId)
        }
    }

    override fun applyFilters(newFilters: Core_EventProductsQueryFilterInput) {
        val selectedFilterValues = newFilters.expressionFilters.getOrNull()
            ?.expressions?.firstOrNull()?.eventFilterValueIds?.ids.orEmpty()

        // No selected values in the first expression: reset the filters instead of applying them
        if (selectedFilterValues.isEmpty()) {
            updateFilters(emptyList())
        } else {
            super.applyFilters(newFilters)
        }
    }

    fun emitShortcutState() {
        // Nothing happens until fetchMyVisitActionState has set myVisitState. The state subtype
        // must match the context, or no action is emitted.
        val buttonState = myVisitState ?: return

        when (val context = contentContext) {
            is ContentContext.Community -> {
                if (buttonState is com.valsafen.android.internal.v60.c.a) {
                    emitCommunityShortcut(context.communityId, buttonState)
                }
            }
            is ContentContext.Event -> {
                if (buttonState is com.valsafen.android.internal.v60.c.b) {
                    emitEventShortcut(context.eventId, buttonState)
                }
            }
        }
    }

    /**
     * Sends analytics for a product of the recommended type, with the ids of all listed products.
     */
    fun trackRecommendedProduct(
        product: Product,
        type: com.valsafen.android.internal.o40.s,
        allProducts: List<Product>
    ) {
        // Products of any other type are not tracked.
        if (type == com.valsafen.android.internal.o40.s.RECOMMENDED) {
            analytics.l(
                eventId,
                product.id,
                allProducts.map(Product::id)
            )
        }
    }

    override fun onFiltersChanged(eventId: String?, filters: Core_EventProductsQueryFilterInput) {
        val expressionFilters = filters.expressionFilters.getOrNull()
        // Each filter value id is tracked at most once for the life of this view model.
        // Deselecting and reselecting a value does not track it again.
        expressionFilters
            ?.expressions.orEmpty()
            .forEach { filter ->
                filter.eventFilterValueIds.ids
                    .forEach { valueId ->
                        if (!seenFilterValueIds.contains(valueId)) {
                            seenFilterValueIds.add(valueId)
                            trackFilterSelected(viewId, valueId)
                        }
                    }
            }
    }

    fun toggleProductBookmark(product: Product) {
        // Each product emitted by the bookmark flow is applied to the list. After an error is
        // caught, the flow ends and the error is shown.
        viewModelScope.launch {
            bookmarkProductUseCase.toggleBookmark(product)
                .catch { showBookmarkError(it) }
                .collect(::applyProductUpdate)
        }
    }

    override fun mergeItems(
        current: List<com.valsafen.android.internal.ha0.s>,
        new: List<com.valsafen.android.internal.ha0.s>
    ): List<com.valsafen.android.internal.ha0.s> {
        // The category item is left out while a search or filter is active, and also before any
        // page has filled recommendedGroups.
        val categoriesItem = if (hasActiveFilters()) null else {
            recommendedGroups
                ?.let { com.valsafen.android.internal.u00.y.l(it) }
                ?.let { com.valsafen.android.internal.ha0.a(it) }
        }
        // Only product items survive the merge. Loading, title, category and recommended items are
        // rebuilt by buildListItems. With distinctBy, the copy already in current wins over a
        // same-id product from the new page.
        val newProductItems = (current.asSequence() + new)
            .filterIsInstance<com.valsafen.android.internal.ha0.e>()
            .distinctBy { it.id }
            .toList()

        return buildListItems(categoryItem = categoriesItem, productItems = newProductItems)
    }

    override fun onSearchQueryChanged(eventId: String?, query: String) {
        productListAnalyticsUseCase.d(contentContext, viewId, query)
    }

    private fun fetchRecommendedProducts(eventId: String) {
        viewModelScope.launch {
            // Recommendations are queried with the category filter only, whatever filters are
            // active.
            productRepository.getRecommendedProducts(viewId, searchQuery, buildCategoryFilter(), eventId)
                .collectLatest { recommended ->
                    bannerItem = productListViewDataConverter.b(recommended, eventId)
                    // This only rebuilds the list when products are shown and no recommended item
                    // is in it yet. If the recommendation arrives before the first page,
                    // bannerItem is picked up by the next mergeItems.
                    insertCategoryAndBanner()
                }
        }
    }

    private fun fetchProductsForContext(contentContext: ContentContext) {
        when (contentContext) {
            is ContentContext.Community -> Unit
            is ContentContext.Event -> {
                fetchRecommendedProducts(contentContext.eventId)
            }
        }
    }

    private fun fetchMyVisitActionState() {
        viewModelScope.launch {
            // myVisitState is set before the state update, because onItemsLoaded and
            // emitShortcutState read it.
            myVisitState = myVisitUseCase.d(contentContext)

            setState(state.copy(showMyVisitAction = myVisitState?.a() ?: false))
        }
    }

    private fun buildCategoryFilter(): Core_EventProductsQueryFilterInput {
        val productFilterInput = Core_EventProductCategoryFilterInput(
            category_id = Optional.presentIfNotNull(categoryId),
            include_uncategorized = Optional.present(true)
        )

        return Core_EventProductsQueryFilterInput(
            eventProductCategoryFilters = Optional.present(productFilterInput)
        )
    }

    // The recommended item is shown only without active filters and with enough products
    private fun buildListItems(
        categoryItem: com.valsafen.android.internal.ha0.a?,
        productItems: List<com.valsafen.android.internal.ha0.e>
    ): List<com.valsafen.android.internal.ha0.s> {
        // The recommended item needs no search, no filters and at least MIN_PRODUCT_COUNT
        // products. With 49 products it is dropped, and with 50 it is kept. The title is added
        // when the category item or the recommended item is present. The order is category,
        // recommended, title, then products.
        val newBannerItem = if (hasActiveFilters() || productCount < MIN_PRODUCT_COUNT) null else bannerItem
        val titleItem = if (categoryItem != null) {
            com.valsafen.android.internal.ha0.b(stringResourceProvider.getString(com.valsafen.android.internal.da0.b.R.string.S2))
        } else if (newBannerItem != null) {
            com.valsafen.android.internal.ha0.b(stringResourceProvider.getString(com.valsafen.android.internal.da0.b.R.string.S2))
        } else null

        return listOf<com.valsafen.android.internal.ha0.s?>(categoryItem, newBannerItem, titleItem)
            .plus(productItems)
            .filterNotNull()
    }

    private fun hasActiveFilters() = searchQuery != null || filters.isNotEmpty()

    private fun showBookmarkError(throwable: Throwable) {
        Timber.e(throwable, "Error bookmarking program")
        val errorText = errorMapper().getErrorMessage(throwable)
        setState(
            state.copy(error = errorText),
            throwable
        )
    }

    private fun emitCommunityShortcut(id: String, buttonState: com.valsafen.android.internal.v60.c.a) {
        val shortcutState = buttonState.f() ?: return

        actionChannel.setValue(
            ProductsListAction.OpenBookmarks(
                id,
                shortcutState.a().l().orEmpty(),
                viewColorResolver.a(shortcutState.a().i()),
                com.valsafen.android.internal.e20.f.BOOKMARKED_PRODUCTS,
                shortcutState.f()
            )
        )
    }

    private fun emitEventShortcut(id: String, buttonState: com.valsafen.android.internal.v60.c.b) {
        val config = buttonState.f() ?: return

        actionChannel.setValue(
            ProductsListAction.OpenMyVisit(
                eventHolder().d()?.title.orEmpty(),
                id,
                config,
                MyVisitTabType.PRODUCTS
            )
        )
    }

    private fun applyBookmarkState(productBookmarkState: ProductBookmarkState) {
        // The when covers every list item type. A new item type needs a branch here and in
        // applyProductUpdate.
        val updatedItems = state.items.map { item ->
            when (item) {
                is com.valsafen.android.internal.ha0.e ->
                    com.valsafen.android.internal.ha0.e(productModifier.b(item.q(), productBookmarkState))
                is com.valsafen.android.internal.ha0.c -> productModifier.a(item, productBookmarkState)
                is com.valsafen.android.internal.ha0.a -> item
                is com.valsafen.android.internal.ha0.b -> item
                com.valsafen.android.internal.ha0.d -> item
                com.valsafen.android.internal.ha0.n -> item
            }
        }
        setState(state.copy(items = updatedItems))
    }

    private fun insertCategoryAndBanner() {
        // Rebuilding keeps the first category item and the products. The title is recreated, and a
        // trailing loading item is dropped.
        val hasProducts = state.items.any { it is com.valsafen.android.internal.ha0.e }
        val hasBanner = state.items.any { it is com.valsafen.android.internal.ha0.c }
        if (hasProducts && !hasBanner) {
            val categoryItem = state.items.filterIsInstance<com.valsafen.android.internal.ha0.a>().firstOrNull()
            val productItems = state.items.filterIsInstance<com.valsafen.android.internal.ha0.e>()
            setState(
                state.copy(
                    items = buildListItems(categoryItem = categoryItem, productItems = productItems)
                )
            )
        }
    }

    private fun trackFilterSelected(viewId: String, filterValueId: String) {
        productListAnalyticsUseCase.c(contentContext, viewId, filterValueId)
    }

    private fun applyProductUpdate(product: Product) {
        val updatedItems = state.items.map { item ->
            when (item) {
                is com.valsafen.android.internal.ha0.e ->
                    if (item.id == product.id) com.valsafen.android.internal.ha0.e(product) else item
                is com.valsafen.android.internal.ha0.c -> item.t(product)
                is com.valsafen.android.internal.ha0.a -> item
                is com.valsafen.android.internal.ha0.b -> item
                com.valsafen.android.internal.ha0.d -> item
                com.valsafen.android.internal.ha0.n -> item
            }
        }
        setState(state.copy(items = updatedItems))
    }

    private companion object {
        /**
         * Product count below which the recommended item is not shown.
         */
        private const val MIN_PRODUCT_COUNT = 50
    }
}

/*
 * Drives a paged, filterable product list for an event or community context, supplying the hooks
 * that FilterViewModel calls: createItemsFlow, mergeItems, onItemsLoaded and the filter callbacks.
 * initialize must run first. It sets the context, ids, filter communicator and initial state,
 * starts the my-visit shortcut lookup, subscribes to bookmark changes and, for events, fetches
 * recommended products. Each page from the repository refreshes productCount and
 * recommendedGroups. mergeItems and buildListItems then use these to decide whether a categories
 * row, recommended row and title sit above the deduplicated product items. Bookmark toggles,
 * bookmark broadcasts and ad clicks either rewrite the current state items or post one-shot
 * actions through actionChannel.
 */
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
import com.valsafen.android.internal.bookmark.BookmarkListType
import com.valsafen.android.internal.bookmark.BookmarkProductUseCase
import com.valsafen.android.internal.bookmark.ProductBookmarkCommunicator
import com.valsafen.android.internal.collection.Lists
import com.valsafen.android.internal.dependencies.BaseDependencies
import com.valsafen.android.internal.factories.ProductRepository
import com.valsafen.android.internal.filter.FilterValue
import com.valsafen.android.internal.graphql.toOptional
import com.valsafen.android.internal.livedata.SingleLiveEvent
import com.valsafen.android.internal.myvisit.MyVisitShortcutState
import com.valsafen.android.internal.myvisit.MyVisitUseCase
import com.valsafen.android.internal.paging.PageItems
import com.valsafen.android.internal.product.ProductGroup
import com.valsafen.android.internal.productdata.ProductBookmarkState
import com.valsafen.android.internal.productlist.Product
import com.valsafen.android.internal.productslist.CategoriesItem
import com.valsafen.android.internal.productslist.LoadingItem
import com.valsafen.android.internal.productslist.LoadingMoreItem
import com.valsafen.android.internal.productslist.ProductItem
import com.valsafen.android.internal.productslist.ProductListAnalyticsUseCase
import com.valsafen.android.internal.productslist.ProductListType
import com.valsafen.android.internal.productslist.ProductListViewDataConverter
import com.valsafen.android.internal.productslist.ProductModifier
import com.valsafen.android.internal.productslist.ProductsListItem
import com.valsafen.android.internal.productslist.ProductsListState
import com.valsafen.android.internal.productslist.RecommendedItem
import com.valsafen.android.internal.productslist.RecommendedProductAnalyticsUseCase
import com.valsafen.android.internal.productslist.TitleItem
import com.valsafen.android.internal.strings.StringResourceProvider
import com.valsafen.android.internal.theme.ViewColorResolver
import com.valsafen.android.internal.utils.ContentContexts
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
 * Hilt-injected; the generic arguments tie together the list item type, the screen state and the
 * GraphQL filter input that buildFilterInput produces and applyFilters receives.
 */
@HiltViewModel
class ProductsListViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val stringResourceProvider: StringResourceProvider,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val analytics: RecommendedProductAnalyticsUseCase,
    private val productRepository: ProductRepository,
    private val productBookmarkCommunicator: ProductBookmarkCommunicator,
    private val productListViewDataConverter: ProductListViewDataConverter,
    private val productListAnalyticsUseCase: ProductListAnalyticsUseCase,
    private val viewColorResolver: ViewColorResolver,
    private val productModifier: ProductModifier,
    private val bannerGenerator: BannerGenerator,
    private val bannerAdsAnalyticsUseCase: BannerAdsAnalyticsUseCase,
    private val myVisitUseCase: MyVisitUseCase
) : FilterViewModel<ProductsListItem, ProductsListState, Core_EventProductsQueryFilterInput>(baseDependencies) {

    /**
     * Set only by initialize; createItemsFlow, onPageRequested and the analytics calls read it, so
     * using them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewId: String
    /**
     * Null makes buildCategoryFilter leave category_id absent, while include_uncategorized is
     * still sent as true.
     */
    private var categoryId: String? = null
    /**
     * Total reported by the latest page, not the number of loaded items; buildListItems hides the
     * recommended row below MIN_PRODUCT_COUNT, e.g. a total of 49 hides it and 50 shows it.
     */
    private var productCount: Int = 0
    /**
     * Converted recommendation, set on every emission collected in fetchRecommendedProducts and
     * read by buildListItems.
     */
    private var recommendedItem: RecommendedItem? = null
    /**
     * Groups from the latest page; mergeItems wraps them in a CategoriesItem unless a search or
     * filters are active or the value is null.
     */
    private var recommendedGroups: List<ProductGroup>? = null
    /**
     * Becomes true when the first page is mapped in createItemsFlow and is never reset here.
     */
    var hasLoadedProducts: Boolean = false
        private set

    /**
     * Assigned only in initialize and read by analytics, ad handling, shortcut emission and the
     * my-visit lookup.
     */
    private lateinit var contentContext: ContentContext

    /**
     * Filled asynchronously by fetchMyVisitActionState; until then emitShortcutState does nothing
     * and onItemsLoaded hides the action.
     */
    private var myVisitState: MyVisitShortcutState? = null

    /**
     * One-shot navigation events (open ad, bookmarks or my visit), exposed read-only as actions.
     */
    private val actionChannel = SingleLiveEvent<ProductsListAction>()
    val actions: LiveData<ProductsListAction> = actionChannel

    /**
     * Filter value ids already reported to analytics, so each id is logged at most once for the
     * life of this view model, even if it is deselected and selected again.
     */
    private val seenFilterValueIds = mutableListOf<String>()

    fun initialize(
        contentContext: ContentContext,
        viewId: String,
        categoryId: String?,
        filterCommunicator: FilterCommunicator
    ) {
        // Assigned before the calls below because fetchMyVisitActionState and
        // fetchProductsForContext both read contentContext.
        this.contentContext = contentContext
        setEventId(ContentContexts.eventId(contentContext))
        this.viewId = viewId
        this.categoryId = categoryId
        setupFilterCommunicator(filterCommunicator)
        setState(createInitialState())
        fetchMyVisitActionState()

        // Bookmark changes are observed on the io scheduler but applied on the main thread, so
        // applyBookmarkState updates state there.
        val bookmarkUpdates = productBookmarkCommunicator.observeBookmarkChanges()
            .subscribeOn(schedulerProvider().io())
            .observeOn(schedulerProvider().mainThread())
        // Registered through addDisposable so the base class can dispose the subscription with the
        // view model.
        addDisposable(
            bookmarkUpdates.subscribeBy { product ->
                applyBookmarkState(product)
            }
        )

        fetchProductsForContext(contentContext)
    }

    override fun createItemsFlow(): Observable<PageItems<ProductsListItem>> {
        // Without user filters the query is limited to this screen's category. With filters only
        // the first entry is sent, and buildFilterInput already included the category filter in
        // it.
        val filterInput = if (filters.isEmpty()) {
            buildCategoryFilter()
        } else {
            filters.first()
        }
        // The map records the total and groups before converting, so later mergeItems and
        // buildListItems calls read the values of the most recent page.
        val products = productRepository.getProducts(
            viewId, searchQuery, pageCursor(),
            filterInput,
            eventId
        ).map { page ->
            productCount = page.totalCount
            recommendedGroups = page.recommendedGroups
            hasLoadedProducts = true
            productListViewDataConverter.convertPage(page)
        }
        // asObservable bridges the repository's Flow to the RxJava Observable that the base class
        // expects.
        return products.asObservable()
    }

    override fun onPageRequested(firstPage: Boolean, fromPullToRefresh: Boolean) {
        // The banner is refreshed only for the first page; if the generator then has no banner,
        // the banner already in state is kept rather than cleared.
        if (firstPage) {
            bannerGenerator.prepare(viewId, fromPullToRefresh)
            val newBannerItem = bannerGenerator.currentBanner() ?: return
            setState(state.copy(banner = newBannerItem))
        }
    }

    // Appends the loading-more item unless the initial loading item is shown
    override fun addLoadingMoreItem() {
        if (state.items.firstOrNull() is LoadingItem) return
        setState(state.copy(items = state.items + LoadingMoreItem))
    }

    override fun onItemsLoaded(items: List<ProductsListItem>) {
        // While myVisitState is still null, the my-visit action is not shown.
        val showMyVisitAction = myVisitState?.isShown() ?: false
        val newBannerItem = bannerGenerator.currentBanner()
        // Builds a new state instead of copying, so any field not passed here falls back to
        // ProductsListState's default.
        setState(ProductsListState(items, newBannerItem, showMyVisitAction))
    }

    override fun onNextPageError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching next page of products!")
        val errorText = errorMapper().getErrorMessage(throwable)
        // Only the refreshing flag and error change; items already shown stay in place.
        setState(state.copy(isRefreshing = false, error = errorText))
    }

    override fun onInitialState() {
        super.onInitialState()
        // The single loading placeholder stands in for the list until items load.
        // addLoadingMoreItem checks for it.
        setState(
            ProductsListState(
                items = listOf(LoadingItem),
                banner = bannerGenerator.currentBanner(),
                isRefreshing = isFirstPageLoaded
            )
        )
    }

    /**
     * Holds only the current banner, with no LoadingItem, unlike the state set by onInitialState.
     */
    override fun createInitialState(): ProductsListState =
        ProductsListState(
            banner = bannerGenerator.currentBanner()
        )

    override fun buildFilterInput(filters: List<FilterValue>): Core_EventProductsQueryFilterInput {
        // Each FilterValue becomes one expression matching any of its ids, and all expressions
        // must match, e.g. values [a, b] and [m] select products that are (a or b) and m.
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

        // The category restriction travels with the expressions, so filtered results stay within
        // this screen's category and still include uncategorized products.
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
        // Nothing is logged or emitted when the generator has no ad target for the context.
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
        // Only the first expression is inspected; an input whose first expression has no ids
        // resets all filters even if later expressions carry ids.
        val selectedFilterValues = newFilters.expressionFilters.getOrNull()
            ?.expressions?.firstOrNull()?.eventFilterValueIds?.ids.orEmpty()

        // No selected values in the first expression: reset the filters instead of applying them
        if (selectedFilterValues.isEmpty()) {
            // Once filters is empty, createItemsFlow falls back to buildCategoryFilter.
            updateFilters(emptyList())
        } else {
            super.applyFilters(newFilters)
        }
    }

    fun emitShortcutState() {
        // Acts only when the loaded shortcut state matches the context kind; a null state or a
        // mismatched pair emits nothing.
        val buttonState = myVisitState ?: return

        when (val context = contentContext) {
            is ContentContext.Community -> {
                if (buttonState is MyVisitShortcutState.Community) {
                    emitCommunityShortcut(context.communityId, buttonState)
                }
            }
            is ContentContext.Event -> {
                if (buttonState is MyVisitShortcutState.Event) {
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
        type: ProductListType,
        allProducts: List<Product>
    ) {
        if (type == ProductListType.RECOMMENDED) {
            analytics.logClick(
                eventId,
                product.id,
                allProducts.map(Product::id)
            )
        }
    }

    override fun onFiltersChanged(eventId: String?, filters: Core_EventProductsQueryFilterInput) {
        // Walks the ids of every expression, not just the first, and logs each one not yet in
        // seenFilterValueIds.
        val expressionFilters = filters.expressionFilters.getOrNull()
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
        // Each emitted product replaces its entries via applyProductUpdate; a failure only sets
        // the error in state and leaves the items untouched.
        viewModelScope.launch {
            bookmarkProductUseCase.toggleBookmark(product)
                .catch { showBookmarkError(it) }
                .collect(::applyProductUpdate)
        }
    }

    override fun mergeItems(
        current: List<ProductsListItem>,
        new: List<ProductsListItem>
    ): List<ProductsListItem> {
        // Categories are hidden during a search or while filters are active, and whenever
        // recommendedGroups is null.
        val categoriesItem = if (hasActiveFilters()) null else {
            recommendedGroups
                ?.let { Lists.nullIfEmpty(it) }
                ?.let { CategoriesItem(it) }
        }
        // Keeps the first occurrence of each id, so a product repeated across pages stays at its
        // earlier position. Non-product rows in current are dropped here and rebuilt by
        // buildListItems.
        val newProductItems = (current.asSequence() + new)
            .filterIsInstance<ProductItem>()
            .distinctBy { it.id }
            .toList()

        return buildListItems(categoryItem = categoriesItem, productItems = newProductItems)
    }

    override fun onSearchQueryChanged(eventId: String?, query: String) {
        // Logs every query change with the context and view id.
        productListAnalyticsUseCase.logSearch(contentContext, viewId, query)
    }

    private fun fetchRecommendedProducts(eventId: String) {
        viewModelScope.launch {
            // Uses the current search query and only the category filter, never the user filters;
            // collectLatest cancels handling of an older emission when a newer one arrives.
            productRepository.getRecommendedProducts(viewId, searchQuery, buildCategoryFilter(), eventId)
                .collectLatest { recommended ->
                    recommendedItem = productListViewDataConverter.convertRecommended(recommended, eventId)
                    // This only rebuilds the list when products are shown and no recommended item
                    // is in it yet. If the recommendation arrives before the first page,
                    // recommendedItem is picked up by the next mergeItems.
                    insertCategoryAndRecommendedItem()
                }
        }
    }

    private fun fetchProductsForContext(contentContext: ContentContext) {
        // Community contexts fetch no recommendations, so recommendedItem stays null and no
        // recommended row is ever built for them.
        when (contentContext) {
            is ContentContext.Community -> Unit
            is ContentContext.Event -> {
                fetchRecommendedProducts(contentContext.eventId)
            }
        }
    }

    private fun fetchMyVisitActionState() {
        viewModelScope.launch {
            // getShortcutState suspends; the flag is pushed into the current state as soon as it
            // returns and is also reapplied on every onItemsLoaded.
            myVisitState = myVisitUseCase.getShortcutState(contentContext)

            setState(state.copy(showMyVisitAction = myVisitState?.isShown() ?: false))
        }
    }

    /**
     * Used when no user filters are set and for recommendations; unlike buildFilterInput it sends
     * no expression filters.
     */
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
        categoryItem: CategoriesItem?,
        productItems: List<ProductItem>
    ): List<ProductsListItem> {
        val shownRecommendedItem = if (hasActiveFilters() || productCount < MIN_PRODUCT_COUNT) null else recommendedItem
        // A title row is added only when a categories or recommended row precedes it, and the same
        // string is used in both cases.
        val titleItem = if (categoryItem != null) {
            TitleItem(stringResourceProvider.getString(com.valsafen.android.internal.da0.b.R.string.S2))
        } else if (shownRecommendedItem != null) {
            TitleItem(stringResourceProvider.getString(com.valsafen.android.internal.da0.b.R.string.S2))
        } else null

        // Order is categories, recommended, title, then products; nulls are removed, so absent
        // rows leave no gaps.
        return listOf<ProductsListItem?>(categoryItem, shownRecommendedItem, titleItem)
            .plus(productItems)
            .filterNotNull()
    }

    /**
     * Any non-null search query counts as active, including a blank one, since only null is
     * checked.
     */
    private fun hasActiveFilters() = searchQuery != null || filters.isNotEmpty()

    /**
     * The throwable is passed along with the new state; items are left as they were.
     */
    private fun showBookmarkError(throwable: Throwable) {
        Timber.e(throwable, "Error bookmarking program")
        val errorText = errorMapper().getErrorMessage(throwable)
        setState(
            state.copy(error = errorText),
            throwable
        )
    }

    private fun emitCommunityShortcut(id: String, buttonState: MyVisitShortcutState.Community) {
        // Emits nothing when the community state has no shortcut; a missing title becomes an empty
        // string and the colour is mapped through viewColorResolver.
        val shortcutState = buttonState.shortcut ?: return

        actionChannel.setValue(
            ProductsListAction.OpenBookmarks(
                id,
                shortcutState.view.title.orEmpty(),
                viewColorResolver.resolve(shortcutState.view.color),
                BookmarkListType.BOOKMARKED_PRODUCTS,
                shortcutState.viewId
            )
        )
    }

    private fun emitEventShortcut(id: String, buttonState: MyVisitShortcutState.Event) {
        // Emits nothing without a my-visit view id; the title comes from the current event, or is
        // empty when none is held.
        val myVisitViewId = buttonState.viewId ?: return

        actionChannel.setValue(
            ProductsListAction.OpenMyVisit(
                eventHolder().currentEvent()?.title.orEmpty(),
                id,
                myVisitViewId,
                MyVisitTabType.PRODUCTS
            )
        )
    }

    private fun applyBookmarkState(productBookmarkState: ProductBookmarkState) {
        // Rebuilds each ProductItem with the bookmark applied and lets productModifier update the
        // recommended row. The when has no else branch, so a new ProductsListItem subtype needs a
        // branch here and in applyProductUpdate.
        val updatedItems = state.items.map { item ->
            when (item) {
                is ProductItem ->
                    ProductItem(productModifier.applyBookmark(item.product, productBookmarkState))
                is RecommendedItem -> productModifier.applyBookmark(item, productBookmarkState)
                is CategoriesItem -> item
                is TitleItem -> item
                LoadingItem -> item
                LoadingMoreItem -> item
            }
        }
        setState(state.copy(items = updatedItems))
    }

    private fun insertCategoryAndRecommendedItem() {
        val hasProducts = state.items.any { it is ProductItem }
        val hasRecommendedItem = state.items.any { it is RecommendedItem }
        // Skipped while no products are listed or once a recommended row is present, so repeated
        // emissions add no duplicates; the existing categories row and product order are kept.
        if (hasProducts && !hasRecommendedItem) {
            val categoryItem = state.items.filterIsInstance<CategoriesItem>().firstOrNull()
            val productItems = state.items.filterIsInstance<ProductItem>()
            setState(
                state.copy(
                    items = buildListItems(categoryItem = categoryItem, productItems = productItems)
                )
            )
        }
    }

    private fun trackFilterSelected(viewId: String, filterValueId: String) {
        productListAnalyticsUseCase.logFilterSelected(contentContext, viewId, filterValueId)
    }

    private fun applyProductUpdate(product: Product) {
        // Only the ProductItem with the matching id is replaced, while the recommended row
        // delegates the swap to replaceProduct.
        val updatedItems = state.items.map { item ->
            when (item) {
                is ProductItem ->
                    if (item.id == product.id) ProductItem(product) else item
                is RecommendedItem -> item.replaceProduct(product)
                is CategoriesItem -> item
                is TitleItem -> item
                LoadingItem -> item
                LoadingMoreItem -> item
            }
        }
        setState(state.copy(items = updatedItems))
    }

    private companion object {
        /**
         * Threshold that productCount is compared against in buildListItems.
         */
        private const val MIN_PRODUCT_COUNT = 50
    }
}

/*
 * Drives the products list view model from plain views. It builds the content context from the
 * intent extras, initializes the view model with a FilterCommunicator, and feeds search text and
 * toggled filter values into that communicator. Filter buttons come from the productFilters
 * records whose viewId matches this view. Each state is rendered by rebuilding the banner, the
 * error, the my-visit button and one TextView row per item. Actions are shown as text, and OpenAd
 * also opens the ad.
 */
package com.dravono.apps.feature.items.list

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dravono.apps.R
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.ViewModelActivity
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.filter.FilterValue
import com.valsafen.android.internal.productlist.Product
import com.valsafen.android.internal.productslist.CategoriesItem
import com.valsafen.android.internal.productslist.LoadingItem
import com.valsafen.android.internal.productslist.LoadingMoreItem
import com.valsafen.android.internal.productslist.ProductItem
import com.valsafen.android.internal.productslist.ProductListType
import com.valsafen.android.internal.productslist.ProductsListItem
import com.valsafen.android.internal.productslist.ProductsListState
import com.valsafen.android.internal.productslist.RecommendedItem
import com.valsafen.android.internal.productslist.TitleItem

/**
 * The products list screen: one text row per item (a tap on a product toggles its bookmark, on the
 * recommended item tracks its first product), the banner (a tap opens its ad), the search, one
 * button per filter value, the my-visit shortcut, and the next page and refresh.
 * Extras: EXTRA_EVENT_ID or EXTRA_COMMUNITY_ID, EXTRA_VIEW_ID, optional EXTRA_CATEGORY_ID.
 */
class ProductsActivity : ViewModelActivity() {
    private val communicator = FilterCommunicator()
    /**
     * Selected value ids per filter id, kept in first-touched order. Filters left with no values
     * stay as keys but are dropped before sending.
     */
    private val selectedValues = linkedMapOf<String, MutableSet<String>>()
    private lateinit var viewModel: ProductsListViewModel
    /**
     * Products of the ProductItem rows in the last rendered state. Recommended-product tracking
     * receives them as the listed products.
     */
    private var listed: List<Product> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.products_activity)
        val app = application as DravonoApp
        viewModel = viewModel { app.productsListViewModel() }
        // The view id is required, so a missing extra fails here with NullPointerException. A
        // missing community id fails the same way when no event id is given.
        val viewId = intent.getStringExtra(EXTRA_VIEW_ID)!!
        val context = intent.getStringExtra(EXTRA_EVENT_ID)?.let { ContentContext.Event(it) }
            ?: ContentContext.Community(intent.getStringExtra(EXTRA_COMMUNITY_ID)!!)
        // The category id may be null.
        viewModel.initialize(context, viewId, intent.getStringExtra(EXTRA_CATEGORY_ID), communicator)

        val search = view<EditText>(R.id.products_search)
        view<View>(R.id.products_search_button).setOnClickListener { communicator.searchQuery.accept(search.text.toString()) }
        view<View>(R.id.products_my_visit).setOnClickListener { viewModel.emitShortcutState() }
        view<View>(R.id.products_more).setOnClickListener { viewModel.loadNextPage() }
        view<View>(R.id.products_refresh).setOnClickListener { viewModel.refresh() }
        val filters = view<LinearLayout>(R.id.products_filters)
        // Only filters for this view are shown, and each of their values becomes one button that
        // toggles that value.
        app.coreApi.list("productFilters").filter { it.get("viewId").asString == viewId }.forEach { filter ->
            filter.getAsJsonArray("values").map { it.asJsonObject }.forEach { value ->
                filters.addView(Button(this).apply {
                    text = value.get("name").asString
                    setOnClickListener { toggleFilterValue(filter.get("id").asString, value.get("id").asString) }
                })
            }
        }
        viewModel.viewState.observeForever(::render)
        viewModel.actions.observeForever { action ->
            if (action is ProductsListAction.OpenAd) app.adService.open(action.ad.adId, action.ad.targetUrl)
            view<TextView>(R.id.products_action).text = action.toString()
        }
        // The first page is requested only after viewState and actions are observed.
        viewModel.loadNextPage()
    }

    private fun toggleFilterValue(filterId: String, valueId: String) {
        val values = selectedValues.getOrPut(filterId) { mutableSetOf() }
        // remove returns false when the value was not selected, so a single call toggles it.
        // Tapping a value twice leaves it unselected.
        if (!values.remove(valueId)) values += valueId
        // Empty filters are dropped. For example, {color: {red}, size: {}} sends only
        // FilterValue("color", ["red"]).
        communicator.selectedFilters.accept(selectedValues.filterValues { it.isNotEmpty() }.map { FilterValue(it.key, it.value.toList()) })
    }

    private fun render(state: ProductsListState) {
        val banner = view<TextView>(R.id.products_banner)
        banner.text = state.banner?.let { getString(R.string.products_banner, it.adId) }
        // The listener reads the state captured by this render, so a tap reports the banner shown
        // at that moment.
        banner.setOnClickListener { state.banner?.let { viewModel.onAdClicked(it.adId) } }
        // An impression is reported on every render that has a banner, not once per ad.
        state.banner?.let { viewModel.onAdImpression(it.adId) }
        view<TextView>(R.id.products_error).text = state.error
        view<View>(R.id.products_my_visit).visibility = if (state.showMyVisitAction) View.VISIBLE else View.GONE
        listed = state.items.filterIsInstance<ProductItem>().map { it.product }
        val rows = view<LinearLayout>(R.id.products_rows)
        // All rows are rebuilt from scratch for each state.
        rows.removeAllViews()
        state.items.forEach { item -> rows.addView(TextView(this).apply { text = label(item); setPadding(16, 8, 16, 8); onTap(item) }) }
    }

    /**
     * The loading rows are matched by equality instead of with is.
     */
    private fun label(item: ProductsListItem): String = when (item) {
        is CategoriesItem -> getString(R.string.products_categories, item.categories.joinToString { it.name })
        is TitleItem -> item.title
        is RecommendedItem -> getString(R.string.products_recommended, item.totalCount, item.products.joinToString(transform = ::label))
        is ProductItem -> label(item.product)
        LoadingItem -> getString(R.string.products_loading)
        LoadingMoreItem -> getString(R.string.products_loading_more)
    }

    private fun label(product: Product) =
        if (product.context.isBookmarked) getString(R.string.products_bookmarked, product.name) else product.name

    /**
     * Only product rows and the recommended row react to taps. Other rows get no click listener.
     */
    private fun TextView.onTap(item: ProductsListItem) = when (item) {
        is ProductItem -> setOnClickListener { viewModel.toggleProductBookmark(item.product) }
        is RecommendedItem -> setOnClickListener {
            // first() throws NoSuchElementException if the recommended item has no products.
            viewModel.trackRecommendedProduct(item.products.first(), ProductListType.RECOMMENDED, listed)
        }
        else -> Unit
    }

    companion object {
        const val EXTRA_EVENT_ID = "eventId"
        const val EXTRA_COMMUNITY_ID = "communityId"
        const val EXTRA_VIEW_ID = "viewId"
        const val EXTRA_CATEGORY_ID = "categoryId"
    }
}

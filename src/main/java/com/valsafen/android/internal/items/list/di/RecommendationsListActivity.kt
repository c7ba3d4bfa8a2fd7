/*
 * Builds the recommendations screen by hand. onCreate reads the intent extras, gets the view model
 * from the app and wires the more button to loadNextPage. It then observes state and finally
 * starts the first load. render rebuilds every row from scratch on each new state, so each product
 * row gets a fresh click listener.
 */
package com.valsafen.android.internal.items.list.di

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dravono.apps.R
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.ViewModelActivity
import com.valsafen.android.internal.itemslist.ItemsState
import com.valsafen.android.internal.productlist.ProductListItem

/**
 * The recommendations list screen: one text row per item (a tap on a product toggles its
 * bookmark), how many are shown of how many, the error, and the next page.
 * Extras: EXTRA_VIEW_ID, EXTRA_EVENT_ID, optional EXTRA_CATEGORY_ID.
 */
class RecommendationsListActivity : ViewModelActivity() {
    private lateinit var viewModel: RecommendationsListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recommendations_activity)
        val app = application as DravonoApp
        viewModel = viewModel { app.recommendationsListViewModel() }
        // EXTRA_VIEW_ID and EXTRA_EVENT_ID are required, and a missing one throws at the !!; the
        // category may be null.
        viewModel.initialize(intent.getStringExtra(EXTRA_VIEW_ID)!!, intent.getStringExtra(EXTRA_CATEGORY_ID), intent.getStringExtra(EXTRA_EVENT_ID)!!)
        view<View>(R.id.recommendations_more).setOnClickListener { viewModel.loadNextPage() }
        // The observer is registered before onStart, so render sees the initial state at once as
        // well as every state the first load sets.
        viewModel.state.observeForever(::render)
        viewModel.onStart()
    }

    private fun render(state: ItemsState<ProductListItem>) {
        // Only product rows are counted, not loading rows. For example, 10 products plus a loading
        // row against a totalCount of 42 show 10 of 42.
        val products = state.items.filterIsInstance<ProductListItem.ProductItem>()
        view<TextView>(R.id.recommendations_total).text = getString(R.string.recommendations_total, products.size, viewModel.totalCount)
        view<TextView>(R.id.recommendations_error).text = state.error
        val rows = view<LinearLayout>(R.id.recommendations_rows)
        rows.removeAllViews()
        state.items.forEach { item ->
            rows.addView(TextView(this).apply {
                setPadding(16, 8, 16, 8)
                text = when (item) {
                    is ProductListItem.ProductItem -> item.product.run {
                        // Here context is the product's own context reached through run, not the
                        // activity's.
                        if (context.isBookmarked) getString(R.string.products_bookmarked, name) else name
                    }
                    ProductListItem.Loading -> getString(R.string.products_loading)
                }
                if (item is ProductListItem.ProductItem) setOnClickListener { viewModel.bookmark(item.product) }
            })
        }
    }

    companion object {
        const val EXTRA_VIEW_ID = "viewId"
        const val EXTRA_CATEGORY_ID = "categoryId"
        const val EXTRA_EVENT_ID = "eventId"
    }
}

/*
 * Shows one exhibitor list view and passes user input to ExhibitorsListViewModel through a
 * FilterCommunicator. Search text and checked filter values go into the communicator's relays, and
 * the filter options it publishes are drawn as checkboxes. Each state from the view model is
 * rendered into the adapter, the banner and the error view. The layout button cycles the row
 * style, which overrides the grid or list mode the view model reports. onCreate attaches every
 * observer before it calls initialize, so the first state and filter options already have
 * receivers.
 */
package com.dravono.apps.feature.exhibitors.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.ViewModelActivity
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.exhibitor.ExhibitorGroupHeader
import com.valsafen.android.internal.exhibitor.ExhibitorAdapter
import com.valsafen.android.internal.exhibitor.ExhibitorAdapter.Style
import com.valsafen.android.internal.exhibitorlist.ExhibitorListState
import com.valsafen.android.internal.exhibitor.ExhibitorListItem
import com.valsafen.android.internal.filter.FilterOption
import com.valsafen.android.internal.filter.FilterValue
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The exhibitors of an event (EXTRA_EVENT_ID) or a community (EXTRA_COMMUNITY_ID) in one list view
 * (EXTRA_VIEW_ID): a search, the view's filter values, its banner and the rows, in the view's mode
 * until the layout button picks another style.
 */
class ExhibitorsListActivity : ViewModelActivity() {

    private val communicator = FilterCommunicator()
    private val disposables = CompositeDisposable()
    /**
     * Checked value ids per filter id. Insertion order is kept, so the sent FilterValue list
     * follows the order in which filters were first touched. A filter whose values are all
     * unchecked stays here with an empty set.
     */
    private val selectedValues = linkedMapOf<String, MutableSet<String>>()
    private lateinit var viewModel: ExhibitorsListViewModel
    private lateinit var adapter: ExhibitorAdapter
    private lateinit var list: RecyclerView
    private lateinit var banner: TextView
    private lateinit var error: TextView
    private lateinit var filters: LinearLayout
    /**
     * Null until the layout button is first pressed. shownStyle holds the style the list currently
     * uses, so render rebuilds the layout manager only when the style changes.
     */
    private var pickedStyle: Style? = null
    private var shownStyle: Style? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exhibitors_list_activity)
        val app = application as DravonoApp
        viewModel = viewModel { app.exhibitorsListViewModel() }

        val message = view<TextView>(R.id.message)
        adapter = ExhibitorAdapter(
            app.coloring,
            onExhibitorClicked = { message.text = getString(R.string.exhibitors_opened_exhibitor, it.name) },
            onBookmarkClicked = viewModel::toggleBookmarkState,
        )
        list = view(R.id.list)
        list.adapter = adapter
        banner = view(R.id.banner)
        error = view(R.id.error)
        filters = view(R.id.filters)
        val search = view<EditText>(R.id.search_input)
        view<View>(R.id.search_button).setOnClickListener { communicator.searchQuery.accept(search.text.toString()) }
        view<View>(R.id.layout_button).setOnClickListener {
            // Steps to the Style after the one shown, wrapping around, and starts from LIST when
            // nothing is shown yet. For example, with three entries and the one at ordinal 2
            // shown, (2 + 1) % 3 = 0 picks the first entry.
            pickedStyle = Style.entries[((shownStyle ?: Style.LIST).ordinal + 1) % Style.entries.size]
            // Renders the last state again so the new style applies without waiting for a new
            // state.
            viewModel.state.value?.let(::render)
        }
        banner.setOnClickListener { viewModel.state.value?.banner?.let { viewModel.onAdClicked(it.adId) } }

        // showFilters builds views, so the options are delivered on the main thread.
        disposables.add(communicator.filters.observeOn(app.baseDependencies.schedulers.mainThread()).subscribe(::showFilters))
        viewModel.state.observeForever(::render)
        viewModel.events.observeForever { event ->
            when (event) {
                is ExhibitorsListEvent.OpenBannerAd -> {
                    app.adService.open(event.ad.adId, event.ad.targetUrl)
                    message.text = getString(R.string.exhibitors_opened_ad, event.ad.adId)
                }
            }
        }
        // An event id takes priority. Without one, the community id is required, and
        // requireNotNull throws IllegalArgumentException if it is absent, as it does for a missing
        // view id.
        val eventId = intent.getStringExtra(EXTRA_EVENT_ID)
        val listContext = if (eventId != null) ExhibitorListContext.Event(eventId)
        else ExhibitorListContext.Community(requireNotNull(intent.getStringExtra(EXTRA_COMMUNITY_ID)))
        viewModel.initialize(listContext, requireNotNull(intent.getStringExtra(EXTRA_VIEW_ID)), communicator)
    }

    private fun render(state: ExhibitorListState<ExhibitorListItem>) {
        // A style picked with the layout button overrides the view model's grid-or-list choice.
        val style = pickedStyle ?: if (viewModel.isGridLayout) Style.GRID else Style.LIST
        if (style != shownStyle) showStyle(style)
        adapter.items = state.items
        banner.apply {
            text = state.banner?.let { getString(R.string.exhibitors_banner, it.adId, it.targetUrl) }
            visibility = if (state.banner == null) View.GONE else View.VISIBLE
            // The banner is viewed once it is on screen.
            state.banner?.let { post { viewModel.onAdViewed(it.adId) } }
        }
        error.apply {
            text = state.error
            visibility = if (state.error == null) View.GONE else View.VISIBLE
        }
    }

    private fun showStyle(style: Style) {
        shownStyle = style
        adapter.style = style
        // Columns per row are 2 for GRID, 6 for SIMPLE and 1 for any other style. One column uses
        // a linear layout instead of a grid.
        val columns = when (style) {
            Style.GRID -> 2
            Style.SIMPLE -> 6
            else -> 1
        }
        list.layoutManager = if (columns == 1) LinearLayoutManager(this) else GridLayoutManager(this, columns).apply {
            // Group headers take a whole line.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Returning the full column count makes a header fill its row. For example, in a
                // 2-column grid a header takes both spans and the next item starts a new row.
                override fun getSpanSize(position: Int) = if (adapter.items[position] is ExhibitorGroupHeader) columns else 1
            }
        }
        // Only GRID counts as grid mode here, so SIMPLE reports false even though it is laid out
        // as a grid.
        viewModel.setGridMode(style == Style.GRID)
    }

    /**
     * Rebuilds every checkbox, one per value of each filter, and restores checked state from
     * selectedValues so that republished options keep the user's picks.
     */
    private fun showFilters(filters: List<FilterOption>) {
        this.filters.removeAllViews()
        for (filter in filters) for (value in filter.values) {
            this.filters.addView(CheckBox(this).apply {
                text = value.name
                // isChecked is set before the listener is attached, so restoring it sends no
                // selection.
                isChecked = selectedValues[filter.id]?.contains(value.id) == true
                setOnCheckedChangeListener { _, checked ->
                    val values = selectedValues.getOrPut(filter.id) { mutableSetOf() }
                    if (checked) values += value.id else values -= value.id
                    // Sends the whole selection each time, including filters with empty sets, as
                    // FilterValue(filterId, valueIds).
                    communicator.selectedFilters.accept(selectedValues.map { FilterValue(it.key, it.value.toList()) })
                }
            })
        }
    }

    override fun onDestroy() {
        // Disposes the subscription to the communicator's filter options.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_EVENT_ID = "eventId"
        const val EXTRA_COMMUNITY_ID = "communityId"
        const val EXTRA_VIEW_ID = "viewId"

        /**
         * Always puts the view id, plus either the event id or the community id, which matches how
         * onCreate chooses the list context.
         */
        fun intent(context: Context, listContext: ExhibitorListContext, viewId: String): Intent =
            Intent(context, ExhibitorsListActivity::class.java).putExtra(EXTRA_VIEW_ID, viewId).apply {
                when (listContext) {
                    is ExhibitorListContext.Event -> putExtra(EXTRA_EVENT_ID, listContext.eventId)
                    is ExhibitorListContext.Community -> putExtra(EXTRA_COMMUNITY_ID, listContext.communityId)
                }
            }
    }
}

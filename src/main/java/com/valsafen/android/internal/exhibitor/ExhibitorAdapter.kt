/*
 * Maps a flat list of ExhibitorListItem rows to view types. An exhibitor's type is the current
 * style's ordinal, while headers and loading rows use constants set above those ordinals;
 * onCreateViewHolder turns the types back into holders, and onBindViewHolder binds by the item's
 * class. Setting style or items redraws the whole list. Clicks come back by position through
 * onItemClicked and onBookmarkChanged, and the exhibitor holders are handed the adapter itself.
 */
package com.valsafen.android.internal.exhibitor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.theme.Coloring

/**
 * Shows exhibitor list rows: exhibitors in the adapter's style, group headers and loading rows.
 * A tap on an exhibitor and a change of its bookmark button go to the callbacks.
 */
class ExhibitorAdapter(
    private val coloring: Coloring,
    private val onExhibitorClicked: (Exhibitor) -> Unit,
    private val onBookmarkClicked: (Exhibitor) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class Style { LIST, GRID, CARD, SIMPLE }

    var style = Style.LIST
        set(value) {
            field = value
            // A new style changes every exhibitor row's view type, so a full refresh is needed for
            // holders of the new kind to be created.
            notifyDataSetChanged()
        }

    var items: List<ExhibitorListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * Example: with style GRID, an exhibitor row gets type 1, a header gets 10 and a loading row
     * gets 11.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Exhibitor -> style.ordinal
        is ExhibitorGroupHeader -> HEADER
        LoadingItem -> LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        Style.LIST.ordinal -> ExhibitorViewHolder.createList(parent, this)
        Style.GRID.ordinal -> ExhibitorViewHolder.createGrid(parent, this)
        Style.CARD.ordinal -> ExhibitorViewHolder.createCard(parent, this)
        Style.SIMPLE.ordinal -> ExhibitorSimpleViewHolder.create(parent)
        // The padding values are raw pixels, not dp.
        HEADER -> object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(16, 24, 16, 8) }) {}
        else -> object : RecyclerView.ViewHolder(View(parent.context).apply {
            // Any view type not matched above, LOADING included, gets this placeholder, with its
            // 64 height and margins in raw pixels.
            setBackgroundColor(LOADING_COLOR)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 64).apply { setMargins(8, 8, 8, 8) }
        }) {}
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is Exhibitor -> (holder as BaseViewHolder<Exhibitor>).bind(item, coloring)
            is ExhibitorGroupHeader -> (holder.itemView as TextView).apply {
                text = item.title
                setTextColor(coloring.accentColor)
            }
            LoadingItem -> Unit
        }
    }

    /**
     * items[position] throws for a position past the end, where onBookmarkChanged uses getOrNull;
     * non-exhibitor rows are ignored in both.
     */
    fun onItemClicked(position: Int) {
        (items[position] as? Exhibitor)?.let(onExhibitorClicked)
    }

    /** The row's exhibitor is toggled by the callback; isBookmarked is the button's new state. */
    fun onBookmarkChanged(position: Int, isBookmarked: Boolean) {
        (items.getOrNull(position) as? Exhibitor)?.let(onBookmarkClicked)
    }

    private companion object {
        /**
         * These are kept above the style ordinals 0 to 3 so the view types never collide.
         */
        const val HEADER = 10
        const val LOADING = 11
        /**
         * The Long literal is narrowed with toInt to the ARGB Int that setBackgroundColor takes.
         */
        const val LOADING_COLOR = 0xFFE0E0E0.toInt()
    }
}

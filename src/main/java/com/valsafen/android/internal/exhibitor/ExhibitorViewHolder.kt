/*
 * Binds exhibitors to grid, card or list rows and forwards row clicks and bookmark toggles to
 * ExhibitorAdapter by adapter position. Each factory inflates its layout and picks out that
 * layout's renderer and bookmark button, so bind works the same for all three. Grid and card rows
 * always hide the type, and list rows never do. The bookmark button is shown, checked or hidden
 * from the exhibitor context's Bookmark state, and its event listener is set again on every bind.
 */
package com.valsafen.android.internal.exhibitor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dravono.apps.core.ui.utils.SparkButton
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.bookmark.Bookmark
import com.valsafen.android.internal.databinding.ExhibitorCardItemBinding
import com.valsafen.android.internal.databinding.ExhibitorGridItemBinding
import com.valsafen.android.internal.databinding.ExhibitorListItemBinding
import com.valsafen.android.internal.extensions.getInflaterFromNotNull
import com.valsafen.android.internal.renderer.ExhibitorDataRenderer
import com.valsafen.android.internal.sparkbutton.SparkEventListener
import com.valsafen.android.internal.theme.Coloring

/**
 * ViewHolder for exhibitors shown as grid, card or list items.
 */
class ExhibitorViewHolder(
        view: View,
        private val exhibitorDataRenderer: ExhibitorDataRenderer,
        private val bookmarkButton: SparkButton,
        private val adapter: ExhibitorAdapter,
        private val alwaysHideType: Boolean = false
) : BaseViewHolder<Exhibitor>(view) {

    init {
        // Clips the row's content to the outline of its background.
        itemView.clipToOutline = true
        view.setOnClickListener { v ->
            val position = bindingAdapterPosition
            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) once the holder no longer
            // maps to an adapter item, e.g. during a removal, so such clicks are dropped.
            if (position >= 0) {
                adapter.onItemClicked(position)
            }
        }
    }

    companion object {
        fun createGrid(
                parent: ViewGroup,
                adapter: ExhibitorAdapter
        ): ExhibitorViewHolder {
            val binding = ExhibitorGridItemBinding.inflate(
                    parent.getInflaterFromNotNull(),
                    parent,
                    false
            )
            // Grid rows take the bookmark button from inside the exhibitor info view and always
            // hide the type.
            return ExhibitorViewHolder(
                    view = binding.root,
                    exhibitorDataRenderer = binding.exhibitorInfo.renderer,
                    bookmarkButton = binding.exhibitorInfo.binding.bookmarkButton,
                    adapter = adapter,
                    alwaysHideType = true
            )
        }

        fun createCard(
                parent: ViewGroup,
                adapter: ExhibitorAdapter
        ): ExhibitorViewHolder {
            val binding = ExhibitorCardItemBinding.inflate(
                    parent.getInflaterFromNotNull(),
                    parent,
                    false
            )
            // Card rows are wired the same way as grid rows.
            return ExhibitorViewHolder(
                    view = binding.root,
                    exhibitorDataRenderer = binding.exhibitorInfo.renderer,
                    bookmarkButton = binding.exhibitorInfo.binding.bookmarkButton,
                    adapter = adapter,
                    alwaysHideType = true
            )
        }

        fun createList(
                parent: ViewGroup,
                adapter: ExhibitorAdapter
        ): ExhibitorViewHolder {
            val binding = ExhibitorListItemBinding.inflate(
                    parent.getInflaterFromNotNull(),
                    parent,
                    false
            )
            // List rows take the bookmark button from the row binding itself and keep
            // alwaysHideType at its false default.
            return ExhibitorViewHolder(
                    view = binding.root,
                    exhibitorDataRenderer = binding.exhibitorInfo.renderer,
                    bookmarkButton = binding.bookmarkButton,
                    adapter = adapter
            )
        }
    }

    private fun onBookmarkToggled(isBookmarked: Boolean) {
        // The adapter receives a position rather than the exhibitor, so it looks up which item
        // changed from its own data.
        adapter.onBookmarkChanged(bindingAdapterPosition, isBookmarked)
    }

    private fun bindBookmark(
            data: Bookmark,
            coloring: Coloring
    ) {
        // Pending shows the button unchecked with the same colors as Loaded, so the row looks
        // identical until the real state arrives.
        when (data) {
            is Bookmark.Supported.Loaded  -> {
                bookmarkButton.setColors(coloring.accentColor, coloring.accentColor)
                bookmarkButton.setActiveImageTint(coloring.accentColor)
                bookmarkButton.setChecked(data.isBookmarked)
                bookmarkButton.visibility = View.VISIBLE
            }

            is Bookmark.Supported.Pending -> {
                bookmarkButton.setColors(coloring.accentColor, coloring.accentColor)
                bookmarkButton.setActiveImageTint(coloring.accentColor)
                bookmarkButton.setChecked(false)
                bookmarkButton.visibility = View.VISIBLE
            }

            is Bookmark.Unsupported -> {
                // GONE removes the button from the layout for exhibitors that cannot be
                // bookmarked.
                bookmarkButton.visibility = View.GONE
            }
        }
    }

    override fun bind(item: Exhibitor, coloring: Coloring) {
        super.bind(item, coloring)
        exhibitorDataRenderer.render(
                title = item.name,
                subtitle = item.group,
                boothName = item.booth,
                imageUrl = item.image
        )
        exhibitorDataRenderer.applyColoring(coloring)
        // hideType runs after render, so it takes effect over whatever render showed.
        if (alwaysHideType) exhibitorDataRenderer.hideType()
        bindBookmark(item.context.bookmark, coloring)

        // Set after bindBookmark, so the setChecked calls above happen before this bind's listener
        // is installed.
        bookmarkButton.setEventListener(object : SparkEventListener {
            override fun onEventAnimationEnd(button: ImageView?, buttonState: Boolean) {
                // An uncheck is reported here at the end of the animation, in addition to any
                // report made from onEvent.
                if (!buttonState) {
                    onBookmarkToggled(false)
                }
            }

            override fun onEventAnimationStart(button: ImageView?, buttonState: Boolean) {
            }

            override fun onEvent(button: ImageView?, buttonState: Boolean) {
                // Reports the new checked state as soon as the button fires the event, for both
                // checking and unchecking.
                onBookmarkToggled(buttonState)
            }
        })
    }
}

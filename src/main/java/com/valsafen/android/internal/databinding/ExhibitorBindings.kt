/*
 * Hand-written view bindings for five exhibitor layouts. Each companion inflate goes through the
 * private helper and casts the root to the type that layout must have. The constructor then looks
 * up the child views once with requireViewById, so a missing id fails at inflation instead of on
 * first use. The private constructors leave inflate as the only way to make a binding.
 */
package com.valsafen.android.internal.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.dravono.apps.R
import com.dravono.apps.core.ui.utils.SparkButton
import com.valsafen.android.internal.renderer.ExhibitorInfoView

// View bindings of the exhibitor layouts, written as the view-binding generator would make them.

private fun <T : View> View.child(id: Int): T = ViewCompat.requireViewById(this, id)

/**
 * The view is always inflated detached, so the layout params come from parent and the inflated
 * root itself is returned. It is added afterwards only when asked, and attachToParent true with a
 * null parent throws at the !!.
 */
private fun inflate(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attachToParent) parent!!.addView(it) }

/**
 * The cast in inflate requires exhibitor_info's root to be a LinearLayout; any other root throws
 * ClassCastException.
 */
class ExhibitorInfoBinding private constructor(val root: LinearLayout) {
    val image: ImageView = root.child(R.id.image)
    val title: TextView = root.child(R.id.title)
    val subtitle: TextView = root.child(R.id.subtitle)
    val booth: TextView = root.child(R.id.booth)
    val type: TextView = root.child(R.id.type)
    val bookmarkButton: SparkButton = root.child(R.id.bookmark_button)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ExhibitorInfoBinding(inflate(inflater, R.layout.exhibitor_info, parent, attachToParent) as LinearLayout)
    }
}

/**
 * The grid, card and list bindings differ only in their layout; all three wrap an
 * ExhibitorInfoView under a FrameLayout root.
 */
class ExhibitorGridItemBinding private constructor(val root: FrameLayout) {
    val exhibitorInfo: ExhibitorInfoView = root.child(R.id.exhibitor_info)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ExhibitorGridItemBinding(inflate(inflater, R.layout.exhibitor_grid_item, parent, attachToParent) as FrameLayout)
    }
}

class ExhibitorCardItemBinding private constructor(val root: FrameLayout) {
    val exhibitorInfo: ExhibitorInfoView = root.child(R.id.exhibitor_info)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ExhibitorCardItemBinding(inflate(inflater, R.layout.exhibitor_card_item, parent, attachToParent) as FrameLayout)
    }
}

class ExhibitorListItemBinding private constructor(val root: FrameLayout) {
    val exhibitorInfo: ExhibitorInfoView = root.child(R.id.exhibitor_info)
    val bookmarkButton: SparkButton = root.child(R.id.bookmark_button)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ExhibitorListItemBinding(inflate(inflater, R.layout.exhibitor_list_item, parent, attachToParent) as FrameLayout)
    }
}

class ExhibitorSimpleItemBinding private constructor(val root: FrameLayout) {
    /**
     * The same view as root, exposed under a second name; it is not looked up as a child.
     */
    val imageContainer: FrameLayout = root
    val image: ImageView = root.child(R.id.image)
    val iconPlaceholder: TextView = root.child(R.id.icon_placeholder)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ExhibitorSimpleItemBinding(inflate(inflater, R.layout.exhibitor_simple_item, parent, attachToParent) as FrameLayout)
    }
}

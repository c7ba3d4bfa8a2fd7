/*
 * Fills an exhibitor info binding. render sets the texts and the logo, applyColoring tints the
 * title and booth, and hideType removes the type view.
 */
package com.valsafen.android.internal.renderer

import android.view.View
import android.widget.TextView
import com.valsafen.android.internal.databinding.ExhibitorInfoBinding
import com.valsafen.android.internal.image.updateImage
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.ui.R

/** Shows an exhibitor's data in an exhibitor info view; a missing subtitle or booth is hidden. */
class ExhibitorDataRenderer(private val binding: ExhibitorInfoBinding) {

    fun render(title: String, subtitle: String?, boothName: String?, imageUrl: String?) {
        binding.title.text = title
        binding.subtitle.showText(subtitle)
        // The booth is wrapped in the exhibitor_booth string resource; a null booth hides the view
        // instead.
        binding.booth.showText(boothName?.let { binding.root.context.getString(R.string.exhibitor_booth, it) })
        binding.image.updateImage(imageUrl, R.drawable.exhibitor_placeholder)
    }

    fun applyColoring(coloring: Coloring) {
        binding.title.setTextColor(coloring.textColor)
        binding.booth.setTextColor(coloring.accentColor)
    }

    fun hideType() {
        // GONE rather than invisible, so the type takes no space in the layout.
        binding.type.visibility = View.GONE
    }

    private fun TextView.showText(value: String?) {
        text = value
        // The text is set before the visibility, so a hidden view also holds no old text.
        visibility = if (value == null) View.GONE else View.VISIBLE
    }
}

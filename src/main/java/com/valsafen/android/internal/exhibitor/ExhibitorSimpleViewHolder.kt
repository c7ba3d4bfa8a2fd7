/*
 * Shows an exhibitor as a compact logo tile: its image when a URL exists, otherwise its initial
 * letter in the theme's text color. Instances come only from create, which inflates the layout for
 * the parent without attaching it. Each bind call sets image, initial, visibility and background
 * again, so nothing from a previously bound exhibitor is left on a reused holder.
 */
package com.valsafen.android.internal.exhibitor

import android.view.View
import android.view.ViewGroup
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.databinding.ExhibitorSimpleItemBinding
import com.valsafen.android.internal.extensions.context
import com.valsafen.android.internal.extensions.getInflaterFromNotNull
import com.valsafen.android.internal.image.updateImage
import androidx.core.content.ContextCompat
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.ui.R

class ExhibitorSimpleViewHolder private constructor(
        private val binding: ExhibitorSimpleItemBinding
) : BaseViewHolder<Exhibitor>(binding.root) {

    companion object {
        fun create(
                parent: ViewGroup
        ): ExhibitorSimpleViewHolder {
            // attachToParent is false because the RecyclerView adds the item view itself.
            val binding = ExhibitorSimpleItemBinding.inflate(
                    parent.getInflaterFromNotNull(),
                    parent,
                    false
            )
            return ExhibitorSimpleViewHolder(binding)
        }
    }

    override fun bind(item: Exhibitor, coloring: Coloring) {
        super.bind(item, coloring)
        binding.image.let { image ->
            image.updateImage(item.image, R.drawable.exhibitor_placeholder)
            // INVISIBLE rather than GONE keeps the image view's space in the layout while the
            // initial is shown.
            image.visibility = if (item.image == null) View.INVISIBLE else View.VISIBLE
        }
        // Empty names give null, which clears the text; e.g. "acme" shows "A".
        binding.iconPlaceholder.text = item.name.firstOrNull()?.uppercaseChar()?.toString()
        binding.iconPlaceholder.setTextColor(coloring.textColor)
        // The exact inverse of the image visibility above, so only one of image and initial is
        // visible.
        binding.iconPlaceholder.visibility = if (item.image != null) View.GONE else View.VISIBLE
        binding.imageContainer.background = ContextCompat.getDrawable(context, R.color.exhibitor_image_background)
    }
}

package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.valsafen.android.internal.theme.Coloring

/**
 *  Displays an indeterminate loading indicator.
 */
class DravonoLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs, android.R.attr.progressBarStyle) {

    init {
        // Indeterminate mode is forced whatever the XML attributes say.
        isIndeterminate = true
    }

    fun setColoring(coloring: Coloring) {
        indeterminateDrawable.apply {
            // The tint applies to the current indeterminate drawable, so replacing that drawable
            // later drops it.
            setTint(coloring.accentColor)
        }
    }

    /** Changes the visibility to [View.INVISIBLE], keeping the space of the loader in the layout.
     */
    fun hide() {
        visibility = View.INVISIBLE
    }

    fun show() {
        visibility = View.VISIBLE
    }
}

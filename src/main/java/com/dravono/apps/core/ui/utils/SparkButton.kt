package com.dravono.apps.core.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.valsafen.android.internal.sparkbutton.SparkEventListener

/**
 * A checkable image button: a tap flips it and tells its SparkEventListener. Checked, its image
 * takes the active tint and its ring the primary colour; unchecked, the image is grey and the ring
 * takes the secondary colour. It plays no animation.
 */
class SparkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs), Checkable {

    private var checked = false
    private var primaryColor = Color.GRAY
    private var secondaryColor = Color.GRAY
    private var activeImageTint = Color.GRAY
    private var listener: SparkEventListener? = null

    init {
        setOnClickListener {
            toggle()
            listener?.onEvent(this, checked)
        }
        refresh()
    }

    fun setColors(@ColorInt primaryColor: Int, @ColorInt secondaryColor: Int) {
        this.primaryColor = primaryColor
        this.secondaryColor = secondaryColor
        refresh()
    }

    fun setActiveImageTint(@ColorInt color: Int) {
        activeImageTint = color
        refresh()
    }

    fun setEventListener(listener: SparkEventListener) {
        this.listener = listener
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refresh()
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() = setChecked(!checked)

    private fun refresh() {
        imageTintList = ColorStateList.valueOf(if (checked) activeImageTint else Color.LTGRAY)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(4, if (checked) primaryColor else secondaryColor)
        }
    }
}

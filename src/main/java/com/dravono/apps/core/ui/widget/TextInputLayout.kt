/*
 * Wraps an EditText child in a vertical layout with a counter view that shows the text length
 * against counterMaxLength. The counter is inflated and added in init before the styled attributes
 * run the property setters. When an EditText arrives, addView stores it, registers this layout as
 * its TextWatcher and calls updateCounter. After that, each text change refreshes only the counter
 * text.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.valsafen.android.internal.b40.f

/**
 * A widget providing helpers and lifecycle for text inputs.
 */
class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TextWatcher {

    /**
     * The input field declared inside the layout.
     */
    private lateinit var editText: EditText

    private val counterView: TextView

    /**
     * Whether to display the character counter.
     */
    var counterEnabled: Boolean = false
        set(value) {
            field = value
            setCounterEnabledInternal(value)
        }

    /**
     * The max number of characters for the counter.
     *
     * Defaulting to -1 internally, in which case no length filter is applied.
     */
    var counterMaxLength: Int = -1
        set(value) {
            field = value
            updateCounter()
        }

    /**
     * counterView is assigned before the attributes are read, because the counterEnabled setter
     * changes its visibility.
     */
    init {
        orientation = VERTICAL
        counterView = inflate(context, f.m.G0, null) as TextView
        addView(counterView)

        context.theme.obtainStyledAttributes(
            attrs,
            f.s.nE,
            defStyleAttr,
            0,
        ).apply {
            try {
                counterEnabled = getBoolean(f.s.GE, counterEnabled)
                counterMaxLength = getInteger(f.s.HE, counterMaxLength)
            } finally {
                this.recycle()
            }
        }
    }

    private fun updateCounter() {
        // Attributes set counterMaxLength in init before any EditText exists, so this returns
        // until addView supplies one.
        if (!::editText.isInitialized) return
        val et = editText
        counterView.text = context.getString(
            f.q.bl,
            et.text.length.toString(),
            counterMaxLength.toString(),
        )
        // Assigning filters replaces every filter on the field: 20 limits input to 20 characters,
        // while 0 or the default -1 leaves no filter.
        et.filters = if (counterMaxLength > 0) {
            arrayOf(InputFilter.LengthFilter(counterMaxLength))
        } else {
            emptyArray()
        }
    }

    private fun setCounterEnabledInternal(enabled: Boolean) {
        counterView.visibility = if (enabled) VISIBLE else GONE
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is EditText) {
            editText = child
            child.filters = arrayOf(InputFilter.LengthFilter(counterMaxLength))
            child.addTextChangedListener(this)
            // Index 0 places the field above the counter, whatever index the caller asked for.
            super.addView(child, 0, params)
            // Because this runs after the line above, the filter is then reset under the
            // counterMaxLength > 0 rule.
            updateCounter()
        } else {
            super.addView(child, index, params)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Typing a sixth character passes "6" and the max as format arguments, and the filters stay as
     * last set.
     */
    override fun afterTextChanged(editable: Editable) {
        counterView.text = context.getString(
            f.q.bl,
            editable.length.toString(),
            counterMaxLength.toString(),
        )
    }
}

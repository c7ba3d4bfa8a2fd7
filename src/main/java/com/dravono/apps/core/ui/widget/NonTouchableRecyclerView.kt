/*
 * Blocks all touch input to the list and its items unless isTouchEnabled is true.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads

class NonTouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Starts as false, so a new list ignores touches until the flag is set.
     */
    var isTouchEnabled: Boolean = false

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return isTouchEnabled && super.onTouchEvent(e)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While disabled, this returns before dispatching, so child views get no events either.
        return isTouchEnabled && super.dispatchTouchEvent(ev)
    }
}

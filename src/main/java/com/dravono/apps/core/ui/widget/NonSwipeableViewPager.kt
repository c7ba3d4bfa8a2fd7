/*
 * Stops the pager from reacting to touches unless isPagingEnabled is true. While it is false, both
 * the interception and the touch handling return false, so swipes do not change pages. Child views
 * can still get events, because the pager never intercepts.
 */
package com.dravono.apps.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.JvmOverloads

class NonSwipeableViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Starts as false, so swiping is off until the flag is set.
     */
    var isPagingEnabled = false

    /**
     * Declining to intercept leaves events with the children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isPagingEnabled) {
            return super.onInterceptTouchEvent(event)
        } else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here means the pager does not consume the gesture.
        return if (isPagingEnabled) {
            return super.onTouchEvent(event)
        } else false
    }
}

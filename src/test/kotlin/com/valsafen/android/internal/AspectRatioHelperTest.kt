/*
 * Checks AspectRatioHelper on a plain View in three ways: the measure specs getSizes returns for
 * unknown, FIT and FILL content within a 1000 by 500 AT_MOST bound, which calls request a new
 * layout, and how clear treats the view's parent.
 */
package com.valsafen.android.internal

import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import com.valsafen.android.api.player.AspectRatio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AspectRatioHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val view = View(context)
    private val helper = AspectRatioHelper(view)
    private val widthSpec = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST)
    private val heightSpec = MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST)

    /**
     * Measuring and laying out clear the view's pending layout request, so a later
     * isLayoutRequested shows whether the helper asked for one since.
     */
    private fun laidOut() {
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, 100, 100)
    }

    @Test
    fun sizesForFitFillAndUnknownContent() {
        val unknown = helper.getSizes(widthSpec, heightSpec)
        // With no content size set, the input specs come back unchanged.
        assertEquals(widthSpec to heightSpec, unknown.first to unknown.second)

        helper.setParams(AspectRatio.FIT, 1920, 1080)
        val fit = helper.getSizes(widthSpec, heightSpec)
        // FIT is bound by height: 500 × 1920 / 1080 is 888.9, cut to 888, and both specs become
        // EXACTLY.
        assertEquals(MeasureSpec.makeMeasureSpec(888, MeasureSpec.EXACTLY), fit.first)
        assertEquals(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), fit.second)

        helper.setAspectRatio(AspectRatio.FILL)
        val fill = helper.getSizes(widthSpec, heightSpec)
        // FILL returns the input specs unchanged.
        assertEquals(widthSpec to heightSpec, fill.first to fill.second)
    }

    @Test
    fun relayoutOnlyOnRealChangesExceptSetSize() {
        helper.setParams(AspectRatio.FIT, 16, 9)
        laidOut()
        helper.setParams(AspectRatio.FIT, 16, 9)
        assertFalse(view.isLayoutRequested)
        helper.setAspectRatio(AspectRatio.FIT)
        // Setting the same params or the same aspect ratio again requests no layout.
        assertFalse(view.isLayoutRequested)

        helper.setParams(AspectRatio.FIT, 4, 3)
        assertTrue(view.isLayoutRequested)
        laidOut()
        helper.setSize(4, 3)
        // setSize requests a layout even with the size it already has.
        assertTrue(view.isLayoutRequested)
        laidOut()
        helper.setAspectRatio(AspectRatio.FILL)
        assertTrue(view.isLayoutRequested)
        assertEquals(AspectRatio.FILL, helper.aspectRatio)
    }

    @Test
    fun clearReaddsTheViewLastInItsParent() {
        // On a view without a parent, clear completes without throwing.
        helper.clear()
        val parent = FrameLayout(context)
        parent.addView(view)
        val other = View(context)
        parent.addView(other)
        helper.clear()
        assertSame(view.parent, parent)
        // clear removes the view and adds it back, now after its sibling.
        assertEquals(1, parent.indexOfChild(view))
        assertEquals(0, parent.indexOfChild(other))
    }
}

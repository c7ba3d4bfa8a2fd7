/*
 * Robolectric tests, drawing with native graphics, for three widgets: the loader's show, hide and
 * accent tint, a NonSwipeableViewPager that refuses touches until isPagingEnabled is set, and a
 * NonTouchableRecyclerView that consumes touches only once isTouchEnabled is true. Each test
 * builds its widget from the running application and lays it out by hand, because no activity
 * hosts it. Each test then feeds the widget a synthetic ACTION_DOWN from down().
 */
package com.dravono.apps.core.ui.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.dravono.apps.android.DravonoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DravonoLoaderTest {
    /**
     * The cast fails unless the running application is the app class. Its coloring supplies the
     * accent colour the loader test expects.
     */
    private val app = RuntimeEnvironment.getApplication() as DravonoApp

    /**
     * Each call obtains a new down event at (10, 10), which lies inside the 100×100 bounds the
     * tests lay out, so the touch lands on the widget.
     */
    private fun down() = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0)

    @Test
    fun loaderShowsHidesAndTakesTheAppsAccentColour() {
        val loader = DravonoLoader(app)
        assertTrue(loader.isIndeterminate)
        loader.hide()
        assertEquals(View.INVISIBLE, loader.visibility)
        loader.show()
        assertEquals(View.VISIBLE, loader.visibility)

        // A plain white drawable is swapped in so that one drawn pixel shows only the tint
        // setColoring applies. A pixel equal to the accent shows that the tint replaced the white.
        loader.indeterminateDrawable = ColorDrawable(Color.WHITE)
        loader.setColoring(app.coloring)
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // The 1×1 bounds are set first, because a drawable with empty bounds draws nothing into
        // the bitmap.
        loader.indeterminateDrawable.apply { setBounds(0, 0, 1, 1) }.draw(Canvas(bitmap))
        assertEquals(app.coloring.accentColor, bitmap.getPixel(0, 0))
    }

    @Test
    fun viewPagerTakesTouchesOnlyWhenPagingIsEnabled() {
        val pager = NonSwipeableViewPager(app)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 2
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(app).also { container.addView(it) }
        }
        // Layout gives the pager a 100×100 size. With paging off, both the intercept check and the
        // touch handler must refuse the down event.
        pager.layout(0, 0, 100, 100)
        assertFalse(pager.onInterceptTouchEvent(down()))
        assertFalse(pager.onTouchEvent(down()))
        // Turning paging on makes the same kind of event consumed.
        pager.isPagingEnabled = true
        assertTrue(pager.onTouchEvent(down()))
    }

    @Test
    fun recyclerViewPassesTouchesOnlyWhenEnabled() {
        val list = NonTouchableRecyclerView(app)
        list.layoutManager = LinearLayoutManager(app)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 30
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(app).apply { minimumHeight = 40 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        // The list is given a parent before it is measured and laid out.
        FrameLayout(app).addView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 100)
        // With touch disabled the down event must not be consumed. Enabling touch lets the same
        // kind of event through to the list.
        assertFalse(list.dispatchTouchEvent(down()))
        list.isTouchEnabled = true
        assertTrue(list.dispatchTouchEvent(down()))
    }
}

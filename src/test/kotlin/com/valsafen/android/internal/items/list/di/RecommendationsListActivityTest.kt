/*
 * Starts the recommendations list screen for view v-products, category workshop and event e1 with
 * Screens.start, waits until its total label reads "of 13", then checks the header text and the
 * rows in the rows container. Each row is read as a TextView in child order.
 */
package com.valsafen.android.internal.items.list.di

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.dravono.apps.R
import com.dravono.apps.Screens
import com.dravono.apps.feature.items.list.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecommendationsListActivityTest {
    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecommendationsListActivity::class.java)
            .putExtra(RecommendationsListActivity.EXTRA_VIEW_ID, "v-products")
            .putExtra(RecommendationsListActivity.EXTRA_CATEGORY_ID, "workshop")
            .putExtra(RecommendationsListActivity.EXTRA_EVENT_ID, "e1")
        val activity = Screens.start("recommendations", RecommendationsListActivity::class.java, intent)
        val total = activity.findViewById<TextView>(R.id.recommendations_total)!!
        // On the first read the label may not yet show the final total, so awaitUntil polls for
        // it, and Screens.show is called again only in that case.
        if (!total.text.endsWith("of 13")) {
            awaitUntil { total.text.endsWith("of 13") }
            Screens.show("recommendations", activity)
        }
        val rows = activity.findViewById<LinearLayout>(R.id.recommendations_rows)!!
        // Every child of the rows container is cast to TextView, so a child of any other type
        // fails the test here.
        val texts = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
        assertEquals("Recommended: 10 of 13", total.text.toString())
        // The star marks a bookmarked product: p12, Red Steel Chair, comes third and starts out
        // bookmarked in the view model test.
        assertEquals(listOf("Red Oak Table", "Red Steel Stool", "★ Red Steel Chair"), texts.take(3))
        // Ten rows against a total of 13 means only the first page is loaded.
        assertEquals(10, texts.size)
    }
}

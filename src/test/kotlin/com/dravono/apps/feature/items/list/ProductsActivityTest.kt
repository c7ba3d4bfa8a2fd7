/*
 * Starts the products screen for event e1 and view v-products and reads the text rows of its
 * products_rows layout and its banner. The rows fill in asynchronously. When fewer than 53 are
 * present, the test waits for all of them and shows the screen again before reading.
 */
package com.dravono.apps.feature.items.list

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.dravono.apps.R
import com.dravono.apps.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductsActivityTest {
    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductsActivity::class.java)
            .putExtra(ProductsActivity.EXTRA_EVENT_ID, "e1")
            .putExtra(ProductsActivity.EXTRA_VIEW_ID, "v-products")
        val activity = Screens.start("products", ProductsActivity::class.java, intent)
        val rows = activity.findViewById<LinearLayout>(R.id.products_rows)!!
        if (rows.childCount < 53) {
            awaitUntil { rows.childCount == 53 }
            Screens.show("products", activity)
        }
        // Categories, the recommended item, the title and the first page's 50 products
        val texts = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
        // Row 0 holds the categories, row 2 the title S2, and row 3 the first product. Row 1 is
        // compared only on its first 47 characters, since the rest of it is not checked.
        assertEquals(listOf("Categories: Furniture, Workshop", "S2", "Red Oak Bench"), listOf(texts[0], texts[2], texts[3]))
        assertEquals("Recommended (14): ★ Red Oak Lamp, Red Oak Table", texts[1].take(47))
        // The banner of this view shows ad2, the same ad the view model test expects for
        // v-products.
        assertEquals("Ad ad2", activity.findViewById<TextView>(R.id.products_banner)!!.text.toString())
    }
}

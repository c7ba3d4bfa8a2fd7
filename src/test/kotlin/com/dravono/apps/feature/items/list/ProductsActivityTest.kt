package com.dravono.apps.feature.items.list

import android.content.Intent
import com.dravono.apps.Screens
import org.junit.Assert.assertTrue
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
        awaitUntil { activity.findViewById<android.widget.LinearLayout>(com.dravono.apps.R.id.products_rows)!!.childCount > 50 }
        val texts = Screens.show("products", activity)
        assertTrue(texts.toString(), texts.any { it.startsWith("Recommended (14)") })
    }
}

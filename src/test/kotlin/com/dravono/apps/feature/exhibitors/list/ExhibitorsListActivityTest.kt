/*
 * Starts the exhibitor list screen for event e1 and view v-exhibitors, then drives it through its
 * views. The tests cover the first rows, row and bookmark clicks, the banner, search, a filter
 * checkbox, the layout button, and logos read from a local file. Every test uses the same intent
 * and the data the app's services provide, so counts such as 14 rows and names such as Atelier
 * Bois come from that data. Screens.settle is called after steps that start a load and before the
 * list is read. Screens.show is called with the test's label after visible changes.
 */
package com.dravono.apps.feature.exhibitors.list

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R
import com.dravono.apps.Screens
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.feature.items.list.awaitUntil
import com.valsafen.android.internal.exhibitor.Exhibitor
import com.valsafen.android.internal.exhibitor.ExhibitorAdapter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExhibitorsListActivityTest {
    private val app = RuntimeEnvironment.getApplication() as DravonoApp
    private val intent = ExhibitorsListActivity.intent(app, ExhibitorListContext.Event("e1"), "v-exhibitors")

    @Test
    fun start() {
        val activity = Screens.start("exhibitors", ExhibitorsListActivity::class.java, intent)
        val shown = Screens.texts(activity.window.decorView)
        // Order and any other texts on screen are ignored. Only these must be present: a filter
        // label, the banner text and the first rows' texts.
        assertTrue(shown.containsAll(listOf("Food (4)", "Ad ad1: https://ads.example/ad1", "Atelier Bois", "Crafts", "Booth A1", "Nori Kitchen")))
        // This is the same count of 14 that the view model test finds for this view.
        assertEquals(14, activity.requireViewById<RecyclerView>(R.id.list).childCount)
    }

    @Test
    fun handlersAreReachableFromTheScreen() {
        val activity = Screens.start("exhibitors-handlers", ExhibitorsListActivity::class.java, intent)
        val list = activity.requireViewById<RecyclerView>(R.id.list)
        val message = activity.requireViewById<TextView>(R.id.message)
        // Child 0 is Atelier Bois, as the message asserted after the click shows.
        list.getChildAt(0).performClick()
        assertEquals("Opened exhibitor: Atelier Bois", message.text.toString())
        // The bookmark goes through the view model, so the button is read again only after settle
        // and show. The row is then expected to come back checked.
        list.getChildAt(0).requireViewById<SparkButton>(R.id.bookmark_button).performClick()
        Screens.settle()
        Screens.show("exhibitors-handlers", activity)
        assertTrue(list.getChildAt(0).requireViewById<SparkButton>(R.id.bookmark_button).isChecked)

        // The banner click reaches the app's ad service, whose openedAds then holds ad1, and the
        // click writes its message.
        activity.requireViewById<View>(R.id.banner).performClick()
        assertEquals(listOf("ad1"), app.adService.openedAds)
        assertEquals("Opened ad: ad1", message.text.toString())

        // The query "co" leaves Ember Coffee and Glasswork Co, in that order, and drops Atelier
        // Bois.
        activity.requireViewById<EditText>(R.id.search_input).setText("co")
        activity.requireViewById<View>(R.id.search_button).performClick()
        Screens.settle()
        assertEquals(listOf("Ember Coffee", "Glasswork Co"), Screens.texts(list).filter { it in setOf("Ember Coffee", "Glasswork Co", "Atelier Bois") })
        val filters = activity.requireViewById<ViewGroup>(R.id.filters)
        (0 until filters.childCount).map { filters.getChildAt(it) as CheckBox }.first { it.text == "Food (4)" }.performClick()
        Screens.settle()
        Screens.show("exhibitors-handlers", activity)
        assertEquals(listOf("Ember Coffee", "Food", "Booth B5"), Screens.texts(list))

        // Switching layout keeps the same single row and the same texts.
        activity.requireViewById<View>(R.id.layout_button).performClick()
        Screens.show("exhibitors-handlers", activity)
        assertEquals(listOf("Ember Coffee", "Food", "Booth B5"), Screens.texts(list))
    }

    @Test
    fun logosShowFromTheirUrlsOrThePlaceholder() {
        // A temp file holding an 8×8 green PNG, deleted when the JVM exits, gives x1 a logo that
        // can be read from disk.
        val logo = File.createTempFile("logo", ".png").apply { deleteOnExit() }
        logo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // logoUrl is set on exhibitor record x1 before the screen starts, so Atelier Bois carries
        // a file URI. Bakery Lumen and Circuit Garden keep logos that never load.
        app.coreApi.find("exhibitors", "x1").addProperty("logoUrl", Uri.fromFile(logo).toString())
        val activity = Screens.start("exhibitors-logos", ExhibitorsListActivity::class.java, intent)
        val list = activity.requireViewById<RecyclerView>(R.id.list)
        fun image(name: String): ImageView {
            // Rows are looked up by adapter position because child indexes can change between
            // layouts. The !! fails if the row is not bound.
            val position = (list.adapter as ExhibitorAdapter).items.indexOfFirst { it is Exhibitor && it.name == name }
            return list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById(R.id.image)
        }
        // Grid, card, simple and list rows: a local file shows; a null logo and an unreachable https one show the placeholder.
        repeat(4) {
            // The logo may arrive after the row binds, so the pixel is polled. Pixel (4, 4) lies
            // inside the 8×8 bitmap.
            awaitUntil { (image("Atelier Bois").drawable as? BitmapDrawable)?.bitmap?.getPixel(4, 4) == Color.GREEN }
            assertTrue(image("Bakery Lumen").drawable is GradientDrawable && image("Circuit Garden").drawable is GradientDrawable)
            // Each pass then switches to the next layout, so the four passes cover the four row
            // styles.
            activity.requireViewById<View>(R.id.layout_button).performClick()
            Screens.show("exhibitors-logos", activity)
        }
    }
}

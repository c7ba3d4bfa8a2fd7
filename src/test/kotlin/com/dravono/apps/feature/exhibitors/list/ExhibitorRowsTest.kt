/*
 * Checks the row views ExhibitorAdapter builds for each Style. For LIST, GRID and CARD rows it
 * checks the texts, image and bookmark button. For SIMPLE rows it checks the logo-or-initial
 * fallback. It also checks that a row click and a bookmark click reach the two callbacks given to
 * the adapter. Rows are made directly through onCreateViewHolder, with the style's ordinal as view
 * type, and are bound with the app's coloring. The last test instead lets a RecyclerView lay out a
 * header and one exhibitor. Each callback appends a tagged line to taps, so the list keeps the
 * order of the clicks.
 */
package com.dravono.apps.feature.exhibitors.list

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R
import com.dravono.apps.Screens
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.ui.utils.SparkButton
import com.valsafen.android.internal.bookmark.Bookmark
import com.valsafen.android.internal.exhibitor.Exhibitor
import com.valsafen.android.internal.exhibitor.ExhibitorAdapter
import com.valsafen.android.internal.exhibitor.ExhibitorAdapter.Style
import com.valsafen.android.internal.exhibitor.ExhibitorGroupHeader
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.model.ExhibitorContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExhibitorRowsTest {
    private val app = RuntimeEnvironment.getApplication() as DravonoApp
    /**
     * Both adapter callbacks write here. JUnit makes a new instance for each test method, so the
     * list starts empty in every test.
     */
    private val taps = mutableListOf<String>()
    /**
     * The first lambda receives row opens and the second receives bookmark clicks. Each records
     * the exhibitor's id, as the last test's expected list shows.
     */
    private val adapter = ExhibitorAdapter(app.coloring, { taps += "open ${it.id}" }, { taps += "bookmark ${it.id}" })
    private val parent = FrameLayout(app)

    /**
     * Builds the same exhibitor (id x11, booth A1, group Crafts) in two contexts. A null bookmark
     * gives a General context for c1 with no bookmark; any other bookmark gives an Event context
     * for e1 that carries it. The image defaults to a non-null string, and passing null tests the
     * missing-logo path.
     */
    private fun exhibitor(bookmark: Bookmark?, image: String? = "https://logos.example/x11.png") = Exhibitor(
        "x11", "Kiln Studio", null, "A1", "Crafts", image, "g-crafts",
        if (bookmark == null) ExhibitorContext.General("c1", null) else ExhibitorContext.Event(null, "e1", bookmark),
    )

    /**
     * The view type passed is the style's ordinal, so the adapter must map ordinals back to
     * styles. The unchecked cast assumes each style's holder binds an Exhibitor.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bind(style: Style, item: Exhibitor): View =
        (adapter.onCreateViewHolder(parent, style.ordinal) as BaseViewHolder<Exhibitor>).apply { bind(item, app.coloring) }.itemView

    @Test
    fun listGridAndCardRowsShowTheExhibitorAndBookmarkStates() {
        for (style in listOf(Style.LIST, Style.GRID, Style.CARD)) {
            // Only LIST rows add the type label Exhibitor after the name, group and booth texts.
            val type = if (style == Style.LIST) listOf("Exhibitor") else emptyList()
            val loaded = bind(style, exhibitor(Bookmark.Supported.Loaded(true)))
            // The booth is shown with a prefix, so A1 reads as Booth A1.
            assertEquals(listOf("Kiln Studio", "Crafts", "Booth A1") + type, Screens.texts(loaded))
            // Only the presence of a drawable is checked here, not its content.
            assertNotNull(loaded.requireViewById<ImageView>(R.id.image).drawable)
            // Three bookmark states map to button states. Loaded(true) gives a visible, checked
            // button. Pending gives a visible, unchecked button. No bookmark (the General context)
            // hides the button with GONE.
            val states = listOf(Bookmark.Supported.Loaded(true), Bookmark.Supported.Pending, null).map { bookmark ->
                val button = bind(style, exhibitor(bookmark)).requireViewById<SparkButton>(R.id.bookmark_button)
                button.visibility to button.isChecked
            }
            assertEquals(listOf(View.VISIBLE to true, View.VISIBLE to false, View.GONE to false), states)
        }
    }

    @Test
    fun simpleRowShowsTheLogoOrTheFirstLetter() {
        // With a logo, the image shows and the placeholder is gone. Without one, the image is
        // INVISIBLE, so it keeps its space, and the only text is the name's first letter: K for
        // Kiln Studio.
        val withLogo = bind(Style.SIMPLE, exhibitor(null))
        assertEquals(View.VISIBLE to View.GONE,
            withLogo.requireViewById<View>(R.id.image).visibility to withLogo.requireViewById<View>(R.id.icon_placeholder).visibility)
        val withoutLogo = bind(Style.SIMPLE, exhibitor(null, image = null))
        assertEquals(View.INVISIBLE, withoutLogo.requireViewById<View>(R.id.image).visibility)
        assertEquals(listOf("K"), Screens.texts(withoutLogo))
    }

    @Test
    fun tapsOnARowAndItsBookmarkReachTheAdapter() {
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        list.adapter = adapter
        // The header takes adapter position 0, so the exhibitor row is child 1.
        adapter.items = listOf(ExhibitorGroupHeader("Other"), exhibitor(Bookmark.Supported.Loaded(false)))
        // Measuring and laying out by hand at 1080×1920 creates the child views without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(1)
        // The expected list is exactly the two entries in order. So the row click logs open first,
        // and the bookmark click must not also trigger the row's open.
        row.performClick()
        row.requireViewById<SparkButton>(R.id.bookmark_button).performClick()
        assertEquals(listOf("open x11", "bookmark x11"), taps)
    }
}

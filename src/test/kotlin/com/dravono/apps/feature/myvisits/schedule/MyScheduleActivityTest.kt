/*
 * Runs MyScheduleActivity under Robolectric with native graphics and checks it two ways: through
 * the texts that Screens.show returns, and through the schedule_event view, where the activity
 * writes the toString of each event it emits. open starts the screen and settles it until no text
 * begins with Loading. start checks two rendered rows. rowsAndControlsReachTheHandlers lays the
 * screen out, taps rows or their buttons, and compares what each tap wrote.
 */
package com.dravono.apps.feature.myvisits.schedule

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravono.apps.R
import com.dravono.apps.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyScheduleActivityTest {
    /**
     * The event id e1 put here is the one every expected event below carries.
     */
    private val intent = Intent(RuntimeEnvironment.getApplication(), MyScheduleActivity::class.java)
        .putExtra(MyScheduleActivity.EXTRA_EVENT_ID, "e1")

    private fun open(): Pair<MyScheduleActivity, List<String>> {
        val activity = Screens.start("my-schedule", MyScheduleActivity::class.java, intent)
        var texts = Screens.show("my-schedule", activity)
        var tries = 0
        // On a slow machine the first load may take longer than one settle.
        while (texts.any { it.startsWith("Loading") } && tries++ < 20) {
            Screens.settle()
            texts = Screens.show("my-schedule", activity)
        }
        return activity to texts
    }

    @Test
    fun start() {
        val texts = open().second
        assertTrue(texts.any { it.contains("Opening keynote") && it.contains("mandatory") })
        assertTrue(texts.any { it.contains("Meeting with Printlab") && it.contains("conflict") })
    }

    @Test
    fun rowsAndControlsReachTheHandlers() {
        val activity = open().first
        // Flattens the view tree depth first, each parent before its children, so the searches
        // below see every view under the decor view.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        fun row(title: String): TextView {
            // Lays the screen out at the size Screens uses, so that every row is bound.
            activity.window.decorView.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            // Takes the first TextView whose text contains the title, so no title used here may
            // appear inside another row's text.
            return views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.contains(title) }
        }
        fun tap(title: String, action: String? = null) {
            val titleView = row(title)
            // An action is found by exact text among the views under the title view's parent,
            // which assumes a row's title and its buttons share that parent.
            val target = if (action == null) titleView else views(titleView.parent as View).filterIsInstance<TextView>().first { it.text.toString() == action }
            target.performClick()
            Screens.settle()
        }
        val eventView = activity.findViewById<TextView>(R.id.schedule_event)!!
        tap("Meeting with Printlab")
        assertEquals(MyScheduleEvent.ShowConflict(ScheduleConflict.ConflictInfo(true, "m2", "e1")).toString(), eventView.text)
        tap("Meeting with Acme Robotics", "Details")
        assertEquals(MyScheduleEvent.ShowMeetingDetails("m1", "e1").toString(), eventView.text)
        tap("Meeting with Acme Robotics", "Accept")
        // row lays the screen out again and finds the row afresh, so this reads the row as it was
        // rebound after the accept.
        assertTrue(row("Meeting with Acme Robotics").text.contains("accepted"))
        tap("3D printing panel", "Conflict")
        assertEquals(MyScheduleEvent.ShowConflict(ScheduleConflict.SessionConflictInfo("e1", "s3")).toString(), eventView.text)
        tap("Robotics workshop")
        // Only the prefix is compared, since the session's toString carries further fields.
        assertTrue(eventView.text.startsWith("ShowProgramDetails(session=Session(id=s2"))
        activity.findViewById<TextView>(R.id.schedule_conflict_actions)!!.performClick()
        // Conflict actions start on, so one click turns them off.
        assertEquals("Conflict actions: off", activity.findViewById<TextView>(R.id.schedule_conflict_actions)!!.text)
    }
}

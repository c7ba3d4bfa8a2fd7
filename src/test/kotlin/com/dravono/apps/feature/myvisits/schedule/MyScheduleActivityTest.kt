package com.dravono.apps.feature.myvisits.schedule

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
class MyScheduleActivityTest {

    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MyScheduleActivity::class.java)
            .putExtra(MyScheduleActivity.EXTRA_EVENT_ID, "e1")
        val activity = Screens.start("my-schedule", MyScheduleActivity::class.java, intent)
        val texts = Screens.show("my-schedule", activity)
        assertTrue(texts.any { it.contains("Opening keynote") && it.contains("mandatory") })
        assertTrue(texts.any { it.contains("Meeting with Printlab") && it.contains("conflict") })
    }
}

package com.dravono.apps.core.ui.widget

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.dravono.apps.android.DravonoApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DravonoLoaderTest {
    private val app = RuntimeEnvironment.getApplication() as DravonoApp

    @Test
    fun hideKeepsSpaceAndShowReturns() {
        val loader = DravonoLoader(app)
        loader.hide()
        assertEquals(View.INVISIBLE, loader.visibility)
        loader.show()
        assertEquals(View.VISIBLE, loader.visibility)
    }
}

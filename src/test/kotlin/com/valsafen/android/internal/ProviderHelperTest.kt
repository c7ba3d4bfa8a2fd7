/*
 * Checks ProviderHelper in three ways: setProvider starts an install whose outcome goes to every
 * added listener, the install callbacks turn into listener calls by result code, and removed
 * listeners are skipped. RecordingListener logs each callback as text in order. JUnit creates a
 * fresh helper and fresh listeners for each test.
 */
package com.valsafen.android.internal

import android.content.Intent
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProviderHelperTest {

    private class RecordingListener : ProviderHelper.ProviderHelperListener {
        val calls = mutableListOf<String>()
        /**
         * Holds the last recovery intent passed with a resolvable error.
         */
        var intent: Intent? = null
        override fun onProviderInstalled() {
            calls += "installed"
        }

        override fun onProviderResolvableError(errorCode: Int, recoveryIntent: Intent?) {
            calls += "resolvable $errorCode"
            intent = recoveryIntent
        }

        override fun onProviderInstallerNotAvailable() {
            calls += "not available"
        }
    }

    private val helper = ProviderHelper()
    private val first = RecordingListener()
    private val second = RecordingListener()

    @Test
    fun setProviderStartsTheInstallAndEveryListenerGetsItsOutcome() {
        helper.addListener(first)
        helper.addListener(second)
        helper.setProvider(RuntimeEnvironment.getApplication())
        // The outcome arrives on later main looper turns, so the looper is idled 20 times with 20
        // ms sleeps.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // No Play services on the host: the installer reports an invalid service, which a user can resolve.
        assertEquals(listOf("resolvable ${ConnectionResult.SERVICE_INVALID}"), first.calls)
        // The second listener receives exactly the same calls.
        assertEquals(first.calls, second.calls)
    }

    @Test
    fun outcomesReachListenersByKind() {
        helper.addListener(first)
        val recovery = Intent("recover")
        helper.onProviderInstalled()
        helper.onProviderInstallFailed(ConnectionResult.SERVICE_MISSING, recovery)
        // SERVICE_MISSING gives a resolvable error carrying the intent, while INTERNAL_ERROR gives
        // installer not available.
        helper.onProviderInstallFailed(ConnectionResult.INTERNAL_ERROR, recovery)
        assertEquals(
            listOf("installed", "resolvable ${ConnectionResult.SERVICE_MISSING}", "not available"),
            first.calls
        )
        assertEquals(recovery, first.intent)
    }

    @Test
    fun removedListenersHearNothing() {
        helper.addListener(first)
        helper.addListener(second)
        helper.removeListener(first)
        helper.onProviderInstalled()
        helper.removeAllListeners()
        // After removeAllListeners, this second callback reaches nobody, so second holds just one
        // call.
        helper.onProviderInstalled()
        assertEquals(emptyList<String>(), first.calls)
        assertEquals(listOf("installed"), second.calls)
    }
}

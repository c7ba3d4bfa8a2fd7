/*
 * Prints each result instead of asserting it, so the run passes whatever the outcomes. The three
 * steps are independent and share only the application context.
 */
package com.valsafen.android.example

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import com.valsafen.android.api.ads.AdPreloadType
import com.valsafen.android.api.ads.AdsConfiguration
import com.valsafen.android.api.player.AspectRatio
import com.valsafen.android.internal.AspectRatioHelper
import com.valsafen.android.internal.ProviderHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's example of the library parts, run in Robolectric: an ads configuration, an
 * aspect-ratio size and the provider install with a listener.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryExample {
    @Test
    fun run() {
        // from resolves NONE by its constant name, so preload becomes NONE.
        val ads = AdsConfiguration.Builder().preload(AdPreloadType.from("NONE")).showCountdown(false).build()
        println("ads: preload=${ads.isPreload} countdown=${ads.isShowCountdown}")

        val helper = AspectRatioHelper(View(RuntimeEnvironment.getApplication()))
        helper.setParams(AspectRatio.FIT, 1920, 1080)
        val sizes = helper.getSizes(
            MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST)
        )
        // Both specs come back as EXACTLY. For FIT the height bound rules: 500 × 1920 / 1080 is
        // 888.9, printed as 888x500, which AspectRatioHelperTest asserts.
        println("fit 1920x1080 in 1000x500: ${MeasureSpec.getSize(sizes.first)}x${MeasureSpec.getSize(sizes.second)}")

        val provider = ProviderHelper()
        provider.addListener(object : ProviderHelper.ProviderHelperListener {
            override fun onProviderInstalled() = println("provider: installed")
            override fun onProviderResolvableError(errorCode: Int, recoveryIntent: Intent?) =
                println("provider: resolvable error $errorCode")
            override fun onProviderInstallerNotAvailable() = println("provider: installer not available")
        })
        // The install's outcome reaches the listener on later main looper turns, hence the idling
        // below.
        provider.setProvider(RuntimeEnvironment.getApplication())
        // Twenty rounds of idling with 20 ms sleeps; with no Play services on the host, the
        // listener prints a resolvable error.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

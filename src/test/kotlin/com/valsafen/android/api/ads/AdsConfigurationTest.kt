/*
 * Checks AdsConfiguration.Builder defaults and setters, which names AdPreloadType.from accepts,
 * and the names Gson writes and reads for AdPreloadType.
 */
package com.valsafen.android.api.ads

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AdsConfigurationTest {

    @Test
    fun builderDefaultsSettersAndNullPreload() {
        val defaults = AdsConfiguration.Builder().build()
        assertEquals(AdPreloadType.MIDROLL_AND_POSTROLL, defaults.isPreload)
        assertTrue(defaults.isShowCountdown)

        val set = AdsConfiguration.Builder().preload(AdPreloadType.NONE).showCountdown(false).build()
        assertEquals(AdPreloadType.NONE, set.isPreload)
        assertFalse(set.isShowCountdown)

        // A null preload is ignored, so the earlier NONE stays.
        val ignored = AdsConfiguration.Builder().preload(AdPreloadType.NONE).preload(null).build()
        assertEquals(AdPreloadType.NONE, ignored.isPreload)
    }

    @Test
    fun preloadTypeFromConstantNameOnly() {
        assertEquals(AdPreloadType.MIDROLL_AND_POSTROLL, AdPreloadType.from("MIDROLL_AND_POSTROLL"))
        // from matches the constant name only; the serialized form and null both give null.
        assertNull(AdPreloadType.from("midroll-and-postroll"))
        assertNull(AdPreloadType.from(null))
    }

    @Test
    fun preloadTypeSerializesUnderItsSerializedName() {
        val gson = Gson()
        // Gson uses the enum's serialized name both when writing and when reading.
        assertEquals("\"midroll-and-postroll\"", gson.toJson(AdPreloadType.MIDROLL_AND_POSTROLL))
        assertEquals(AdPreloadType.NONE, gson.fromJson("\"none\"", AdPreloadType::class.java))
    }
}

package com.valsafen.android.internal

import com.valsafen.android.api.player.RequestCallback
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener

/**
 * Members with bodies default to -1.0, false or null, so an implementation only overrides what its
 * underlying integration actually supports.
 */
interface InternalIntegration : LifeCycleListener {

    fun setup()

    fun destroy()

    fun reset()

    fun setSource(source: SourceDescription?, callback: RequestCallback<SourceDescription>)

    /**
     * Returns false and does nothing, like the setCurrentTime default, whose documented false
     * means nothing was set on the underlying integration.
     */
    fun play(): Boolean {
        return false
    }

    fun pause(): Boolean {
        return false
    }

    fun verifyIntegrationIsSetup()

    /**
     * @return true if the currentTime has been set on the underlying integration
     */
    fun setCurrentTime(currentTime: Double): Boolean {
        return false
    }

    /**
     * @return the Duration as reported by the underlying integration
     */
    val duration: Double
        get() = -1.0

    /**
     * @return the volume as reported by the underlying integration
     */
    var volume: Double
        get() = -1.0
        set(volume) {
        }

    /**
     * @return the currentTime as reported by the underlying integration
     */
    val currentTime: Double
        get() = -1.0

    /**
     * @return if the underlying integration is paused
     */
    val isPaused: Boolean?
        get() = null

    /**
     * @return the muted as reported by the underlying integration
     */
    var isMuted: Boolean
        get() = false
        set(muted) {
        }
}

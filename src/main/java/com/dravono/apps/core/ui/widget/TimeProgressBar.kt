package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.ProgressBar
import com.valsafen.android.internal.b40.f
import com.valsafen.android.internal.b50.a
import com.valsafen.android.internal.c70.c1
import com.valsafen.android.internal.r8.h
import java.time.ZonedDateTime

/**
 * A ProgressBar that updates itself every second based on a time range provided by the user.
 * The progress bar color can be adjusted via [setColoring].
 */
class TimeProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(
    context,
    attrs,
    f.r.if__2,
) {

    var beginsAt: ZonedDateTime? = null
        private set

    var endsAt: ZonedDateTime? = null
        private set

    var onStateChangedListener: OnStateChangedListener? = null

    private val updateRunnable = Runnable { updateProgress() }

    init {
        // Progress resolution is 1/1000 of the range.
        max = 1000
    }

    /**
     * Tints the progress of the bar with a color derived from the given coloring.
     */
    fun setColoring(coloring: a) {
        progressDrawable.apply {
            val drawableColor = (this as? LayerDrawable)?.run {
                // Only the layer at index 1 is tinted. If the drawable is not a LayerDrawable,
                // nothing changes.
                getDrawable(1)
            } ?: return@apply
            drawableColor.setTintList(c1.I0(h.j(Color.WHITE, coloring.g(), 0.4f)))
        }
    }

    /**
     * Validates and applies the time range to this view.
     * This view will show time based on the provided timestamps, updating the progress and
     * notifying its [onStateChangedListener] of changes at one second intervals.
     *
     * @return whether this time range is valid (i.e. it does not begin after it ends)
     */
    fun setTimeRange(beginsAt: ZonedDateTime, endsAt: ZonedDateTime): Boolean {
        // Equal begin and end times are accepted.
        if (beginsAt.isAfter(endsAt)) {
            return false
        }
        this.beginsAt = beginsAt
        this.endsAt = endsAt
        // The first update runs immediately, and it starts the one-second update loop. A pending
        // update of an earlier range is dropped first, so only one loop runs.
        removeCallbacks(updateRunnable)
        updateProgress()
        return true
    }

    /**
     * Clears the time range, halting any further updates.
     * Requires calling [setTimeRange] again.
     */
    fun reset() {
        // Pending callbacks still run, but updateProgress returns at its null check, so the loop
        // stops.
        beginsAt = null
        endsAt = null
    }

    /**
     * Seconds left until [endsAt], never below zero.
     */
    val secondsLeft: Long
        get() = (endsAt?.toEpochSecond() ?: 0L).minus(ZonedDateTime.now().toEpochSecond()).coerceAtLeast(0L)

    /**
     * Updates the progress of the bar,
     * triggers [OnStateChangedListener.onSecondsLeftChanged] on the listener
     * and schedules itself again in one second while the range is not over.
     * If the current time is before the [beginsAt] value,
     * the effective progress will be zero.
     * If the current time is after the [endsAt] value,
     * the effective progress will be [max].
     */
    private fun updateProgress() {
        val timerBegan = beginsAt ?: return
        val timerEnd = endsAt ?: return
        val now = ZonedDateTime.now()
        // The listener is notified on every tick, including before the range begins and once after
        // it ends.
        onStateChangedListener?.onSecondsLeftChanged(secondsLeft)
        // Past the end, progress is pinned to max and no further update is scheduled.
        if (now.isAfter(timerEnd)) {
            progress = max
            return
        }
        if (now.isBefore(timerBegan)) {
            progress = 0
            scheduleUpdate()
            return
        }
        // Whole epoch seconds drop sub-second parts. Example: a 600 s range with 150 s elapsed
        // gives 150 / 600 * 1000 = 250.
        progress = ((now.toEpochSecond().minus(timerBegan.toEpochSecond()).toFloat() /
            timerEnd.toEpochSecond().minus(timerBegan.toEpochSecond()).toFloat()) * max).toInt()
        scheduleUpdate()
    }

    /**
     * Schedules [updateProgress] to run on this view in one second.
     */
    private fun scheduleUpdate() {
        // Posted on this view, so the update runs on the main thread.
        postDelayed(updateRunnable, DateUtils.SECOND_IN_MILLIS)
    }

    fun interface OnStateChangedListener {
        fun onSecondsLeftChanged(secondsLeft: Long)
    }
}

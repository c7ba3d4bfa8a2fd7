package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valsafen.android.internal.c70.c1
import com.valsafen.android.internal.c70.q
import com.valsafen.android.internal.g70.c
import com.valsafen.android.internal.g70.g
import com.valsafen.android.internal.j60.y3
import com.valsafen.android.internal.u00.w
import com.valsafen.android.internal.vk0.e
import java.time.Duration
import java.time.ZonedDateTime

/**
 * A View that shows a time progress bar along with a time and the time remaining.
 */
class TimeProgressView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This initializer inflates into this view for every constructor, and it runs before the
     * properties below that read binding.
     */
    private val binding: y3 = y3.b(c1.P(this), this)

    /**
     * The progress bar of this view.
     */
    val progressBar = binding.b

    /**
     * The time remaining text field of this view.
     * Can be edited using [setTimeLeft].
     */
    private val timeLeftText = binding.c

    /**
     * The time text field of this view.
     * Can be edited using [setTimeText].
     */
    val timeText = binding.d

    private val durationFormatter =
        q(w(resources))

    /**
     * The entry point is resolved once per view from the application context.
     */
    private val timeFormatter = e.d(context.applicationContext, TimeFormatterEntryPoint::class.java)
        .formatter.b()

    /**
     * Updates the [timeLeftText] view to show a text describing about the provided [Duration].
     */
    fun setTimeLeft(durationLeft: Duration) {
        timeLeftText.text = durationFormatter.b(durationLeft)
    }

    /**
     * Updates the [timeText] view to show the time description from the provided [ZonedDateTime].
     */
    fun setTimeText(beginsAtDateTime: ZonedDateTime) {
        timeText.text = timeFormatter.d(beginsAtDateTime, g.TIME_ONLY)
    }

    @com.valsafen.android.internal.uk0.b
    @com.valsafen.android.internal.uk0.e(com.valsafen.android.internal.ll0.a::class)
    interface TimeFormatterEntryPoint {
        val formatter: c
    }
}

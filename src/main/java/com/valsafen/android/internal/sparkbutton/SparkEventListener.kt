package com.valsafen.android.internal.sparkbutton

import android.widget.ImageView

/** Told when a SparkButton is toggled (buttonState: checked now) and about its animation. */
interface SparkEventListener {
    fun onEvent(button: ImageView?, buttonState: Boolean)
    fun onEventAnimationEnd(button: ImageView?, buttonState: Boolean)
    fun onEventAnimationStart(button: ImageView?, buttonState: Boolean)
}

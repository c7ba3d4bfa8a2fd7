package com.valsafen.android.internal.theme

import androidx.annotation.ColorInt

/**
 * The app's colours, one for accents (buttons, loaders) and one for text.
 */
data class Coloring(
    @ColorInt val accentColor: Int,
    @ColorInt val textColor: Int,
)

package com.valsafen.android.internal.b40

import android.graphics.Color
import com.valsafen.android.internal.theme.Coloring

/** The colours a view shows in: its own accent colour when it has one, else the app's. */
class l(private val coloring: Coloring) {
    fun a(color: String?): Coloring = color?.let { coloring.copy(accentColor = Color.parseColor(it)) } ?: coloring
}

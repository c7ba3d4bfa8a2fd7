package com.valsafen.android.internal.theme

import android.graphics.Color

/** The colours a view shows in: its own accent colour when it has one, else the app's. */
class ViewColorResolver(private val coloring: Coloring) {
    fun resolve(color: String?): Coloring = color?.let { coloring.copy(accentColor = Color.parseColor(it)) } ?: coloring
}

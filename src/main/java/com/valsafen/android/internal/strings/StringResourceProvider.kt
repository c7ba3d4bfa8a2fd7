/*
 * Formats string resources through a context.
 */
package com.valsafen.android.internal.strings

import android.content.Context

class StringResourceProvider(private val context: Context) {
    /**
     * args fill the resource's format placeholders.
     */
    fun getString(resId: Int, vararg args: Any): String = context.getString(resId, *args)
}

/**
 * Blank text, such as only spaces, becomes null.
 */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

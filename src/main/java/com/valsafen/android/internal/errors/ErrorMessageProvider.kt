package com.valsafen.android.internal.errors

import android.content.Context
import com.dravono.apps.R

/**
 * The text a screen shows for a failure: the failure's own message, else a generic one.
 */
class ErrorMessageProvider(private val context: Context) {
    fun getErrorMessage(throwable: Throwable): String =
        throwable.message ?: context.getString(R.string.error_generic)
}

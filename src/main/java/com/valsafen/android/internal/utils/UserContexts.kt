package com.valsafen.android.internal.utils

import com.dravono.apps.core.data.model.ContentContext
import com.valsafen.android.internal.collection.nCopies
import com.valsafen.android.internal.context.toScope
import com.valsafen.android.internal.program.UserContext

/** The id of the scope the user's marks on a session belong to. */
fun UserContext.scopeId(): String = context.toScope().id

/** The id of the event or community the session is shown in. */
fun UserContext.contextId(): String = when (val context = context) {
    is ContentContext.Community -> context.communityId
    is ContentContext.Event -> context.eventId
}

/** A list holding this value [count] times. */
fun <T> T.repeated(count: Int): List<T> = nCopies(this, count)

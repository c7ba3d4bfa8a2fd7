package com.valsafen.android.internal.s60

import com.dravono.apps.core.data.model.ContentContext

object c {
    /** The event of the context; null in a community. */
    fun e(context: ContentContext): String? = (context as? ContentContext.Event)?.eventId
}

package com.valsafen.android.internal.utils

import com.dravono.apps.core.data.model.ContentContext

object ContentContexts {
    /** The event of the context; null in a community. */
    fun eventId(context: ContentContext): String? = (context as? ContentContext.Event)?.eventId
}

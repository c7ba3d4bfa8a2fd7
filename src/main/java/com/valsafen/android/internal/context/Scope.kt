package com.valsafen.android.internal.context

import com.dravono.apps.core.data.model.ContentContext

/** What content and the user's marks on it (bookmarks) belong to, e.g. "event:e1" or "community:c1". */
data class Scope(val id: String)

fun ContentContext.toScope(): Scope = when (this) {
    is ContentContext.Community -> Scope("community:$communityId")
    is ContentContext.Event -> Scope("event:$eventId")
}

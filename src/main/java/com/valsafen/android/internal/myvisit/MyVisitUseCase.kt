package com.valsafen.android.internal.myvisit

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.stubs.CoreApiStandIn

/** Whether the products screen offers the my-visit shortcut in a context, from the Core API's shortcut settings. */
class MyVisitUseCase(private val api: CoreApiStandIn) {
    suspend fun getShortcutState(context: ContentContext): MyVisitShortcutState {
        val contextId = when (context) {
            is ContentContext.Community -> context.communityId
            is ContentContext.Event -> context.eventId
        }
        val shortcut = api.list("productMyVisitShortcuts").firstOrNull { it.get("contextId").asString == contextId }
        return when (context) {
            is ContentContext.Community -> MyVisitShortcutState.Community(shortcut?.let {
                MyVisitShortcut(ShortcutView(it.get("title")?.asString, it.get("color")?.asString), it.get("viewId").asString)
            })
            is ContentContext.Event -> MyVisitShortcutState.Event(shortcut?.get("viewId")?.asString)
        }
    }
}

/** The my-visit shortcut's state; isShown() tells whether it shows. */
sealed class MyVisitShortcutState {
    abstract fun isShown(): Boolean

    /** In a community: shortcut is the bookmarked products view it opens. */
    class Community(val shortcut: MyVisitShortcut?) : MyVisitShortcutState() {
        override fun isShown() = shortcut != null
    }

    /** At an event: viewId is the id of the my-visit view it opens. */
    class Event(val viewId: String?) : MyVisitShortcutState() {
        override fun isShown() = viewId != null
    }
}

/** A bookmarked products view: how it shows, and its id. */
class MyVisitShortcut(val view: ShortcutView, val viewId: String)

/** How a view shows: its title and colour. */
class ShortcutView(val title: String?, val color: String?)

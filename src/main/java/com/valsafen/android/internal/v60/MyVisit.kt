package com.valsafen.android.internal.v60

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.stubs.CoreApiStandIn

/** Whether the products screen offers the my-visit shortcut in a context, from the Core API's shortcut settings. */
class a(private val api: CoreApiStandIn) {
    suspend fun d(context: ContentContext): c {
        val contextId = when (context) {
            is ContentContext.Community -> context.communityId
            is ContentContext.Event -> context.eventId
        }
        val shortcut = api.list("productMyVisitShortcuts").firstOrNull { it.get("contextId").asString == contextId }
        return when (context) {
            is ContentContext.Community -> c.a(shortcut?.let {
                MyVisitShortcut(ShortcutView(it.get("title")?.asString, it.get("color")?.asString), it.get("viewId").asString)
            })
            is ContentContext.Event -> c.b(shortcut?.get("viewId")?.asString)
        }
    }
}

/** The my-visit shortcut's state; a() tells whether it shows. */
sealed class c {
    abstract fun a(): Boolean

    /** In a community: f() is the bookmarked products view it opens. */
    class a(private val shortcut: MyVisitShortcut?) : c() {
        override fun a() = shortcut != null

        fun f() = shortcut
    }

    /** At an event: f() is the id of the my-visit view it opens. */
    class b(private val viewId: String?) : c() {
        override fun a() = viewId != null

        fun f() = viewId
    }
}

/** A bookmarked products view: a() how it shows, f() its id. */
class MyVisitShortcut(private val view: ShortcutView, private val viewId: String) {
    fun a() = view

    fun f() = viewId
}

/** How a view shows: l() its title, i() its colour. */
class ShortcutView(private val title: String?, private val color: String?) {
    fun l() = title

    fun i() = color
}

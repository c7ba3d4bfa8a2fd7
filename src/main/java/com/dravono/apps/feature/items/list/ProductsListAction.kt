package com.dravono.apps.feature.items.list

import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.valsafen.android.internal.banner.BannerAd
import com.valsafen.android.internal.bookmark.BookmarkListType
import com.valsafen.android.internal.theme.Coloring

/** What the products screen is asked to open. */
sealed class ProductsListAction {
    data class OpenAd(val ad: BannerAd) : ProductsListAction()

    /** A community's bookmarked products, shown in the view's colours. */
    data class OpenBookmarks(
        val communityId: String,
        val title: String,
        val coloring: Coloring,
        val type: BookmarkListType,
        val viewId: String,
    ) : ProductsListAction()

    /** The event's my-visit screen on one tab. */
    data class OpenMyVisit(val eventTitle: String, val eventId: String, val viewId: String, val tab: MyVisitTabType) : ProductsListAction()
}

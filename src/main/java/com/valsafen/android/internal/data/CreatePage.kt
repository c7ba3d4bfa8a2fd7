package com.valsafen.android.internal.data

import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.valsafen.android.internal.pagination.Page
import com.valsafen.android.internal.product.nextCursor

/** A page of items from a query's page info: the next cursor only when there is a next page. */
fun <T> createPage(pageInfo: PageInfoBis, items: List<T>, totalCount: Int) = Page(items, pageInfo.nextCursor(), totalCount)

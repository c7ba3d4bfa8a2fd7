/*
 * Wraps the product recommendations query in an Observable. The blocking apiClient.query runs only
 * on subscription, on the subscriber's thread, and its data is emitted once. Pagination and filter
 * are sent as present, so the query carries them even when their own fields are empty.
 */
package com.valsafen.android.internal.itemslist

import com.apollographql.apollo.api.Optional
import com.dravono.apps.android.coreapi.ProductRecommendationsQuery
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.valsafen.android.internal.api.CoreProductApiClient
import io.reactivex.rxjava3.core.Observable

/** The Core API queries that item lists page through. */
class ItemsRepository(private val apiClient: CoreProductApiClient) {
    fun getProductRecommendations(
        viewId: String,
        pagination: Core_CursorPaginationInput,
        filter: Core_EventProductsQueryFilterInput,
        eventId: String
    ): Observable<ProductRecommendationsQuery.Data> = Observable.fromCallable {
        apiClient.query(ProductRecommendationsQuery(viewId, Optional.present(pagination), Optional.present(filter), eventId))
    }
}

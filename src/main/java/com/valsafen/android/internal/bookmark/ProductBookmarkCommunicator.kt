package com.valsafen.android.internal.bookmark

import com.jakewharton.rxrelay3.PublishRelay
import com.valsafen.android.internal.productdata.ProductBookmarkState
import io.reactivex.rxjava3.core.Observable

/** Tells every product list of each bookmark change, wherever it was made. */
class ProductBookmarkCommunicator {
    private val changes = PublishRelay.create<ProductBookmarkState>()

    fun observeBookmarkChanges(): Observable<ProductBookmarkState> = changes

    fun onBookmarkChanged(state: ProductBookmarkState) = changes.accept(state)
}

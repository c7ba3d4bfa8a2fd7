/*
 * Toggles a product's bookmark at event level when its context has an event id, otherwise at
 * community level. The result is broadcast through the communicator before the updated product is
 * emitted, so other lists hear of the change first. A failing repository call ends the flow with
 * its exception before either step.
 */
package com.valsafen.android.internal.bookmark

import com.valsafen.android.internal.factories.ProductRepository
import com.valsafen.android.internal.productdata.ProductBookmarkState
import com.valsafen.android.internal.productdata.ProductContextEditor
import com.valsafen.android.internal.productlist.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BookmarkProductUseCase(
    private val productRepository: ProductRepository,
    private val productBookmarkCommunicator: ProductBookmarkCommunicator,
    private val productContextEditor: ProductContextEditor,
) {
    /** Toggles the bookmark where the product is shown, tells the other lists, and emits the product as it is now. */
    fun toggleBookmark(product: Product): Flow<Product> = flow {
        val eventId = product.context.eventId
        val result = if (eventId == null) {
            productRepository.toggleBookmarkProductOnCommunityLevel(product.id)
        } else {
            productRepository.toggleBookmarkProductOnEventLevel(product.id, eventId)
        }
        // The broadcast uses the id from the repository result, not product.id.
        productBookmarkCommunicator.onBookmarkChanged(ProductBookmarkState(result.id, result.bookmarked, result.bookmarkStatus))
        emit(product.copy(context = productContextEditor.updateBookmark(result.bookmarked, product.context)))
    }
}

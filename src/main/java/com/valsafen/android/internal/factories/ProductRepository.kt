/*
 * Turns product queries from CoreProductApiClient into domain flows and results. Each public
 * method calls the client, maps the raw response through one of the injected converters, and moves
 * the work onto the IO dispatcher with flowOn or withContext. Bookmarked lists are routed by
 * content context to a community or event path. Each path is wrapped in a private Flow class whose
 * collector unwraps the nested response and converts the connection into a page. Event-scoped
 * calls pass the event id into the converters so that the results carry that event.
 */
package com.valsafen.android.internal.factories

import com.dravono.apps.android.coreapi.BookmarkedProductsForCommunityQuery
import com.dravono.apps.android.coreapi.BookmarkedProductsForEventQuery
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.core.data.model.ContentContext
import com.valsafen.android.internal.api.CoreProductApiClient
import com.valsafen.android.internal.cursor.CursorData.PaginationInput
import com.valsafen.android.internal.di.IoDispatcher
import com.valsafen.android.internal.pagination.CursorDataToPaginationInputConverter
import com.valsafen.android.internal.paging.PageItems
import com.valsafen.android.internal.product.BookmarkStatus
import com.valsafen.android.internal.product.Product
import com.valsafen.android.internal.product.ProductBase
import com.valsafen.android.internal.product.ProductBaseDataConverter
import com.valsafen.android.internal.product.ProductBookmarkToggleResult
import com.valsafen.android.internal.product.ProductDomainDataConverter
import com.valsafen.android.internal.product.ProductListDomainDataConverter
import com.valsafen.android.internal.product.ProductView
import com.valsafen.android.internal.product.ProductsConnectionConverter
import com.valsafen.android.internal.product.RecommendedProducts
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Holds no mutable state of its own. Each call builds a new cold flow or performs a single
 * suspended request.
 */
class ProductRepository @Inject constructor(
    private val coreProductApiClient: CoreProductApiClient,
    private val productDomainDataConverter: ProductDomainDataConverter,
    private val productListDomainDataConverter: ProductListDomainDataConverter,
    private val cursorDataToPaginationInputConverter: CursorDataToPaginationInputConverter,
    private val productsConnectionConverter: ProductsConnectionConverter,
    private val productBaseDataConverter: ProductBaseDataConverter,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ProductRepositoryContract {

    override fun getBookmarkedProducts(contentContext: ContentContext, after: String?): Flow<PageItems<ProductBase>> {
        // The when is used as an expression without an else, so it must cover every ContentContext
        // subtype; adding a subtype requires a branch here.
        return when (contentContext) {
            is ContentContext.Community -> getBookmarkedProductsForCommunity(contentContext.communityId, after)
            is ContentContext.Event -> getBookmarkedProductsForEvent(contentContext.eventId, after)
        }
    }

    override fun getProductDetails(productId: String, eventId: String?): Flow<Product> {
        // The same eventId, null or not, goes to both the request and the converter, so fetching
        // and conversion use the same scope.
        return coreProductApiClient.getProduct(productId, eventId)
            .map { productDomainDataConverter.convert(it, eventId) }
            .flowOn(ioDispatcher)
    }

    override fun getSimilarProductsAtEventLevel(
        productId: String,
        eventId: String,
    ): Flow<List<ProductBase.ProductWithEvent>> {
        return coreProductApiClient
            .getSimilarProductsAtEventLevel(productId, eventId)
            .map {
                // A missing withEvent block or a missing similarProducts list yields an empty list
                // rather than an error.
                it.product.withEvent?.similarProducts?.map { similarProductWithEvent ->
                    productBaseDataConverter.convertWithEvent(similarProductWithEvent.productBasicInfoWithEvent, eventId)
                } ?: emptyList()
            }
            .flowOn(ioDispatcher)
    }

    override fun getSimilarProductsAtCommunityLevel(productId: String): Flow<List<ProductBase.ProductBasic>> {
        return coreProductApiClient
            .getSimilarProductsAtCommunityLevel(productId)
            .map {
                // Unlike the event path, similarProducts is read here without a null fallback.
                it.product.similarProducts.map { similarProduct ->
                    productBaseDataConverter.convert(similarProduct.productBasicInfo)
                }
            }
            .flowOn(ioDispatcher)
    }

    fun getProducts(
        viewId: String,
        search: String?,
        after: String?,
        filter: Core_EventProductsQueryFilterInput?,
        eventId: String?
    ): Flow<ProductView> {
        // Every request asks for PAGE_SIZE (50) items after the given cursor; the converter then
        // reshapes this into the client's pagination input.
        val pagination = PaginationInput(after, PAGE_SIZE)
        // A null eventId selects the plain list conversion; otherwise convertWithEvent ties each
        // item to that event.
        return coreProductApiClient
            .getProductView(viewId, search, cursorDataToPaginationInputConverter.convert(pagination), filter, eventId)
            .map { if (eventId == null) productListDomainDataConverter.convert(it) else productListDomainDataConverter.convertWithEvent(it, eventId) }
            .flowOn(ioDispatcher)
    }

    fun getRecommendedProducts(
        viewId: String,
        search: String?,
        filter: Core_EventProductsQueryFilterInput?,
        eventId: String
    ): Flow<RecommendedProducts> {
        return coreProductApiClient
            .getRecommendedProducts(viewId, search, filter, eventId)
            .map { data ->
                val recommendations = data.list.eventProducts.recommendations
                // When recommendations is null, the result is RecommendedProducts(0, emptyList()).
                // Otherwise totalCount comes from the response and need not equal the size of
                // productList.
                val productList = recommendations?.recommendedEntities?.map { recommendedEntity ->
                    productBaseDataConverter.convertWithEvent(recommendedEntity.product.productBasicInfoWithEvent, eventId)
                } ?: emptyList()
                val totalCount = recommendations?.totalCount ?: 0
                RecommendedProducts(totalCount, productList)
            }
            .flowOn(ioDispatcher)
    }

    /**
     * Runs the mutation on ioDispatcher. The bookmarked flag is read from the response's product,
     * not flipped locally, so it reflects the state the server returned.
     */
    suspend fun toggleBookmarkProductOnCommunityLevel(productId: String): ProductBookmarkToggleResult = withContext(ioDispatcher) {
        coreProductApiClient.toggleBookmarkProductOnCommunityLevel(productId).run {
            ProductBookmarkToggleResult(
                id = productId,
                bookmarked = product.isBookmarkedOnCommunityLevel,
                bookmarkStatus = BookmarkStatus.CommunityBookmarkStatus,
            )
        }
    }

    suspend fun toggleBookmarkProductOnEventLevel(productId: String, eventId: String): ProductBookmarkToggleResult = withContext(ioDispatcher) {
        coreProductApiClient.toggleBookmarkProductOnEventLevel(productId, eventId).run {
            ProductBookmarkToggleResult(
                id = productId,
                bookmarked = requireNotNull(product.withEvent).isBookmarked,
                bookmarkStatus = BookmarkStatus.EventBookmarkStatus(eventId),
            )
        }
    }

    /**
     * A cold wrapper: each collect subscribes to the upstream query flow with a fresh converting
     * collector. It keeps the repository so that it can reach the private
     * productsConnectionConverter.
     */
    private class BookmarkedCommunityProductsFlow(
        private val flow: Flow<BookmarkedProductsForCommunityQuery.Data>,
        private val repository: ProductRepository,
    ): Flow<PageItems<ProductBase>> {

        override suspend fun collect(collector: FlowCollector<PageItems<ProductBase>>) {
            flow.collect(BookmarkedCommunityProductsCollector(collector, repository))
        }

        private class BookmarkedCommunityProductsCollector(
            private val collector: FlowCollector<PageItems<ProductBase>>,
            private val repository: ProductRepository,
        ) : FlowCollector<BookmarkedProductsForCommunityQuery.Data> {

            override suspend fun emit(value: BookmarkedProductsForCommunityQuery.Data) {
                // A null community throws IllegalArgumentException inside emit, which ends
                // collection of the whole flow with that exception.
                val productsConnection = requireNotNull(value.community).products.bookmarks.productConnection
                collector.emit(repository.productsConnectionConverter.convert(productsConnection))
            }
        }
    }

    /**
     * The event counterpart of the community wrapper. It also carries eventId so that every
     * emitted page is converted with that event attached.
     */
    private class BookmarkedEventProductsFlow(
        private val flow: Flow<BookmarkedProductsForEventQuery.Data>,
        private val repository: ProductRepository,
        private val eventId: String,
    ): Flow<PageItems<ProductBase>> {

        override suspend fun collect(collector: FlowCollector<PageItems<ProductBase>>) {
            flow.collect(BookmarkedEventProductsCollector(collector, repository, eventId))
        }

        private class BookmarkedEventProductsCollector(
            private val collector: FlowCollector<PageItems<ProductBase>>,
            private val repository: ProductRepository,
            private val eventId: String,
        ) : FlowCollector<BookmarkedProductsForEventQuery.Data> {

            override suspend fun emit(value: BookmarkedProductsForEventQuery.Data) {
                // This path reads the connection directly, with no null check on the response.
                val productConnection = value.products.bookmarks.productConnectionWithEvent
                collector.emit(repository.productsConnectionConverter.convertWithEvent(productConnection, eventId))
            }
        }
    }

    private fun getBookmarkedProductsForCommunity(communityId: String, cursor: String?): Flow<PageItems<ProductBase>> {
        // The wrapper sits upstream of flowOn, so both the client flow and the conversion in the
        // collector's emit run on ioDispatcher.
        return coreProductApiClient.getBookmarkedProductsForCommunity(communityId, cursor)
            .let { BookmarkedCommunityProductsFlow(it, this) }
            .flowOn(ioDispatcher)
    }

    private fun getBookmarkedProductsForEvent(eventId: String, cursor: String?): Flow<PageItems<ProductBase>> {
        // The eventId given to the client is the same one passed to the wrapper, so the request
        // and the conversion share one event scope.
        return coreProductApiClient.getBookmarkedProductsForEvent(eventId, cursor)
            .let { BookmarkedEventProductsFlow(it, this, eventId) }
            .flowOn(ioDispatcher)
    }

    private companion object {
        /**
         * Used only by getProducts; the bookmarked and recommended queries do not pass a page size
         * from here.
         */
        private const val PAGE_SIZE = 50
    }
}

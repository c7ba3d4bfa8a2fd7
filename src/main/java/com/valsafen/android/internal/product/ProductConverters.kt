/*
 * Maps product query results and connections to domain products, picking the community bookmark
 * flag or the event one. ProductBaseDataConverter builds each listed product. The list and
 * connection converters call it for every node and add the next cursor, which nextCursor() drops
 * on the last page. ProductDomainDataConverter builds one product's details.
 */
package com.valsafen.android.internal.product

import com.dravono.apps.android.coreapi.ProductDetailsQuery
import com.dravono.apps.android.coreapi.ProductViewQuery
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEvent
import com.dravono.apps.android.coreapi.fragment.ProductConnection
import com.dravono.apps.android.coreapi.fragment.ProductConnectionWithEvent
import com.valsafen.android.internal.paging.PageItems

// Converters from the Core API's product data to the product domain.

class ProductBaseDataConverter {
    /**
     * The bookmark flag is the community one, and eventId stays null.
     */
    fun convert(info: ProductBasicInfo) =
        ProductBase.ProductBasic(info.id, info.name, info.isBookmarkedOnCommunityLevel)

    /** A product that is not at the event counts as not bookmarked there. */
    fun convertWithEvent(info: ProductBasicInfoWithEvent, eventId: String) = info.productBasicInfo.let {
        // The eventId comes from the caller, not the query data, so every product of a page gets
        // the same event.
        ProductBase.ProductWithEvent(it.id, it.name, info.withEvent?.isBookmarked ?: false, eventId)
    }
}

class ProductDomainDataConverter {
    fun convert(data: ProductDetailsQuery.Data, eventId: String?): Product {
        val info = data.product.productBasicInfoWithEvent
        // A null eventId selects the community flag; otherwise the event flag is used. For
        // example, eventId "e1" with withEvent null gives false.
        val bookmarked = if (eventId == null) info.productBasicInfo.isBookmarkedOnCommunityLevel else info.withEvent?.isBookmarked ?: false
        return Product(info.productBasicInfo.id, info.productBasicInfo.name, data.product.description, bookmarked)
    }
}

class ProductListDomainDataConverter(private val productBaseDataConverter: ProductBaseDataConverter) {
    /**
     * Only each node's basic info is read, so any event bookmark in the data is ignored here.
     */
    fun convert(data: ProductViewQuery.Data) = view(data, data.nodes.map { productBaseDataConverter.convert(it.productBasicInfo) })

    fun convertWithEvent(data: ProductViewQuery.Data, eventId: String) =
        view(data, data.nodes.map { productBaseDataConverter.convertWithEvent(it, eventId) })

    /**
     * Both list variants share this step. The page info, total count and categories go into
     * ProductView, and categories become ProductGroups in their order.
     */
    private fun view(data: ProductViewQuery.Data, products: List<ProductBase>) =
        ProductView(products, data.pageInfo.nextCursor(), data.totalCount, data.categories.map { ProductGroup(it.id, it.name) })
}

class ProductsConnectionConverter(private val productBaseDataConverter: ProductBaseDataConverter) {
    /**
     * Like the view conversion, but with no count or categories.
     */
    fun convert(connection: ProductConnection): PageItems<ProductBase> =
        PageItems(connection.nodes.map(productBaseDataConverter::convert), connection.pageInfo.nextCursor())

    fun convertWithEvent(connection: ProductConnectionWithEvent, eventId: String): PageItems<ProductBase> =
        PageItems(connection.nodes.map { productBaseDataConverter.convertWithEvent(it, eventId) }, connection.pageInfo.nextCursor())
}

/**
 * With hasNextPage false this gives null even when endCursor is set, so a null cursor marks the
 * end.
 */
internal fun PageInfoBis.nextCursor() = endCursor.takeIf { hasNextPage }

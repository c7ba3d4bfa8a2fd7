package com.valsafen.android.internal.productlist

import com.valsafen.android.internal.product.ProductBase
import com.valsafen.android.internal.productdata.ProductContext

/** A product as a list screen shows it. */
data class Product(val id: String, val name: String, val context: ProductContext)

class ProductConverter {
    /** The product in the event's context, or the community's when [eventId] is null. */
    fun convert(productBase: ProductBase, eventId: String?) =
        Product(productBase.id, productBase.name, ProductContext(eventId, productBase.isBookmarked))
}

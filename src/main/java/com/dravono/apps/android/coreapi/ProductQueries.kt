/*
 * Holds the plain data classes that the product operations' responses are read into. The nesting
 * of each class mirrors the JSON objects of its response. Where a query spreads a fragment, its
 * classes hold the fragment's data class instead of repeating the fields. A field is nullable only
 * where the response may carry null. A reader must therefore check every nullable level, and may
 * rely on the others being present.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEvent
import com.dravono.apps.android.coreapi.fragment.ProductConnection
import com.dravono.apps.android.coreapi.fragment.ProductConnectionWithEvent

// The data of the product operations that the product API client answers: only what the product
// repository reads.

class ProductDetailsQuery {
  data class Data(val product: Product)
  data class Product(val description: String?, val productBasicInfoWithEvent: ProductBasicInfoWithEvent)
}

/**
 * Null can occur at two levels here, `withEvent` and then its list, while the community-level
 * query below has a non-null list.
 */
class SimilarProductsAtEventLevelQuery {
  data class Data(val product: Product)
  data class Product(val withEvent: WithEvent?)
  data class WithEvent(val similarProducts: List<SimilarProduct>?)
  data class SimilarProduct(val productBasicInfoWithEvent: ProductBasicInfoWithEvent)
}

class SimilarProductsAtCommunityLevelQuery {
  data class Data(val product: Product)
  data class Product(val similarProducts: List<SimilarProduct>)
  data class SimilarProduct(val productBasicInfo: ProductBasicInfo)
}

/** A page of a view's products; withEvent is filled when the view is asked for at an event. */
class ProductViewQuery {
  /**
   * One page: `totalCount` counts the whole view, while `pageInfo` says whether a next page exists
   * and where it starts.
   */
  data class Data(val nodes: List<ProductBasicInfoWithEvent>, val totalCount: Int, val pageInfo: PageInfoBis, val categories: List<Category>)
  data class Category(val id: String, val name: String)
}

class RecommendedProductsQuery {
  /**
   * This class declares its own `List` type, which hides `kotlin.collections.List` inside
   * `RecommendedProductsQuery`. That is why the standard list is written with its full name below.
   */
  data class Data(val list: List)
  data class List(val eventProducts: EventProducts)
  data class EventProducts(val recommendations: Recommendations?)
  /**
   * An absent or null `recommendedEntities` is kept as null, while `totalCount` is always a
   * number.
   */
  data class Recommendations(val recommendedEntities: kotlin.collections.List<RecommendedEntity>?, val totalCount: Int)
  data class RecommendedEntity(val product: Product)
  data class Product(val productBasicInfoWithEvent: ProductBasicInfoWithEvent)
}

/** Both bookmark toggles answer the product's bookmark state; withEvent only at an event. */
class ToggleBookmarkProductMutation {
  data class Data(val product: Product)
  data class Product(val isBookmarkedOnCommunityLevel: Boolean, val withEvent: WithEvent?)
  data class WithEvent(val isBookmarked: Boolean)
}

class BookmarkedProductsForCommunityQuery {
  /**
   * Only the community level can be null. The event-level query below has no such nullable level.
   */
  data class Data(val community: Community?)
  data class Community(val products: Products)
  data class Products(val bookmarks: Bookmarks)
  data class Bookmarks(val productConnection: ProductConnection)
}

class BookmarkedProductsForEventQuery {
  data class Data(val products: Products)
  data class Products(val bookmarks: Bookmarks)
  data class Bookmarks(val productConnectionWithEvent: ProductConnectionWithEvent)
}

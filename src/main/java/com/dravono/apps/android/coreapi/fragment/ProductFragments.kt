package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.Fragment

// The product fragments' data: only the fields that their readers read.

/** fragment ProductBasicInfo on Core_Product */
data class ProductBasicInfo(
  val id: String,
  val name: String,
  val isBookmarkedOnCommunityLevel: Boolean,
) : Fragment.Data

/** fragment ProductBasicInfoWithEvent on Core_Product: withEvent is null when the product is not at the event. */
data class ProductBasicInfoWithEvent(
  val __typename: String,
  val withEvent: WithEvent?,
  val productBasicInfo: ProductBasicInfo,
) : Fragment.Data {
  data class WithEvent(
    val isBookmarked: Boolean,
  )
}

/** fragment PageInfoBis on Core_PageInfo */
data class PageInfoBis(
  val endCursor: String?,
  val hasNextPage: Boolean,
) : Fragment.Data

/** fragment ProductConnection on Core_ProductConnection */
data class ProductConnection(
  val nodes: List<ProductBasicInfo>,
  val pageInfo: PageInfoBis,
) : Fragment.Data

/** fragment ProductConnectionWithEvent on Core_ProductConnection */
data class ProductConnectionWithEvent(
  val nodes: List<ProductBasicInfoWithEvent>,
  val pageInfo: PageInfoBis,
) : Fragment.Data

/** fragment EventFilter on Core_EventFilter */
data class EventFilter(
  val id: String,
) : Fragment.Data

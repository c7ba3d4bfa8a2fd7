/*
 * Two product checks. The first covers paging: the next page shows a LoadingMoreItem at the end
 * while it loads. The second covers two converter rules: a product with no event is not bookmarked
 * at the given event, and an empty recommendation gives no item. The paging test waits on the view
 * model with awaitUntil, and the rules test calls the converters directly.
 */
package com.dravono.apps.feature.items.list

import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEvent
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.product.ProductBaseDataConverter
import com.valsafen.android.internal.product.RecommendedProducts
import com.valsafen.android.internal.productlist.ProductConverter
import com.valsafen.android.internal.productslist.LoadingMoreItem
import com.valsafen.android.internal.productslist.ProductItem
import com.valsafen.android.internal.productslist.ProductListViewDataConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductRulesTest {
    private val app = RuntimeEnvironment.getApplication() as DravonoApp

    @Test
    fun nextPageFollowsALoadingRow() {
        // Opens v-products at event e1 with no category. The first page brings more than 50 items,
        // meaning its products plus the rows above them.
        val vm = app.productsListViewModel().apply { initialize(ContentContext.Event("e1"), "v-products", null, FilterCommunicator()) }
        vm.loadNextPage()
        awaitUntil { vm.viewState.value!!.items.size > 50 }
        // Right after the second call, the last row must already be LoadingMoreItem. The list then
        // settles at 54 products with no loading row left.
        vm.loadNextPage()
        assertEquals(LoadingMoreItem, vm.viewState.value!!.items.last())
        awaitUntil { vm.viewState.value!!.items.filterIsInstance<ProductItem>().size == 54 }
        assertFalse(LoadingMoreItem in vm.viewState.value!!.items)
    }

    @Test
    fun aProductNotAtTheEventIsNotBookmarkedThereAndNoRecommendationsGiveNoItem() {
        // The event field is null, so the product is not tied to e1. convertWithEvent therefore
        // reports it as not bookmarked at e1, whatever its basic info holds.
        val notAtEvent = ProductBasicInfoWithEvent("Core_Product", null, ProductBasicInfo("p01", "Red Oak Bench", true))
        assertFalse(ProductBaseDataConverter().convertWithEvent(notAtEvent, "e1").isBookmarked)
        // A count of 0 with no products converts to null, not to an empty recommended item.
        assertNull(ProductListViewDataConverter(ProductConverter()).convertRecommended(RecommendedProducts(0, emptyList()), "e1"))
    }
}

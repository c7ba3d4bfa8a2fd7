package com.dravono.apps.feature.items.list

import com.apollographql.apollo.api.Optional
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEvent
import com.dravono.apps.android.coreapi.type.Core_EventProductCategoryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.ha0.e
import com.valsafen.android.internal.ha0.h
import com.valsafen.android.internal.ha0.k
import com.valsafen.android.internal.ha0.n
import com.valsafen.android.internal.product.BookmarkStatus
import com.valsafen.android.internal.product.ProductBaseDataConverter
import com.valsafen.android.internal.product.RecommendedProducts
import com.valsafen.android.internal.productdata.ProductBookmarkState
import com.valsafen.android.internal.productdata.ProductContext
import com.valsafen.android.internal.productdata.ProductContextEditor
import com.valsafen.android.internal.productlist.Product
import com.valsafen.android.internal.productlist.ProductConverter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductRulesTest {
    private val app = RuntimeEnvironment.getApplication() as DravonoApp

    @Test
    fun nextPageFollowsALoadingRowAndAnInvalidCursorFails() {
        val vm = app.productsListViewModel().apply { initialize(ContentContext.Event("e1"), "v-products", null, FilterCommunicator()) }
        vm.loadNextPage()
        awaitUntil { vm.viewState.value!!.items.size > 50 }
        vm.loadNextPage()
        assertEquals(n, vm.viewState.value!!.items.last())
        awaitUntil { vm.viewState.value!!.items.filterIsInstance<e>().size == 54 }
        assertFalse(n in vm.viewState.value!!.items)

        val lastPage = runBlocking { app.productRepository.getProducts("v-products", null, "50", null, null).first() }
        assertEquals(listOf(4, 54, null), listOf(lastPage.products.size, lastPage.b(), lastPage.nextCursor))
        val failure = assertThrows(IllegalArgumentException::class.java) {
            runBlocking { app.productRepository.getProducts("v-products", null, "60", null, null).first() }
        }
        assertEquals("Invalid cursor 60", failure.message)
    }

    @Test
    fun categoryFilterIncludesUncategorizedProductsOnlyWhenAsked() = runBlocking {
        fun filter(includeUncategorized: Boolean) = Core_EventProductsQueryFilterInput(
            eventProductCategoryFilters = Optional.present(Core_EventProductCategoryFilterInput(Optional.present("furniture"), Optional.present(includeUncategorized)))
        )
        val repository = app.productRepository
        assertEquals(4, repository.getProducts("v-products", null, null, filter(false), "e1").first().b())
        assertEquals(49, repository.getProducts("v-products", null, null, filter(true), "e1").first().b())
        assertEquals(8, repository.getProducts("v-products", "Stool", null, filter(true), "e1").first().b())
    }

    @Test
    fun bookmarkChangesApplyToTheSameProductInTheSamePlaceOnly() {
        val atEvent = Product("p01", "Red Oak Bench", ProductContext("e1", false))
        val modifier = h(ProductContextEditor())
        assertEquals(atEvent, modifier.b(atEvent, ProductBookmarkState("p01", true, BookmarkStatus.CommunityBookmarkStatus)))
        assertEquals(atEvent, modifier.b(atEvent, ProductBookmarkState("p01", true, BookmarkStatus.EventBookmarkStatus("e2"))))
        assertEquals(atEvent, modifier.b(atEvent, ProductBookmarkState("p02", true, BookmarkStatus.EventBookmarkStatus("e1"))))
        assertEquals(true, modifier.b(atEvent, ProductBookmarkState("p01", true, BookmarkStatus.EventBookmarkStatus("e1"))).context.isBookmarked)

        // A product not at the event is not bookmarked there; no recommended products give no item
        val notAtEvent = ProductBasicInfoWithEvent("Core_Product", null, ProductBasicInfo("p01", "Red Oak Bench", true))
        assertFalse(ProductBaseDataConverter().convertWithEvent(notAtEvent, "e1").isBookmarked)
        assertNull(k(ProductConverter()).b(RecommendedProducts(0, emptyList()), "e1"))
    }
}

/*
 * Tests RecommendationsListViewModel through the app's own instance under Robolectric. Each test
 * opens one with open() and then waits with awaitUntil for its loads, which finish later. The
 * tests cover the placeholder state and the first page, paging up to the 13-product total,
 * bookmark toggles made by the view model and through the app's bookmarkProductUseCase, and a
 * next-page load that fails after the data has been changed.
 */
package com.valsafen.android.internal.items.list.di

import com.dravono.apps.android.DravonoApp
import com.dravono.apps.feature.items.list.awaitUntil
import com.valsafen.android.internal.productdata.ProductContext
import com.valsafen.android.internal.productlist.Product
import com.valsafen.android.internal.productlist.ProductListItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecommendationsListViewModelTest {
    /**
     * The view model, bookmarkProductUseCase and coreApi all come from this app, so changes made
     * through it in a test reach the view model under test.
     */
    private val app = RuntimeEnvironment.getApplication() as DravonoApp

    /**
     * initialize has to run before onStart so the first load knows its view, category and event.
     */
    private fun open() = app.recommendationsListViewModel().apply {
        initialize("v-products", "workshop", "e1")
        onStart()
    }

    /**
     * This assumes state holds a value once onStart has run; a null state throws here.
     */
    private val RecommendationsListViewModel.items get() = state.value!!.items
    /**
     * Loading rows are dropped, so this list stays empty while only placeholders show, which is
     * what the tests wait on.
     */
    private val RecommendationsListViewModel.products get() = items.filterIsInstance<ProductListItem.ProductItem>().map { it.product }
    /**
     * This throws if no loaded product has the id.
     */
    private fun RecommendationsListViewModel.product(id: String) = products.first { it.id == id }

    @Test
    fun opensTheViewsRecommendedProductsAtTheEventWithItsCategory() {
        val vm = open()
        // Seven Loading placeholders stand in the list until the first page arrives.
        assertEquals(List(7) { ProductListItem.Loading }, vm.items)
        assertTrue(vm.state.value!!.isLoading)
        awaitUntil { vm.products.isNotEmpty() }
        // The recommended workshop and uncategorized products; the furniture one (p03) is left out
        assertEquals(listOf("p05", "p08", "p12", "p14", "p19", "p21", "p26", "p30", "p33", "p37"), vm.products.map { it.id })
        // After the first page no Loading row is left, and the rows keep the product order.
        assertEquals(vm.products, vm.items.map { (it as ProductListItem.ProductItem).product })
        assertEquals(listOf(false, true), listOf(vm.product("p05").context.isBookmarked, vm.product("p12").context.isBookmarked))
        assertTrue(vm.products.all { it.context.eventId == "e1" })
    }

    @Test
    fun nextPageAppendsAfterOneLoadingRowWithTheAnswersTotal() {
        val vm = open()
        awaitUntil { vm.products.isNotEmpty() }
        assertEquals(13, vm.totalCount)
        vm.loadNextPage()
        // Ten products plus one trailing Loading row give 11 items right after the call, before
        // the page arrives.
        assertEquals(11, vm.items.size)
        assertEquals(ProductListItem.Loading, vm.items.last())
        awaitUntil { vm.products.size == 13 }
        assertEquals(listOf("p41", "p46", "p52"), vm.products.drop(10).map { it.id })
        // The Loading row is replaced, so the 13 items are exactly the 13 products.
        assertEquals(13, vm.items.size)
    }

    @Test
    fun togglesABookmarkAndAppliesChangesElsewhereToMatchingProductsOnly() {
        val vm = open()
        awaitUntil { vm.products.isNotEmpty() }
        vm.bookmark(vm.product("p05"))
        awaitUntil { vm.product("p05").context.isBookmarked }

        // No product has the id p99, so the toggle fails and its "No products item p99" message
        // shows up as state.error.
        vm.bookmark(vm.product("p05").copy(id = "p99"))
        awaitUntil { vm.state.value!!.error != null }
        assertEquals("No products item p99", vm.state.value!!.error)

        // Elsewhere: p12's community bookmark and p08's bookmark at the event
        runBlocking {
            // A null event id makes this a community-level toggle. collect() runs each flow to its
            // end inside runBlocking.
            app.bookmarkProductUseCase.toggleBookmark(Product("p12", "Red Steel Chair", ProductContext(null, false))).collect()
            app.bookmarkProductUseCase.toggleBookmark(Product("p08", "Red Steel Stool", ProductContext("e1", false))).collect()
        }
        awaitUntil { vm.product("p08").context.isBookmarked }
        assertTrue(vm.product("p12").context.isBookmarked)
        // p12 was already bookmarked and stays bookmarked, and p08's toggle at e1 shows up in the
        // view model.
        assertEquals(listOf("p05", "p08", "p12"), vm.products.filter { it.context.isBookmarked }.map { it.id })
    }

    @Test
    fun failingLoadKeepsTheItemsAndShowsTheError() {
        val vm = open()
        awaitUntil { vm.products.isNotEmpty() }
        // find hands back the stored object, so replacing its id makes the next lookup of
        // v-products fail.
        app.coreApi.find("productViews", "v-products").addProperty("id", "v-removed")
        vm.loadNextPage()
        awaitUntil { vm.state.value!!.error != null }
        assertEquals("No productViews item v-products", vm.state.value!!.error)
        assertEquals(10, vm.products.size)
        // The ten earlier products stay, and the trailing Loading row is left in place.
        assertEquals(ProductListItem.Loading, vm.items.last())
    }
}

/*
 * Tests ProductsListViewModel and the product repository against the app's stored data for event
 * e1 and community c1. open initializes a view model on v-products, with an optional category and
 * the shared communicator, then asks for the first page. Items arrive later, so tests wait with
 * awaitUntil. Rows are typed items (categories, recommended, title, products, loading), and the
 * tests check which of them appear, and in what order, as search, filters, bookmarks and the
 * banner change. Actions carry one-off navigation, and analytics events are read back by name. The
 * last test calls the repository's flows directly under runBlocking.
 */
package com.dravono.apps.feature.items.list

import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.Screens
import com.valsafen.android.internal.bookmark.BookmarkListType
import com.valsafen.android.internal.filter.FilterValue
import com.valsafen.android.internal.product.BookmarkStatus
import com.valsafen.android.internal.product.ProductBase
import com.valsafen.android.internal.product.ProductGroup
import com.valsafen.android.internal.productlist.Product
import com.valsafen.android.internal.productslist.CategoriesItem
import com.valsafen.android.internal.productslist.LoadingItem
import com.valsafen.android.internal.productslist.ProductItem
import com.valsafen.android.internal.productslist.ProductListType
import com.valsafen.android.internal.productslist.RecommendedItem
import com.valsafen.android.internal.productslist.TitleItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductsListViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as DravonoApp
    /**
     * Every view model a test opens shares this communicator, so a search or filter accepted once
     * reaches all of them. The recommendation test relies on that.
     */
    private val communicator = FilterCommunicator()
    private val event = ContentContext.Event("e1")

    /**
     * loadNextPage is called right after initialize to request the first page, so items start as
     * one LoadingItem.
     */
    private fun open(context: ContentContext, categoryId: String? = null) = app.productsListViewModel().apply {
        initialize(context, "v-products", categoryId, communicator)
        loadNextPage()
    }

    private val ProductsListViewModel.items get() = viewState.value!!.items
    private val ProductsListViewModel.products get() = items.filterIsInstance<ProductItem>().map { it.product }
    /**
     * singleOrNull gives null when there is no recommended item, and also when there is more than
     * one.
     */
    private val ProductsListViewModel.recommended get() = items.filterIsInstance<RecommendedItem>().singleOrNull()
    private fun ProductsListViewModel.awaitProducts() = awaitUntil { products.isNotEmpty() }
    private fun events(name: String) = app.analytics.events.filter { it.first == name }.map { it.second }

    @Test
    fun opensAViewsProductsAtAnEventAndInACommunity() {
        val atEvent = open(event, "furniture")
        assertEquals(listOf(LoadingItem), atEvent.items)
        atEvent.awaitProducts()
        // With the furniture category, the categories row still lists both groups, furniture and
        // workshop, and the title S2 follows it.
        assertEquals(CategoriesItem(listOf(ProductGroup("furniture", "Furniture"), ProductGroup("workshop", "Workshop"))), atEvent.items[0])
        assertEquals(TitleItem("S2"), atEvent.items[1])
        // The 4 furniture products and the 45 uncategorized ones, at the event
        assertEquals(49, atEvent.products.size)
        assertEquals(listOf("Red Oak Bench", "Red Oak Stool", "Red Oak Lamp", "Red Oak Shelf", "Red Steel Shelf"),
            atEvent.products.take(5).map { it.name })
        // Every product at the event carries eventId e1, while the community products below carry
        // none.
        assertTrue(atEvent.products.all { it.context.eventId == "e1" })

        val inCommunity = open(ContentContext.Community("c1"))
        inCommunity.awaitProducts()
        assertTrue(inCommunity.items[0] is CategoriesItem)
        // The community view, with no category, fills a whole page of 50. Only Red Oak Bench and
        // Red Oak Lamp are bookmarked there.
        assertEquals(50, inCommunity.products.size)
        assertTrue(inCommunity.products.all { it.context.eventId == null })
        assertEquals(listOf("Red Oak Bench", "Red Oak Lamp"), inCommunity.products.filter { it.context.isBookmarked }.map { it.name })
    }

    @Test
    fun recommendedItemNeedsFiftyProductsAndNoSearchOrFilter() {
        // Workshop (5) and uncategorized (45): 50 products
        val fifty = open(event, "workshop")
        // The recommended item is awaited directly, and it sits between the categories row and the
        // title.
        awaitUntil { fifty.recommended != null }
        assertEquals(listOf("Red Oak Table", "Red Steel Stool", "Red Steel Chair", "Red Linen Stool"), fifty.recommended!!.products.map { it.name }.take(4))
        assertTrue(fifty.items[1] is RecommendedItem && fifty.items[2] == TitleItem("S2"))

        // Furniture (4) and uncategorized (45): 49 products
        val fortyNine = open(event, "furniture")
        fortyNine.awaitProducts()
        // awaitProducts followed by settle gives a recommendation time to appear before its
        // absence is checked.
        Screens.settle()
        assertNull(fortyNine.recommended)

        // Through the shared communicator, the search reaches both view models. It removes fifty's
        // recommended item, its categories row and its title.
        communicator.searchQuery.accept("oak")
        // Workshop's Red Oak Table and Chair, and the 12 uncategorized green and blue oak products
        awaitUntil { fifty.products.size == 14 && fifty.products.all { "Oak" in it.name } }
        assertNull(fifty.recommended)
        assertFalse(fifty.items.any { it is CategoriesItem || it is TitleItem })
    }

    @Test
    fun filtersMatchAnyValueWithinAndAllAcrossAndAreTrackedOnce() {
        val vm = open(event)
        vm.awaitProducts()
        // Values within one option match as any (wood or metal), and options combine as all (and
        // also red). That leaves twelve Red Oak or Red Steel products, and filtering drops the
        // header rows.
        communicator.selectedFilters.accept(listOf(FilterValue("material", listOf("wood", "metal")), FilterValue("colour", listOf("red"))))
        awaitUntil { vm.products.size == 12 }
        assertTrue(vm.products.all { it.name.startsWith("Red Oak") || it.name.startsWith("Red Steel") })
        assertTrue(vm.items.none { it is CategoriesItem || it is TitleItem || it is RecommendedItem })

        // Each value is tracked the first time it is selected. The second selection adds only
        // green, since wood and red were already tracked.
        communicator.selectedFilters.accept(listOf(FilterValue("material", listOf("wood")), FilterValue("colour", listOf("red", "green"))))
        awaitUntil { vm.products.size == 12 && vm.products.any { it.name.startsWith("Green") } }
        assertEquals(listOf("wood", "metal", "red", "green"), events("product_list_filter").map { it["filterValueId"] })

        // An option with no values clears the filter, so the full page of 50 and the categories
        // row return.
        communicator.selectedFilters.accept(listOf(FilterValue("material", emptyList())))
        awaitUntil { vm.products.size == 50 }
        assertTrue(vm.items[0] is CategoriesItem)

        // The query "lamp" matches nine products and is logged as one search.
        communicator.searchQuery.accept("lamp")
        awaitUntil { vm.products.size == 9 }
        assertEquals(listOf("lamp"), events("product_list_search").map { it["query"] })
    }

    @Test
    fun togglesABookmarkAndAppliesChangesMadeElsewhere() {
        val vm = open(event)
        awaitUntil { vm.recommended != null }
        // p14 appears both in the list and in the recommendation. Toggling it updates the
        // recommended copy too.
        val stool = vm.products.first { it.id == "p14" }
        vm.toggleProductBookmark(stool)
        awaitUntil { vm.products.first { it.id == "p14" }.context.isBookmarked }
        assertTrue(vm.recommended!!.products.first { it.id == "p14" }.context.isBookmarked)

        // p99 is an id the store lacks, so the repository's error text reaches viewState.
        vm.toggleProductBookmark(stool.copy(id = "p99"))
        awaitUntil { vm.viewState.value!!.error != null }
        assertEquals("No products item p99", vm.viewState.value!!.error)

        // At the community level the change concerns other lists; at the event it is this one's
        val bench = vm.products.first { it.id == "p01" }
        // A toggle with eventId null is at community level and leaves the listed bench
        // unbookmarked. The event-level toggle of p02 shows in the list. collect() runs each flow
        // to completion.
        runBlocking { app.bookmarkProductUseCase.toggleBookmark(bench.copy(context = bench.context.copy(eventId = null))).collect() }
        runBlocking { app.bookmarkProductUseCase.toggleBookmark(vm.products.first { it.id == "p02" }).collect() }
        awaitUntil { vm.products.first { it.id == "p02" }.context.isBookmarked }
        assertFalse(vm.products.first { it.id == "p01" }.context.isBookmarked)
    }

    @Test
    fun bannerOpensItsAdAndTracksClicksAndFirstImpressions() {
        val vm = open(event)
        vm.awaitProducts()
        // ad2 is the banner for v-products. A click emits OpenAd with the ad's target and logs one
        // click, and two impressions log a single view.
        assertEquals("ad2", vm.viewState.value!!.banner!!.adId)
        vm.onAdClicked("ad2")
        assertEquals("https://ads.example/ad2", (vm.actions.value as ProductsListAction.OpenAd).ad.targetUrl)
        vm.onAdImpression("ad2")
        vm.onAdImpression("ad2")
        assertEquals(1, events("banner_ad_click").size)
        assertEquals(1, events("banner_ad_view").size)
    }

    @Test
    fun myVisitShortcutOpensBookmarksInACommunityAndTheProductsTabAtAnEvent() {
        val community = open(ContentContext.Community("c1"))
        community.awaitProducts()
        // In a community the My visit action is shown. The shortcut opens bookmarked products with
        // the title My products, view v-bookmarks and the community's coloring.
        assertTrue(community.viewState.value!!.showMyVisitAction)
        community.emitShortcutState()
        val bookmarks = community.actions.value as ProductsListAction.OpenBookmarks
        assertEquals(listOf("c1", "My products", "v-bookmarks"), listOf(bookmarks.communityId, bookmarks.title, bookmarks.viewId))
        assertEquals(0xFFFF6F00.toInt(), bookmarks.coloring.accentColor)
        assertEquals(BookmarkListType.BOOKMARKED_PRODUCTS, bookmarks.type)

        val atEvent = open(event)
        // At the event, the shortcut opens the event's visit view v-my-visit on its products tab,
        // carrying the event's name and id.
        atEvent.emitShortcutState()
        assertEquals(ProductsListAction.OpenMyVisit("Makers Fair 2026", "e1", "v-my-visit", MyVisitTabType.PRODUCTS), atEvent.actions.value)
    }

    @Test
    fun tracksRecommendedProductsOnlyWithTheListedIds() {
        val vm = open(event)
        vm.awaitProducts()
        // A LISTED click logs nothing. A RECOMMENDED click logs the event, the product (p03 at
        // index 2) and the ids of all 50 products passed in.
        vm.trackRecommendedProduct(vm.products[2], ProductListType.LISTED, vm.products)
        assertTrue(events("recommended_product_click").isEmpty())
        vm.trackRecommendedProduct(vm.products[2], ProductListType.RECOMMENDED, vm.products)
        val tracked = events("recommended_product_click").single()
        assertEquals(listOf("e1", "p03", 50), listOf(tracked["eventId"], tracked["productId"], (tracked["productIds"] as List<*>).size))
    }

    @Test
    fun failingNextPageShowsTheError() {
        val vm = open(event)
        vm.awaitProducts()
        // Changing the stored view's id makes the next page fail. The 50 products already shown
        // stay alongside the error.
        app.coreApi.find("productViews", "v-products").addProperty("id", "v-removed")
        vm.loadNextPage()
        awaitUntil { vm.viewState.value!!.error != null }
        assertEquals("No productViews item v-products", vm.viewState.value!!.error)
        assertEquals(50, vm.products.size)
    }

    @Test
    fun repositoryServesDetailsSimilarAndBookmarkedProductsAndToggles() = runBlocking {
        val repository = app.productRepository
        // With no event, getProductDetails returns the description. With e1, p03 is bookmarked and
        // p01 is not.
        assertEquals("A bench of solid oak, oiled by hand.", repository.getProductDetails("p01", null).first().description)
        assertTrue(repository.getProductDetails("p03", "e1").first().isBookmarked)
        assertFalse(repository.getProductDetails("p01", "e1").first().isBookmarked)
        // Similar products at the event come with e1 and bookmark false. At community level, p02's
        // only similar product is p01, which is bookmarked.
        assertEquals(listOf(ProductBase.ProductWithEvent("p02", "Red Oak Stool", false, "e1"), ProductBase.ProductWithEvent("p07", "Red Steel Bench", false, "e1")),
            repository.getSimilarProductsAtEventLevel("p01", "e1").first())
        assertEquals(listOf(ProductBase.ProductBasic("p01", "Red Oak Bench", true)), repository.getSimilarProductsAtCommunityLevel("p02").first())
        // Bookmarks differ by level: the community holds p01 and p03, and the event holds p03 and
        // p12.
        assertEquals(listOf("p01", "p03"), repository.getBookmarkedProducts(ContentContext.Community("c1"), null).first().items.map { it.id })
        assertEquals(listOf("p03", "p12"), repository.getBookmarkedProducts(event, null).first().items.map { it.id })

        // Each toggle returns the new state and its level. p02 becomes bookmarked in the
        // community, and p03 becomes unbookmarked at e1, which leaves p12 as the only event
        // bookmark.
        val community = repository.toggleBookmarkProductOnCommunityLevel("p02")
        assertEquals(listOf(true, BookmarkStatus.CommunityBookmarkStatus), listOf(community.bookmarked, community.bookmarkStatus))
        val atEvent = repository.toggleBookmarkProductOnEventLevel("p03", "e1")
        assertEquals(listOf(false, BookmarkStatus.EventBookmarkStatus("e1")), listOf(atEvent.bookmarked, atEvent.bookmarkStatus))
        assertEquals(listOf("p12"), repository.getBookmarkedProducts(event, null).first().items.map { it.id })
    }
}

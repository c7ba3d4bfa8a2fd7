/*
 * Drives ExhibitorsListViewModel directly. Each test opens one through the app with an
 * ExhibitorListContext, a view id and a FilterCommunicator. The communicator carries search text
 * and selected filters into the view model and carries the filter options back out. state holds
 * items, banner and error, while events holds one-off navigation. LoadingItem rows show until
 * Screens.settle or an idle main looper lets the page in. The tests then read exhibitors, headers,
 * bookmarks and the analytics events logged by name.
 */
package com.dravono.apps.feature.exhibitors.list

import android.os.Looper
import com.dravono.apps.Screens
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.banner.BannerAd
import com.valsafen.android.internal.bookmark.Bookmark
import com.valsafen.android.internal.exhibitor.Exhibitor
import com.valsafen.android.internal.exhibitor.ExhibitorGroupHeader
import com.valsafen.android.internal.exhibitor.LoadingItem
import com.valsafen.android.internal.filter.FilterValue
import com.valsafen.android.internal.model.ExhibitorBookmarkContext
import com.valsafen.android.internal.model.ExhibitorBookmarkState
import com.valsafen.android.internal.model.ExhibitorContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExhibitorsListViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as DravonoApp
    /**
     * Two contexts reused across tests. The event context is where the tests expect booths,
     * bookmarks and a banner; the community context is where they expect none.
     */
    private val event = ExhibitorListContext.Event("e1")
    private val community = ExhibitorListContext.Community("c1")

    /**
     * Each call makes a new view model and initializes it. Items read right afterwards are still
     * loading rows, as the first test shows.
     */
    private fun open(context: ExhibitorListContext, viewId: String, communicator: FilterCommunicator = FilterCommunicator()) =
        app.exhibitorsListViewModel().apply { initialize(context, viewId, communicator) }

    /**
     * The !! assumes initialize has already set a state.
     */
    private val ExhibitorsListViewModel.items get() = state.value!!.items
    private val ExhibitorsListViewModel.exhibitors get() = items.filterIsInstance<Exhibitor>()
    private val ExhibitorsListViewModel.names get() = exhibitors.map { it.name }
    private fun ExhibitorsListViewModel.exhibitor(name: String) = exhibitors.single { it.name == name }
    /**
     * Analytics events are pairs of a name and a parameter map. This helper keeps the maps logged
     * under one name, in logged order.
     */
    private fun logged(name: String) = app.analytics.events.filter { it.first == name }.map { it.second }
    /**
     * Runs the main looper's pending tasks, for results that are posted there.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun opensEventAndCommunityViews() {
        val communicator = FilterCommunicator()
        val vm = open(event, "v-exhibitors", communicator)
        // The view's mode is known only once its first page is in.
        assertEquals(listOf(LoadingItem), vm.items)
        Screens.settle()
        // v-exhibitors is laid out as a grid with 14 exhibitors and banner ad1. Its filter values,
        // flattened in option order, are three sectors followed by three countries.
        assertTrue(vm.isGridLayout)
        assertEquals(14, vm.exhibitors.size)
        assertEquals("ad1", vm.state.value!!.banner?.adId)
        assertEquals(listOf("Food (4)", "Crafts (3)", "Tech (4)", "France (5)", "Germany (5)", "Italy (4)"),
            communicator.filters.value!!.flatMap { option -> option.values.map { it.name } })
        val atelier = vm.exhibitor("Atelier Bois")
        assertEquals(listOf("A1", "Crafts"), listOf(atelier.booth, atelier.group))
        // Atelier Bois's event context is built with no bookmark argument, while Bakery Lumen's
        // carries Loaded(true).
        assertEquals(ExhibitorContext.Event(null, "e1"), atelier.context)
        assertEquals(Bookmark.Supported.Loaded(true), vm.exhibitor("Bakery Lumen").context.bookmark)
        // The screen lays the view out as a grid: a reload shows a grid of loading cells.
        vm.setGridMode(true)
        communicator.searchQuery.accept("o")
        // A reload in grid mode shows seven loading cells, while the community view below, not in
        // grid mode, shows one.
        assertEquals(List(7) { LoadingItem }, vm.items)

        val communityCommunicator = FilterCommunicator()
        val communityVm = open(community, "v-community-exhibitors", communityCommunicator)
        Screens.settle()
        // The community view is not a grid. It has 20 exhibitors and no banner, and Orbit Bikes
        // has a General context with no bookmark and no booth.
        assertEquals(false, communityVm.isGridLayout)
        assertEquals(20, communityVm.exhibitors.size)
        assertNull(communityVm.state.value!!.banner)
        val orbit = communityVm.exhibitor("Orbit Bikes")
        assertEquals(ExhibitorContext.General("c1", null), orbit.context)
        assertNull(orbit.booth)
        communityCommunicator.searchQuery.accept("i")
        assertEquals(listOf(LoadingItem), communityVm.items)
    }

    @Test
    fun sortsByNameOrGroupsUnderHeaders() {
        val byName = open(event, "v-exhibitors")
        Screens.settle()
        // Ordering by name ignores case: the names must equal their own copy sorted by lowercase.
        assertEquals(byName.names.sortedBy { it.lowercase() }, byName.names)

        val communicator = FilterCommunicator()
        val byGroup = open(event, "v-exhibitors-groups", communicator)
        Screens.settle()
        // Rebuilds the sections from the flat rows. Each header starts a section and each
        // exhibitor adds its group to the latest one, so an exhibitor before any header would make
        // last() throw.
        val sections = mutableListOf<Pair<String, MutableList<String?>>>()
        byGroup.items.forEach { item ->
            when (item) {
                is ExhibitorGroupHeader -> sections += item.title to mutableListOf()
                is Exhibitor -> sections.last().second += item.group
                else -> error("Unexpected row $item")
            }
        }
        // The named groups come first, in alphabetical order. Other comes last and collects three
        // exhibitors whose group is null.
        assertEquals(listOf("Crafts", "Food", "Tech", "Other"), sections.map { it.first })
        // Every exhibitor under a named header belongs to that header's group.
        sections.dropLast(1).forEach { (title, groups) -> assertEquals(listOf(title), groups.distinct()) }
        assertEquals(listOf<String?>(null, null, null), sections.last().second)

        // Without named groups, no header at all.
        communicator.searchQuery.accept("kiln")
        Screens.settle()
        // The cast throws if any header is left, so one match yields exactly one plain row.
        assertEquals(listOf("Kiln Studio"), byGroup.items.map { (it as Exhibitor).name })
    }

    @Test
    fun searchAndFiltersReloadTheListAndAreLogged() {
        val communicator = FilterCommunicator()
        val vm = open(event, "v-exhibitors", communicator)
        Screens.settle()
        val all = vm.exhibitors

        communicator.searchQuery.accept("co")
        Screens.settle()
        assertEquals(listOf("Ember Coffee", "Glasswork Co"), vm.names)
        // The search is logged once, with the context, the view id and the query.
        assertEquals(listOf(mapOf("context" to event, "viewId" to "v-exhibitors", "query" to "co")), logged("exhibitor_list_search"))

        communicator.searchQuery.accept("")
        // The empty query is accepted before the filters, so the filter result is not narrowed by
        // "co". Two sectors and one country leave three exhibitors.
        communicator.selectedFilters.accept(listOf(FilterValue("f-sector", listOf("s-food", "s-tech")), FilterValue("f-country", listOf("fr"))))
        Screens.settle()
        assertEquals(listOf("Bakery Lumen", "Hive Honey", "Lumen Labs"), vm.names)
        communicator.selectedFilters.accept(listOf(FilterValue("f-sector", listOf("s-food"))))
        Screens.settle()
        // Selecting s-food alone yields exactly the first load's Food exhibitors, in the same
        // order and with equal values.
        assertEquals(all.filter { it.group == "Food" }, vm.exhibitors)
        // s-food was selected twice but is logged once. So each selected value is logged the first
        // time it appears, under the key value.
        assertEquals(listOf("s-food", "s-tech", "fr"), logged("exhibitor_list_filter").map { it["value"] })
        // Clearing the query to empty logged no second search.
        assertEquals(1, logged("exhibitor_list_search").size)
    }

    @Test
    fun togglesBookmarkFromRowAndShowsAFailingToggle() {
        val vm = open(event, "v-exhibitors")
        Screens.settle()
        // Toggling flips the bookmark. Atelier Bois, which had none, becomes Loaded(true), and
        // Bakery Lumen goes from Loaded(true) to Loaded(false), with no error.
        vm.toggleBookmarkState(vm.exhibitor("Atelier Bois"))
        Screens.settle()
        assertEquals(Bookmark.Supported.Loaded(true), vm.exhibitor("Atelier Bois").context.bookmark)
        vm.toggleBookmarkState(vm.exhibitor("Bakery Lumen"))
        Screens.settle()
        assertEquals(Bookmark.Supported.Loaded(false), vm.exhibitor("Bakery Lumen").context.bookmark)
        assertNull(vm.state.value!!.error)

        val communityVm = open(community, "v-community-exhibitors")
        Screens.settle()
        val orbit = communityVm.exhibitor("Orbit Bikes")
        // In a community the toggle fails. Only the looper is idled, the error names the
        // exhibitor, and the row stays equal to its earlier value.
        communityVm.toggleBookmarkState(orbit)
        idle()
        assertEquals("Orbit Bikes can be bookmarked only in an event", communityVm.state.value!!.error)
        assertEquals(orbit, communityVm.exhibitor("Orbit Bikes"))
    }

    @Test
    fun bookmarkChangeElsewhereReachesOnlySameIdAndContext() {
        val vm = open(event, "v-exhibitors")
        Screens.settle()
        val before = vm.exhibitors
        // Three outside changes are published. Only x1 matches both the id and event e1; x3 is in
        // event e2 and x4 is in a General context.
        app.exhibitorBookmarkCommunicator.publish(ExhibitorBookmarkState("x1", ExhibitorBookmarkContext.Event("e1"), true))
        app.exhibitorBookmarkCommunicator.publish(ExhibitorBookmarkState("x3", ExhibitorBookmarkContext.Event("e2"), true))
        app.exhibitorBookmarkCommunicator.publish(ExhibitorBookmarkState("x4", ExhibitorBookmarkContext.General("c1"), true))
        idle()
        // Rows not equal to any earlier row are the ones that changed, and only x1 did.
        val changed = vm.exhibitors.filter { it !in before }
        assertEquals(listOf("x1"), changed.map { it.id })
        assertEquals(Bookmark.Supported.Loaded(true), changed.single().context.bookmark)
    }

    @Test
    fun bannerTapOpensItsAdAndViewsAreLoggedOncePerAd() {
        val vm = open(event, "v-exhibitors")
        Screens.settle()
        val events = mutableListOf<ExhibitorsListEvent>()
        // observeForever has no lifecycle, so every event is collected for the rest of the test.
        vm.events.observeForever { events += it }
        vm.onAdClicked("ad1")
        // The opened ad carries its id, its target and the event context e1, and the click is
        // logged with that context.
        val ad = BannerAd("ad1", "https://ads.example/ad1", ContentContext.Event("e1"))
        assertEquals(listOf(ExhibitorsListEvent.OpenBannerAd(ad)), events)
        assertEquals(listOf(mapOf("context" to ContentContext.Event("e1"), "adId" to "ad1")), logged("banner_ad_click"))
        // Two views of the same ad log banner_ad_view only once.
        vm.onAdViewed("ad1")
        vm.onAdViewed("ad1")
        assertEquals(1, logged("banner_ad_view").size)
    }

    @Test
    fun failingPageLoadShowsTheErrorAndDropsLoadingRows() {
        // v-missing has no stored view, so the page load fails. The list goes from one loading row
        // to empty, and the error names the missing item.
        val vm = open(event, "v-missing")
        assertEquals(listOf(LoadingItem), vm.items)
        Screens.settle()
        assertEquals(emptyList<Any>(), vm.items)
        assertEquals("No exhibitorViews item v-missing", vm.state.value!!.error)
    }
}

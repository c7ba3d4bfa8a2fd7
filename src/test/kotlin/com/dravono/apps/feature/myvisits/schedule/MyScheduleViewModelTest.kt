/*
 * Tests MyScheduleViewModel as the app's factory builds it for an event, a community or an unknown
 * event, against the data the app holds. Screen starts recording on creation: it keeps every state
 * and event the view model's LiveData emits, so tests can read the latest items and count reloads
 * by the loading states seen. The file-level await idles the main looper until a condition holds.
 * Each test opens screens, waits with loaded, then acts and waits for the outcome, since loads and
 * answers finish on later looper turns.
 */
package com.dravono.apps.feature.myvisits.schedule

import android.os.Looper
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.data.model.ContentContext
import com.valsafen.android.internal.agenda.ExpandCollapseItem
import com.valsafen.android.internal.agenda.FinalListGenerator
import com.valsafen.android.internal.agenda.MeetingItem
import com.valsafen.android.internal.agenda.MyScheduleAgendaUiConverter
import com.valsafen.android.internal.agenda.ScheduleItem
import com.valsafen.android.internal.agenda.SessionItem
import com.valsafen.android.internal.content.Bookmark
import com.valsafen.android.internal.meetings.MeetingStatus
import com.valsafen.android.internal.paging.PagedState
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyScheduleViewModelTest {
    /**
     * Screens opened in one test share this app, so a change made on one reaches the others
     * through its repositories.
     */
    private val app = RuntimeEnvironment.getApplication() as DravonoApp
    private val event = ContentContext.Event("e1")

    private class Screen(val vm: MyScheduleViewModel) {
        val states = mutableListOf<PagedState<ScheduleItem>>()
        val events = mutableListOf<MyScheduleEvent>()

        init {
            // Registering in init means the first state, the loading rows, is recorded too;
            // observeForever keeps observing without a lifecycle.
            vm.state.observeForever { states += it }
            vm.events.observeForever { events += it }
        }

        val items get() = vm.state.value!!.items
        fun session(id: String) = items.filterIsInstance<SessionItem>().first { it.id == id }
        fun meeting(id: String) = items.filterIsInstance<MeetingItem>().firstOrNull { it.data.meeting.id == id }
        // Loaded means at least one item and no loading row, so a list that ends up empty never
        // passes and await fails.
        fun loaded() = await { items.none { it is ExpandCollapseItem } && items.isNotEmpty() }
        // Counts every recorded loading state; the tests rely on one such state per full reload,
        // since paging and answers add none.
        fun reloads() = states.count { it.isLoading }
    }

    private fun open(context: ContentContext = event) = Screen(app.myScheduleViewModelFactory.create(context))

    private fun ids(items: List<ScheduleItem>) = items.map {
        when (it) {
            is SessionItem -> it.id
            is MeetingItem -> it.data.meeting.id
            // ExpandCollapseItem is compared as an object; it stands for a loading row and shows
            // as -. The when has no else, so these three cases must cover every ScheduleItem.
            ExpandCollapseItem -> "-"
        }
    }

    @Test
    fun eventScheduleShowsLoadingRowsThenSessionsAndMeetingsWithConflicts() {
        val screen = open()
        // Before data arrives, the event screen shows seven loading rows and a loading state.
        assertEquals(List(7) { ExpandCollapseItem }, screen.items)
        assertTrue(screen.vm.state.value!!.isLoading)
        screen.loaded()
        // Sessions come first, then meetings, with m2 ahead of m1.
        assertEquals(listOf("s1", "s2", "s3", "s4", "m2", "m1", "m3", "m4", "m5"), ids(screen.items))
        val conflicts = screen.items.filter { it is SessionItem && it.data.hasConflict || it is MeetingItem && it.data.hasConflict }
        assertEquals(listOf("s2", "s3", "s4", "m2", "m4"), ids(conflicts))
    }

    @Test
    fun communitySchedulePagesByCursorWithOneLoadingRowEach() {
        val screen = open(ContentContext.Community("c1"))
        screen.loaded()
        assertEquals(listOf("s1", "s2", "m2", "m1"), ids(screen.items))
        assertTrue(screen.vm.hasNextPage)
        screen.vm.loadNextPage()
        // Asking for the next page appends one loading row, shown as -, after the items already
        // loaded.
        assertEquals(listOf("s1", "s2", "m2", "m1", "-"), ids(screen.items))
        screen.loaded()
        screen.vm.loadNextPage()
        assertEquals(ExpandCollapseItem, screen.items.last())
        // A second request adds no second loading row; the list still holds exactly one, at its
        // end.
        assertEquals(1, screen.items.count { it is ExpandCollapseItem })
        screen.loaded()
        assertFalse(screen.vm.hasNextPage)
        // Later pages are merged by the view model, which keeps the sessions and the meetings.
        assertEquals(listOf("s1", "s2", "m2", "m1", "m3", "m4", "m5", "s6", "s7"), ids(screen.items))
        // Only the first load counts as a reload; pages load without a loading state.
        assertEquals(1, screen.reloads())
    }

    @Test
    fun tappingAMeetingShowsItsConflictOrAcceptsIt() {
        val screen = open()
        screen.loaded()
        screen.vm.onMeetingClicked("m2")
        // m2 is pending with a conflict, so tapping it emits one conflict event and leaves it
        // pending, while tapping m1 below accepts it.
        assertEquals(MyScheduleEvent.ShowConflict(ScheduleConflict.ConflictInfo(true, "m2", "e1")), screen.events.single())
        assertEquals(MeetingStatus.PENDING, screen.meeting("m2")!!.data.meeting.status)

        screen.vm.onMeetingClicked("m1")
        await { screen.meeting("m1")!!.data.meeting.status == MeetingStatus.ACCEPTED }
        screen.vm.declineMeeting("m5")
        await { screen.meeting("m5") == null }
        assertNull(screen.vm.state.value!!.error)

        // Declined elsewhere, unknown to this screen: the answer fails and the meeting stays.
        app.scheduleStandIn.answerBooking("b4", "DECLINED")
        screen.vm.acceptMeeting("m4")
        // Booking b4 belongs to m4 here; the failed answer sets the state's error and changes
        // nothing else.
        await { screen.vm.state.value!!.error == "Booking b4 was declined" }
        val shown = screen.states.size
        screen.vm.declineMeeting("m4")
        // The error already reads the same, so waiting on it would pass at once; the wait is for a
        // new state instead.
        await { screen.states.size > shown }
        assertEquals("Booking b4 was declined", screen.states.last().error)
        assertEquals(MeetingStatus.PENDING, screen.meeting("m4")!!.data.meeting.status)
        assertEquals(1, screen.reloads())
    }

    @Test
    fun statusChangeElsewhereReloadsButNotOneMadeHere() {
        val screen = open()
        screen.loaded()
        screen.vm.acceptMeeting("m1")
        await { screen.meeting("m1")!!.data.meeting.status == MeetingStatus.ACCEPTED }
        // Five looper turns with short sleeps give a reload triggered by this screen's own accept
        // the chance to show before the count.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(1, screen.reloads())

        // An accept made through the repository, outside this view model, does trigger a reload.
        runBlocking { app.meetingRepository.accept("b4") }
        await { screen.reloads() == 2 }
        screen.loaded()
        assertEquals(MeetingStatus.ACCEPTED, screen.meeting("m4")!!.data.meeting.status)
        // With m4 now accepted, m3, which had no conflict before, reports one.
        assertTrue(screen.meeting("m3")!!.data.hasConflict)
    }

    @Test
    fun bookmarkingASessionTogglesItAndShowsItsConflictByTheRules() {
        val screen = open()
        screen.loaded()
        // Bookmarked, not mandatory, live, with a conflict: toggled and its conflict shown.
        screen.vm.bookmarkSession(screen.session("s3").data)
        assertEquals(MyScheduleEvent.ShowConflict(ScheduleConflict.SessionConflictInfo("e1", "s3")), screen.events.single())
        await { screen.session("s3").data.session.userContext.bookmark == Bookmark.NotBookmarked }
        // Not bookmarked now: toggled back, no conflict shown.
        screen.vm.bookmarkSession(screen.session("s3").data)
        await { screen.session("s3").data.session.userContext.bookmark is Bookmark.Bookmarked }
        // On demand: toggled, no conflict shown.
        screen.vm.bookmarkSession(screen.session("s4").data)
        await { screen.session("s4").data.session.userContext.bookmark == Bookmark.NotBookmarked }
        // Only the event from s3 has been emitted; toggling s3 back and toggling s4 emitted none.
        assertEquals(1, screen.events.size)
        // Mandatory: the toggle fails and the error shows.
        screen.vm.bookmarkSession(screen.session("s1").data)
        await { screen.vm.state.value!!.error == "Session s1 is mandatory" }
        assertTrue(screen.session("s1").data.session.userContext.bookmark is Bookmark.Bookmarked)
    }

    @Test
    fun bookmarkChangeElsewhereAppliesInTheSameScopeOnly() {
        val screen = open()
        // Three screens share the same app: two for event e1 and one for community c1.
        val community = open(ContentContext.Community("c1"))
        val sameEvent = open()
        screen.loaded()
        community.loaded()
        sameEvent.loaded()
        community.vm.bookmarkSession(community.session("s2").data)
        await { community.session("s2").data.session.userContext.bookmark == Bookmark.NotBookmarked }
        // A toggle on the community screen leaves the event screen's copy of s2 as it was.
        assertTrue(screen.session("s2").data.session.userContext.bookmark is Bookmark.Bookmarked)

        sameEvent.vm.bookmarkSession(sameEvent.session("s2").data)
        await { screen.session("s2").data.session.userContext.bookmark == Bookmark.NotBookmarked }
        // The change applies to s2 alone; s3 keeps its bookmark.
        assertTrue(screen.session("s3").data.session.userContext.bookmark is Bookmark.Bookmarked)
    }

    @Test
    fun detailsAndConflictsOpenWithTheirIds() {
        val screen = open()
        screen.loaded()
        val session = screen.session("s2").data.session
        screen.vm.showMeetingDetails("m1")
        screen.vm.showConflict("m4", false)
        screen.vm.showProgramDetails(session)
        // Each call emits one event at once, in call order, with e1 taken from the screen's
        // context where the event needs it.
        assertEquals(
            listOf(
                MyScheduleEvent.ShowMeetingDetails("m1", "e1"),
                MyScheduleEvent.ShowConflict(ScheduleConflict.ConflictInfo(false, "m4", "e1")),
                MyScheduleEvent.ShowProgramDetails(session)
            ),
            screen.events
        )
    }

    @Test
    fun turningConflictActionsOffOrOnReloads() {
        val screen = open()
        screen.loaded()
        screen.vm.conflictActionsVisible = true
        // Conflict actions are already visible, so setting true again does not reload.
        assertEquals(1, screen.reloads())
        screen.vm.conflictActionsVisible = false
        assertEquals(2, screen.reloads())
        screen.loaded()
        screen.vm.conflictActionsVisible = true
        // Switching back on reloads again once the list has loaded, and the list comes back with
        // nine items.
        assertEquals(3, screen.reloads())
        screen.loaded()
        assertEquals(9, screen.items.size)
    }

    @Test
    fun failingLoadShowsTheErrorWithoutLoadingRows() {
        val screen = open(ContentContext.Event("e9"))
        await { screen.vm.state.value!!.error != null }
        // A failed first load ends with no items, no loading flag and the error text, not with
        // loading rows.
        assertEquals(PagedState<ScheduleItem>(emptyList(), false, "No events item e9"), screen.vm.state.value)
    }

    @Test
    fun listsAreOrderedByStartWithTimesInTheChosenZone() {
        // Reads the first community page, with a null cursor, straight from the repository, and
        // converts it in Paris time without a view model.
        val page = runBlocking { app.myScheduleRepository.getCommunitySchedule("c1", null).first() }
        val state = MyScheduleAgendaUiConverter().convert(page, ZoneId.of("Europe/Paris"))
        assertEquals(listOf("s1", "s2", "m2", "m1"), ids(state.items))
        assertEquals("Tue 12 May 09:00–10:00", (state.items[0] as SessionItem).time)
        assertEquals("4", state.nextCursor)

        val generator = FinalListGenerator()
        val shuffled = state.items.reversed()
        // generateForCommunity restores the start order from reversed input.
        assertEquals(state.items, generator.generateForCommunity(shuffled))
        val eventList = generator.generateForEvent(shuffled, conflictActionsVisible = false)
        assertEquals(ids(state.items), ids(eventList))
        // generateForEvent sets each meeting's conflictActionsVisible from the flag passed in,
        // here false for both.
        assertEquals(listOf(false, false), eventList.filterIsInstance<MeetingItem>().map { it.conflictActionsVisible })
    }
}

/**
 * Idles the main looper, checks the condition and sleeps 10 ms, up to 500 times, so about five
 * seconds of sleeping before it fails; a condition already true returns after one idle.
 */
private fun await(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met")
}

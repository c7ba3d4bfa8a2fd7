/*
 * Loads the user's schedule of sessions and meetings for either an event or a community, and keeps
 * it live as a paged list of ScheduleItem rows. loadPage picks the source by contentContext and
 * converts each result into items. While converting, it caches every meeting entry in
 * meetingsById, which the meeting actions and navigation events later read. onLoadingStarted
 * appends ExpandCollapseItem placeholder rows, and mergeItems and onLoadingError strip them out
 * again. Bookmark changes, accept/decline results and meeting status changes rewrite currentState
 * or trigger reload, with pendingMeetingIds keeping the user's own accept/decline from also
 * causing a full reload.
 */
package com.dravono.apps.feature.myvisits.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.SessionContextEditor
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.valsafen.android.internal.agenda.ExpandCollapseItem
import com.valsafen.android.internal.agenda.FinalListGenerator
import com.valsafen.android.internal.agenda.MeetingItem
import com.valsafen.android.internal.agenda.MyScheduleAgendaUiConverter
import com.valsafen.android.internal.agenda.ScheduleItem
import com.valsafen.android.internal.agenda.SessionItem
import com.valsafen.android.internal.bookmark.SessionBookmarkState
import com.valsafen.android.internal.bookmarking.BookmarkProgramUseCase
import com.valsafen.android.internal.communicator.SessionBookmarkCommunicator
import com.valsafen.android.internal.content.Bookmark
import com.valsafen.android.internal.content.ScreenState
import com.valsafen.android.internal.content.isMandatory
import com.valsafen.android.internal.context.toScope
import com.valsafen.android.internal.dependencies.BaseDependencies
import com.valsafen.android.internal.event.SingleEvent
import com.valsafen.android.internal.meeting.MeetingWithEvent
import com.valsafen.android.internal.meetings.BookedMeetingUseCase
import com.valsafen.android.internal.meetings.Meeting
import com.valsafen.android.internal.paging.PagedState
import com.valsafen.android.internal.paging.PagedViewModel
import com.valsafen.android.internal.program.ConflictStatus
import com.valsafen.android.internal.program.Session
import com.valsafen.android.internal.repository.MeetingRepository
import com.valsafen.android.internal.repository.MyScheduleRepository
import com.valsafen.android.internal.schedule.MeetingEntry
import com.valsafen.android.internal.timezone.TimezoneSettingUseCase
import com.valsafen.android.internal.utils.contextId
import com.valsafen.android.internal.utils.repeated
import com.valsafen.android.internal.utils.scopeId
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber

import java.util.concurrent.ConcurrentHashMap

/**
 * The assisted contentContext is fixed for the instance and selects the branch taken in init,
 * loadPage and mergeItems; all other collaborators come from injection.
 */
class MyScheduleViewModel @AssistedInject constructor(
    baseDependencies: BaseDependencies,
    @Assisted private val contentContext: ContentContext,
    private val bookedMeetingUseCase: BookedMeetingUseCase,
    private val bookmarkProgramUseCase: BookmarkProgramUseCase,
    private val myScheduleAgendaUiConverter: MyScheduleAgendaUiConverter,
    private val getCurrentTimezoneSettingUseCase: TimezoneSettingUseCase,
    private val finalListGenerator: FinalListGenerator,
    private val meetingRepository: MeetingRepository,
    private val myScheduleRepository: MyScheduleRepository,
    private val sessionContextEditor: SessionContextEditor,
    private val sessionBookmarkCommunicator: SessionBookmarkCommunicator
) : PagedViewModel<ScheduleItem>(baseDependencies) {

    /**
     * Ids of meetings whose accept or decline request is in progress.
     */
    private val pendingMeetingIds = HashSet<String>()

    /**
     * Cached meetings used to get details when something happens with the meeting.
     */
    private val meetingsById = ConcurrentHashMap<String, MeetingEntry>()
    /**
     * Written only by the show* methods and onMeetingClicked paths; exposed read-only through
     * events.
     */
    private val meetingEvents = SingleEvent<MyScheduleEvent>()
    val events: LiveData<MyScheduleEvent> = meetingEvents

    /**
     * Only consulted by mergeItems for event contexts, so a change reloads and regenerates the
     * list with or without conflict actions; assigning the current value is a no-op and does not
     * refetch.
     */
    var conflictActionsVisible = true
        set(newValue) {
            if (field != newValue) {
                field = newValue
                reload()
            }
        }

    /**
     * Lets the injector supply the ContentContext at creation time while the remaining constructor
     * parameters are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(contentContext: ContentContext): MyScheduleViewModel
    }

    /**
     * Runs before onCreated or any page load, so every request is made under the scope derived
     * from contentContext.
     */
    init {
        setScope(
            contentContext.toScope()
        )
    }

    /**
     * Session and meeting items survive the merge; ExpandCollapseItem placeholders from either
     * list are dropped before regeneration. distinctBy keeps the first copy, so an item already in
     * current wins over a newer duplicate.
     */
    override fun mergeItems(current: List<ScheduleItem>, new: List<ScheduleItem>): List<ScheduleItem> {
        // The distinct key pairs the class with the id, so a session and a meeting with the same
        // id string both survive; any item left that is neither SessionItem nor MeetingItem fails
        // the cast. Example: current [Session A, Meeting M, 7 placeholders] and new [Meeting M',
        // Session B] give [Session A, Meeting M, Session B], with the older M kept.
        val concatenatedItems = (current + new)
            .filterNot { it is ExpandCollapseItem }
            .distinctBy { it::class to ((it as? SessionItem)?.id ?: (it as MeetingItem).data.meeting.id) }
        // Only the event branch passes conflictActionsVisible; the community generator receives
        // just the merged items.
        return when (contentContext) {
            is ContentContext.Community -> finalListGenerator.generateForCommunity(concatenatedItems)
            is ContentContext.Event -> finalListGenerator.generateForEvent(concatenatedItems, conflictActionsVisible)
        }
    }

    override fun loadPage(): Observable<ScreenState<ScheduleItem>> {
        // Community schedules page with nextCursor, while the event schedule is fetched by id
        // alone and carries no cursor.
        return when (contentContext) {
            is ContentContext.Community -> loadCommunitySchedule(contentContext.communityId, nextCursor)
            is ContentContext.Event -> loadEventSchedule(contentContext.eventId)
        }
    }

    private fun loadEventSchedule(eventId: String): Observable<ScreenState<ScheduleItem>> {
        // Each emission of the repository flow becomes one converted screen state; rxSingle is
        // used so the suspending timezone lookup and conversion can run inside the Rx chain.
        return myScheduleRepository.getEventSchedule(eventId)
            .asObservable()
            .flatMapSingle { schedule ->
                rxSingle {
                    val timezone = getCurrentTimezoneSettingUseCase.get()
                    // Meetings are cached before conversion so any row the UI shows can later be
                    // resolved by id; entries are only added here, so ones from earlier emissions
                    // stay.
                    schedule.meetings.forEach { meetingsById[it.details.meetingWithEvent.id] = it }
                    myScheduleAgendaUiConverter.convert(eventId, schedule, timezone)
                }
            }
    }

    private fun loadCommunitySchedule(
        communityId: String,
        nextCursor: String?
    ): Observable<ScreenState<ScheduleItem>> {
        // Converted on the flow side, where the timezone lookup can suspend, and only then turned
        // into an Observable.
        val schedulePages = myScheduleRepository.getCommunitySchedule(communityId, nextCursor)
        return schedulePages
            .map { page ->
                page.data.meetings.forEach { meetingsById[it.details.meetingWithEvent.id] = it }
                myScheduleAgendaUiConverter.convert(page, getCurrentTimezoneSettingUseCase.get())
            }
            .asObservable()
    }

    /**
     * Placeholder rows are dropped so no loading rows linger after a failure, while already loaded
     * items are kept next to the error message.
     */
    override fun onLoadingError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching my schedule!")
        val scheduleError = errorMessageProvider
            .getErrorMessage(throwable)
        val withoutExpandCollapseItems = currentState.items
            .filterNot { it is ExpandCollapseItem }
        setState(PagedState(withoutExpandCollapseItems, false, scheduleError))
    }

    /**
     * The bookmark subscription is registered with addDisposable and the status collector runs in
     * viewModelScope, so both stop with the ViewModel.
     */
    override fun onCreated() {
        super.onCreated()
        addDisposable(
            sessionBookmarkCommunicator.bookmarkChanges().subscribeBy(
                onNext = ::applySessionBookmarkState
            )
        )
        observeMeetingStatusChanges()
    }

    private fun observeMeetingStatusChanges() {
        // Status changes for ids in pendingMeetingIds are ignored because accept/decline already
        // patch that row; any other change reloads the whole schedule.
        viewModelScope.launch {
            meetingRepository.meetingStatusChanges()
                .filter { meetingId -> meetingId !in pendingMeetingIds }
                .collect { reload() }
        }
    }

    /**
     * Keeps the current items and only attaches the error message, unlike onLoadingError which
     * also strips placeholders.
     */
    private fun showError(throwable: Throwable) {
        Timber.e(throwable)
        val errorMessage = errorMessageProvider.getErrorMessage(throwable)
        setState(currentState.copy(error = errorMessage))
    }

    /**
     * Applies the bookmark state to the matching [Session] of the [SessionItem] list.
     *
     * @param sessionBookmarkState The [SessionBookmarkState] that contains the information about the updated bookmark status.
     */
    private fun applySessionBookmarkState(sessionBookmarkState: SessionBookmarkState) {
        // Matching requires both the session id and the scope id, so the same session in another
        // scope is left untouched; no match means no state change.
        val programs: List<Session> = currentState.items
            .filterIsInstance<SessionItem>()
            .map { it.data.session }
        programs
            .find {
                it.id == sessionBookmarkState.sessionId &&
                    sessionBookmarkState.scopeId == it.userContext.scopeId()
            }
            ?.let { program ->
                program.copy(
                    userContext = sessionContextEditor.update(
                        sessionBookmarkState.bookmark,
                        program.userContext
                    )
                )
            }
            ?.let { program -> updateProgram(program) }
    }

    /**
     * Matches by session id only, so every SessionItem with that id receives the new session, and
     * all other rows are kept as they are.
     */
    private fun updateProgram(updatedProgram: Session) {
        val items = currentState
            .items
            .map { oldItem ->
                if (oldItem is SessionItem && oldItem.data.session.id == updatedProgram.id) {
                    oldItem.copy(
                        data = oldItem.data.copy(session = updatedProgram)
                    )
                } else {
                    oldItem
                }
            }
        setState(
            currentState.copy(items = items)
        )
    }

    /**
     * Unlike showError, passes the throwable along with the error state to setErrorState.
     */
    private fun onBookmarkError(throwable: Throwable) {
        Timber.e(throwable, "Error bookmarking the program")
        val errorMessage: String = errorMessageProvider
            .getErrorMessage(throwable)
        setErrorState(
            currentState.copy(error = errorMessage),
            throwable
        )
    }

    // True only for a bookmarked session that is not mandatory.
    private fun canShowSessionConflict(session: Session): Boolean {
        return when (val bookmark = session.userContext.bookmark) {
            is Bookmark.Bookmarked -> !bookmark.isMandatory()
            Bookmark.NotBookmarked -> false
        }
    }

    /**
     * Bookmarks the session and shows its conflict when it has one.
     *
     * @param sessionWithConflictStatus The session with its conflict status
     */
    fun bookmarkSession(sessionWithConflictStatus: ConflictStatus) {
        // The toggle runs on the io scheduler and each emitted session replaces its row through
        // updateProgram; errors go to onBookmarkError.
        val bookmarkRequest = bookmarkProgramUseCase.toggleBookmark(sessionWithConflictStatus.session)
            .subscribeOn(schedulers.io())
        addDisposable(
            bookmarkRequest.subscribeBy(
                onError = ::onBookmarkError,
                onNext = ::updateProgram
            )
        )
        // Checked against the session as passed in, before the toggle result arrives, so the
        // conflict dialog opens immediately and independently of whether the request succeeds.
        if (sessionWithConflictStatus.hasConflict &&
            canShowSessionConflict(sessionWithConflictStatus.session) &&
            sessionWithConflictStatus.session.format != ProgramFormat.ON_DEMAND
        ) {
            showSessionConflict(session = sessionWithConflictStatus.session)
        }
    }

    fun showMeetingDetails(meetingId: String) {
        // Throws IllegalArgumentException when the id is not in meetingsById, so it is only usable
        // for meetings seen in a loaded page.
        val meetingWithEvent = getMeetingDetails(meetingId = meetingId)
        meetingEvents.value = MyScheduleEvent.ShowMeetingDetails(meetingWithEvent.id, meetingWithEvent.eventId)
    }

    fun showConflict(meetingId: String, showConflictWithActionButtons: Boolean) {
        // Same cache requirement as showMeetingDetails; the flag decides whether the conflict
        // screen offers action buttons.
        val meetingWithEvent = getMeetingDetails(meetingId = meetingId)
        meetingEvents.value = MyScheduleEvent.ShowConflict(
            ScheduleConflict.ConflictInfo(showConflictWithActionButtons, meetingWithEvent.id, meetingWithEvent.eventId)
        )
    }

    fun showSessionConflict(session: Session) {
        // Session conflicts carry the context id from the session's user context instead of an
        // event id.
        meetingEvents.value = MyScheduleEvent.ShowConflict(
            ScheduleConflict.SessionConflictInfo(
                session.userContext.contextId(),
                session.id
            )
        )
    }

    fun showProgramDetails(program: Session) {
        meetingEvents.value = MyScheduleEvent.ShowProgramDetails(program)
    }

    fun acceptMeeting(meetingId: String) {
        // Returns silently when the meeting row is not in the current list, but the cache lookup
        // inside findScheduleItem runs first, and a meeting without a booking throws.
        val meetingEntry = findScheduleItem(meetingId = meetingId) ?: return
        val bookingId = requireNotNull(meetingEntry.meetingWithEvent.booking).id
        bookedMeetingUseCase.accept(bookingId, meetingEntry.scheduleItem.data.meeting)
            .onStart {
                // Marked before the request starts so the status change it causes is filtered out
                // in observeMeetingStatusChanges.
                pendingMeetingIds.add(meetingId)
            }
            .onCompletion {
                // Cleared on success, failure and cancellation alike, so later status changes for
                // this id reload again.
                pendingMeetingIds.remove(meetingId)
            }
            .catch { throwable ->
                showError(throwable)
            }
            .onEach(::updateMeeting)
            .launchIn(viewModelScope)
    }

    fun declineMeeting(meetingId: String) {
        val meetingEntry = findScheduleItem(meetingId = meetingId) ?: return
        val bookingId = requireNotNull(meetingEntry.meetingWithEvent.booking).id
        // onCompletion sits before catch, so it still sees the failure and leaves the row in
        // place, while catch then shows the error.
        bookedMeetingUseCase.decline(bookingId, meetingEntry.scheduleItem.data.meeting)
            .onStart {
                pendingMeetingIds.add(meetingId)
            }
            .onCompletion {
                pendingMeetingIds.remove(meetingId)
                // A null cause means the flow finished normally; only then is the declined meeting
                // removed, after any emitted update was already applied.
                if (it == null) removeMeeting(meetingId = meetingId)
            }
            .catch { throwable ->
                showError(throwable)
            }
            .onEach(::updateMeeting)
            .launchIn(viewModelScope)
    }

    private fun removeMeeting(meetingId: String) {
        // Rebuilds the state from items alone, so other values in the previous state, such as an
        // error, are not carried over.
        val items = currentState.items.filterNot { oldItem ->
            oldItem is MeetingItem && oldItem.data.meeting
                .id == meetingId
        }
        setState(PagedState(items))
    }

    private fun updateMeeting(meeting: Meeting) {
        // Replaces the meeting inside each MeetingItem with a matching id and keeps the rest of
        // that row's data.
        val items = currentState.items.map { oldItem ->
            if (oldItem is MeetingItem && oldItem.data.meeting
                    .id == meeting.id
            ) {
                oldItem.copy(data = oldItem.data.copy(meeting = meeting))
            } else {
                oldItem
            }
        }
        setState(currentState.copy(items = items))
    }

    private fun getMeetingDetails(meetingId: String): MeetingWithEvent {
        // Throws IllegalArgumentException for ids never cached by loadEventSchedule or
        // loadCommunitySchedule.
        val meetingEntry = requireNotNull(meetingsById[meetingId])
        return meetingEntry.details.meetingWithEvent
    }

    private fun findScheduleItem(meetingId: String): MeetingScheduleEntry? {
        // The cache lookup below runs even when no row matches, so an uncached id throws before
        // null could be returned.
        val meetingItem = currentState.items
            .firstOrNull { scheduleItem ->
                scheduleItem is MeetingItem &&
                    scheduleItem.data.meeting.id == meetingId
            } as MeetingItem?
        val meetingWithEvent = getMeetingDetails(meetingId = meetingId)

        return if (meetingItem != null) MeetingScheduleEntry(meetingWithEvent, meetingItem) else null
    }

    fun onMeetingClicked(meetingId: String) {
        // A meeting without a conflict, or one not found in the list, falls through to
        // acceptMeeting, which returns early when the row is missing.
        val meeting = findScheduleItem(meetingId = meetingId)?.scheduleItem?.data
        if (meeting != null && meeting.hasConflict) {
            showConflict(meetingId = meetingId, showConflictWithActionButtons = true)
        } else {
            acceptMeeting(meetingId = meetingId)
        }
    }

    override fun onLoadingStarted() {
        super.onLoadingStarted()
        val currentItems = currentState.items
        // Placeholders are appended only when the list does not already end with one. Example: a
        // first load on an empty list shows 7 placeholder rows, while loading page two after 20
        // items gives 21 rows.
        val finalItems = if (currentItems.lastOrNull() !is ExpandCollapseItem) {
            // add expand collapse if needed
            val itemCount = if (isFirstPage) EXPANDED_ITEM_COUNT else COLLAPSED_ITEM_COUNT
            currentItems + ExpandCollapseItem.repeated(itemCount)
        } else {
            currentItems
        }

        setState(
            PagedState(
                finalItems,
                isFirstPage
            )
        )
    }

    /**
     * Number of ExpandCollapseItem placeholders added for the first page and for each later page.
     */
    private companion object {
        private const val EXPANDED_ITEM_COUNT = 7
        private const val COLLAPSED_ITEM_COUNT = 1
    }
}

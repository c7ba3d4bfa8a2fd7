/*
 * Shows a schedule list for an event or a community, built by a view model for that context, and
 * turns taps on rows and their buttons into view-model calls. onCreate resolves the context from
 * the intent extras, creates the view model through the app's factory, and wires the
 * conflict-actions toggle and the load-more button. It then observes the view model's state and
 * events. Each state goes through render, which hands its items to RowAdapter. RowHolder rebuilds
 * a row's text and action buttons on every bind.
 */
package com.dravono.apps.feature.myvisits.schedule

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.ViewModelActivity
import com.dravono.apps.core.data.model.ContentContext
import com.valsafen.android.internal.agenda.ExpandCollapseItem
import com.valsafen.android.internal.agenda.MeetingItem
import com.valsafen.android.internal.agenda.ScheduleItem
import com.valsafen.android.internal.agenda.SessionItem
import com.valsafen.android.internal.content.Bookmark
import com.valsafen.android.internal.content.isMandatory
import com.valsafen.android.internal.paging.PagedState

/**
 * My schedule of an event ([EXTRA_EVENT_ID]) or a community ([EXTRA_COMMUNITY_ID]): one row per
 * item, with its actions under it. A tap on a session row opens its details; on a meeting row, it
 * answers the meeting (or shows its conflict).
 */
class MyScheduleActivity : ViewModelActivity() {
    /**
     * A field, so that render can replace its items on every state the view model posts.
     */
    private val adapter = RowAdapter()
    /**
     * Set in onCreate before any listener or observer that reads it is registered.
     */
    private lateinit var viewModel: MyScheduleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_schedule)
        // The event id wins when both extras are present. Without it the community id is required,
        // and requireNotNull throws IllegalArgumentException if that is absent too.
        val eventId = intent.getStringExtra(EXTRA_EVENT_ID)
        val contentContext = eventId?.let { ContentContext.Event(it) }
            ?: ContentContext.Community(requireNotNull(intent.getStringExtra(EXTRA_COMMUNITY_ID)))
        view<TextView>(R.id.schedule_title).text = when (contentContext) {
            is ContentContext.Event -> getString(R.string.schedule_title_event, contentContext.eventId)
            is ContentContext.Community -> getString(R.string.schedule_title_community, contentContext.communityId)
        }
        // The cast fails with ClassCastException unless the application is a DravonoApp.
        val factory = (application as DravonoApp).myScheduleViewModelFactory
        viewModel = viewModel { factory.create(contentContext) }

        val conflictActions = view<Button>(R.id.schedule_conflict_actions)
        // Reads the flag on each call, so the label matches the view model's current value: once
        // at start and again after every toggle.
        val showConflictActions = { conflictActions.setText(if (viewModel.conflictActionsVisible) R.string.schedule_conflict_actions_on else R.string.schedule_conflict_actions_off) }
        showConflictActions()
        conflictActions.setOnClickListener {
            // The flag lives in the view model, so the activity reads it back for the label
            // instead of keeping its own copy.
            viewModel.conflictActionsVisible = !viewModel.conflictActionsVisible
            showConflictActions()
        }
        view<Button>(R.id.schedule_load_more).setOnClickListener { viewModel.loadNextPage() }
        view<RecyclerView>(R.id.schedule_list).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // Every state the view model posts goes to render.
        viewModel.state.observeForever(::render)
        val eventView = view<TextView>(R.id.schedule_event)
        // Each event is shown as its toString in the text view and is also printed to standard
        // output.
        viewModel.events.observeForever { event ->
            eventView.text = event.toString()
            println("my schedule event: $event")
        }
    }

    private fun render(state: PagedState<ScheduleItem>) {
        view<TextView>(R.id.schedule_error).apply {
            text = state.error
            visibility = if (state.error == null) View.GONE else View.VISIBLE
        }
        // Visibility comes from the view model's hasNextPage, not from the state passed in.
        view<View>(R.id.schedule_load_more).visibility = if (viewModel.hasNextPage) View.VISIBLE else View.GONE
        adapter.items = state.items
    }

    private inner class RowAdapter : RecyclerView.Adapter<RowHolder>() {
        /**
         * Assigning a list replaces the whole list, and notifyDataSetChanged rebinds every visible
         * row; nothing is diffed.
         */
        var items: List<ScheduleItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(layoutInflater.inflate(R.layout.item_my_schedule, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) = holder.bind(items[position])
    }

    private inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! fails at creation if the row layout lacks either id.
         */
        private val text: TextView = view.findViewById(R.id.row_text)!!
        private val actions: LinearLayout = view.findViewById(R.id.row_actions)!!

        fun bind(item: ScheduleItem) {
            // Holders are reused, so buttons from the previously bound item must go before this
            // item adds its own.
            actions.removeAllViews()
            when (item) {
                is SessionItem -> bindSession(item)
                is MeetingItem -> bindMeeting(item)
                // A reused holder may still carry a session or meeting click listener, so the
                // placeholder clears it.
                ExpandCollapseItem -> {
                    text.setText(R.string.schedule_loading)
                    text.setOnClickListener(null)
                }
            }
        }

        private fun bindSession(item: SessionItem) {
            val session = item.data.session
            val bookmark = session.userContext.bookmark
            // Anything not Bookmarked shows as not bookmarked. A bookmark that isMandatory shows
            // as mandatory, and any other bookmark as bookmarked.
            val mark = when {
                bookmark !is Bookmark.Bookmarked -> R.string.schedule_not_bookmarked
                bookmark.isMandatory() -> R.string.schedule_mandatory
                else -> R.string.schedule_bookmarked
            }
            text.text = getString(R.string.schedule_session_row, item.time, session.title, words(session.format.name), getString(mark)) +
                conflictMark(item.data.hasConflict)
            text.setOnClickListener { viewModel.showProgramDetails(session) }
            // Only the label depends on the bookmark state; both cases call bookmarkSession with
            // the whole conflict status.
            action(if (bookmark is Bookmark.Bookmarked) R.string.schedule_remove_bookmark else R.string.schedule_bookmark) {
                viewModel.bookmarkSession(item.data)
            }
            if (item.data.hasConflict) action(R.string.schedule_conflict) { viewModel.showSessionConflict(session) }
        }

        private fun bindMeeting(item: MeetingItem) {
            val meeting = item.data.meeting
            text.text = getString(R.string.schedule_meeting_row, item.time, meeting.title, words(meeting.status.name)) +
                conflictMark(item.data.hasConflict)
            // Accept, decline and details buttons are added whatever the meeting's status; the
            // conflict button is added only when there is a conflict.
            text.setOnClickListener { viewModel.onMeetingClicked(meeting.id) }
            action(R.string.schedule_accept) { viewModel.acceptMeeting(meeting.id) }
            action(R.string.schedule_decline) { viewModel.declineMeeting(meeting.id) }
            action(R.string.schedule_details) { viewModel.showMeetingDetails(meeting.id) }
            // The item's flag comes from the list builder (true by default on MeetingItem) and
            // tells the conflict screen whether to offer accept and decline.
            if (item.data.hasConflict) action(R.string.schedule_conflict) { viewModel.showConflict(meeting.id, item.conflictActionsVisible) }
        }

        /**
         * Turns an enum-style name into spaced lower case, for example "IN_PERSON" becomes "in
         * person".
         */
        private fun words(name: String) = name.lowercase().replace('_', ' ')

        private fun conflictMark(hasConflict: Boolean) = if (hasConflict) getString(R.string.schedule_conflict_mark) else ""

        /**
         * Each call appends one button, so buttons appear in the order the bind methods add them.
         */
        private fun action(label: Int, onClick: () -> Unit) {
            actions.addView(Button(this@MyScheduleActivity).apply {
                setText(label)
                setOnClickListener { onClick() }
            })
        }
    }

    companion object {
        /**
         * Intent extra keys; when both are set, the event one is used.
         */
        const val EXTRA_EVENT_ID = "eventId"
        const val EXTRA_COMMUNITY_ID = "communityId"
    }
}

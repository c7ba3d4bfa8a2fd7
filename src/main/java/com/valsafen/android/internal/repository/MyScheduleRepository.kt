/*
 * Reads the user's schedule as JSON entries and maps them into sessions and meetings. An event's
 * schedule comes whole; a community's comes page by page. Both paths share schedule(), which
 * splits the entries by kind. toggleBookmark flips a session's bookmark in the scope derived from
 * its context.
 */
package com.valsafen.android.internal.repository

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.stubs.ScheduleStandIn
import com.google.gson.JsonObject
import com.valsafen.android.internal.content.Bookmark
import com.valsafen.android.internal.context.toScope
import com.valsafen.android.internal.meeting.Booking
import com.valsafen.android.internal.meeting.MeetingWithEvent
import com.valsafen.android.internal.meetings.Meeting
import com.valsafen.android.internal.meetings.MeetingStatus
import com.valsafen.android.internal.program.ConflictStatus
import com.valsafen.android.internal.program.Session
import com.valsafen.android.internal.program.UserContext
import com.valsafen.android.internal.schedule.MeetingEntry
import com.valsafen.android.internal.schedule.Schedule
import com.valsafen.android.internal.schedule.SchedulePage
import com.valsafen.android.internal.utils.scopeId
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The user's schedules and session bookmarks, from the Core API. */
class MyScheduleRepository(private val api: ScheduleStandIn) {

    /** An event's whole schedule. */
    fun getEventSchedule(eventId: String): Flow<Schedule> = flow {
        // The context is built once, so the agenda's scope and each session's UserContext refer to
        // the same event.
        val context = ContentContext.Event(eventId)
        emit(schedule(api.agenda(context.toScope().id), context))
    }

    /** One page of a community's schedule, from [cursor] (null for the first page). */
    fun getCommunitySchedule(communityId: String, cursor: String?): Flow<SchedulePage> = flow {
        val context = ContentContext.Community(communityId)
        // Each request asks for PAGE_SIZE entries, and the page's nextCursor is passed on
        // unchanged.
        val page = api.page(context.toScope().id, cursor, PAGE_SIZE)
        emit(SchedulePage(schedule(page.items, context), page.nextCursor))
    }

    /** Flips the user's bookmark on the session in its scope and returns the new bookmark. */
    fun toggleBookmark(session: Session): Bookmark =
        if (api.toggleBookmark(session.id, session.userContext.scopeId())) Bookmark.Bookmarked(Bookmark.Origin.USER) else Bookmark.NotBookmarked

    private fun schedule(entries: List<JsonObject>, context: ContentContext): Schedule {
        // Any entry whose kind is not "session" is read as a meeting, and then needs id, title,
        // start, end, eventId and a booking object.
        val (sessions, meetings) = entries.partition { it.str("kind") == "session" }
        // Sessions and meetings each keep the order they had in the response.
        return Schedule(
            sessions.map { ConflictStatus(session(it, context), it.get("hasConflict").asBoolean) },
            meetings.map { MeetingEntry(meeting(it), it.get("hasConflict").asBoolean, MeetingEntry.Details(meetingWithEvent(it))) }
        )
    }

    private fun session(json: JsonObject, context: ContentContext): Session {
        // Every listed session counts as bookmarked. A mandatory flag of true makes the organizer
        // its origin; a missing or false flag makes it the user.
        val origin = if (json.get("mandatory")?.asBoolean == true) Bookmark.Origin.ORGANIZER else Bookmark.Origin.USER
        // format must name a ProgramFormat constant, since valueOf throws otherwise.
        return Session(
            json.str("id"), json.str("title"), json.time("start"), json.time("end"), ProgramFormat.valueOf(json.str("format")),
            UserContext(Bookmark.Bookmarked(origin), context)
        )
    }

    /**
     * The status comes from the nested booking and must name a MeetingStatus constant.
     */
    private fun meeting(json: JsonObject) = Meeting(
        json.str("id"), json.str("title"), json.time("start"), json.time("end"),
        MeetingStatus.valueOf(json.getAsJsonObject("booking").str("status"))
    )

    /**
     * The booking id is taken from the nested booking, not from the entry's own id.
     */
    private fun meetingWithEvent(json: JsonObject) =
        MeetingWithEvent(json.str("id"), json.str("eventId"), Booking(json.getAsJsonObject("booking").str("id")))

    /**
     * A missing field throws here instead of giving null.
     */
    private fun JsonObject.str(name: String) = get(name).asString
    /**
     * Times must be ISO-8601 instants; Instant.parse throws on anything else.
     */
    private fun JsonObject.time(name: String) = Instant.parse(str(name))

    private companion object {
        // Entries per community schedule request.
        const val PAGE_SIZE = 4
    }
}

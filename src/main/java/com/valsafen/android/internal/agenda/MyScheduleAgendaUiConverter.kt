/*
 * Builds the schedule list state from sessions and meetings: each becomes a row with a time range
 * formatted in the given zone, and the merged rows are sorted by start. The whole-schedule
 * overload returns no next cursor, while the page overload passes the page's cursor on.
 */
package com.valsafen.android.internal.agenda

import com.valsafen.android.internal.content.ScreenState
import com.valsafen.android.internal.schedule.Schedule
import com.valsafen.android.internal.schedule.SchedulePage
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Turns a schedule into the rows of the my schedule list, by start time, with times in the given timezone. */
class MyScheduleAgendaUiConverter {

    /** An event's schedule comes whole, in one page. */
    fun convert(eventId: String, schedule: Schedule, timezone: ZoneId): ScreenState<ScheduleItem> =
        ScreenState(items(schedule, timezone), null)

    /**
     * The page's nextCursor is carried into the state so that the next load can continue from it.
     */
    fun convert(page: SchedulePage, timezone: ZoneId): ScreenState<ScheduleItem> =
        ScreenState(items(page.data, timezone), page.nextCursor)

    private fun items(schedule: Schedule, timezone: ZoneId): List<ScheduleItem> {
        val sessions = schedule.sessions.map { SessionItem(it.session.id, it, time(it.session.start, it.session.end, timezone)) }
        val meetings = schedule.meetings.map { MeetingItem(it, time(it.meeting.start, it.meeting.end, timezone)) }
        // sortedBy is stable, so a session and a meeting with the same start keep sessions first.
        return (sessions + meetings).sortedBy { it.start() }
    }

    /**
     * The start shows weekday, day, month and time, the end only its time, joined by an en dash. A
     * range that crosses midnight therefore shows only the end's clock time.
     */
    private fun time(start: Instant, end: Instant, timezone: ZoneId) =
        "${DAY_TIME.withZone(timezone).format(start)}–${TIME.withZone(timezone).format(end)}"

    private companion object {
        /**
         * Locale.ENGLISH keeps day and month names in English whatever the device locale.
         */
        val DAY_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM HH:mm", Locale.ENGLISH)
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH)
    }
}

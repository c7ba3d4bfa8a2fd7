package com.valsafen.android.internal.schedule

import com.valsafen.android.internal.meeting.MeetingWithEvent
import com.valsafen.android.internal.meetings.Meeting
import com.valsafen.android.internal.program.ConflictStatus

/** The user's schedule: bookmarked sessions and booked meetings, each with its conflict status. */
data class Schedule(val sessions: List<ConflictStatus>, val meetings: List<MeetingEntry>)

/** One page of a schedule, with the cursor of the next page (null on the last). */
data class SchedulePage(val data: Schedule, val nextCursor: String?)

data class MeetingEntry(val meeting: Meeting, val hasConflict: Boolean, val details: Details) {
    data class Details(val meetingWithEvent: MeetingWithEvent)
}

package com.dravono.apps.feature.myvisits.schedule

import com.valsafen.android.internal.agenda.MeetingItem
import com.valsafen.android.internal.meeting.MeetingWithEvent
import com.valsafen.android.internal.program.Session

/** What the my schedule screen opens. */
sealed class MyScheduleEvent {
    data class ShowMeetingDetails(val meetingId: String, val eventId: String) : MyScheduleEvent()
    data class ShowConflict(val conflict: ScheduleConflict) : MyScheduleEvent()
    data class ShowProgramDetails(val session: Session) : MyScheduleEvent()
}

/** A conflict to show: a meeting's (with or without its accept and decline actions) or a session's. */
sealed class ScheduleConflict {
    data class ConflictInfo(val showActionButtons: Boolean, val meetingId: String, val eventId: String) : ScheduleConflict()
    data class SessionConflictInfo(val contextId: String, val sessionId: String) : ScheduleConflict()
}

/** A meeting of the list with its details. */
data class MeetingScheduleEntry(val meetingWithEvent: MeetingWithEvent, val scheduleItem: MeetingItem)

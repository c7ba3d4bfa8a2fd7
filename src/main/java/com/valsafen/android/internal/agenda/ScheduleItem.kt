package com.valsafen.android.internal.agenda

import com.valsafen.android.internal.program.ConflictStatus
import com.valsafen.android.internal.schedule.MeetingEntry
import java.time.Instant

/** One row of the my schedule list. */
sealed interface ScheduleItem

/** A session with its conflict status and its time as shown. */
data class SessionItem(val id: String, val data: ConflictStatus, val time: String) : ScheduleItem

/**
 * A meeting with its conflict status and its time as shown; [conflictActionsVisible] says whether
 * its conflict is shown with the accept and decline actions.
 */
data class MeetingItem(val data: MeetingEntry, val time: String, val conflictActionsVisible: Boolean = true) : ScheduleItem

/** A placeholder row shown while a page loads. */
data object ExpandCollapseItem : ScheduleItem

internal fun ScheduleItem.start(): Instant = when (this) {
    is SessionItem -> data.session.start
    is MeetingItem -> data.meeting.start
    ExpandCollapseItem -> Instant.MAX
}

package com.valsafen.android.internal.agenda

/** Builds the list a schedule shows from its items: in order of start time. */
class FinalListGenerator {
    fun generateForCommunity(items: List<ScheduleItem>): List<ScheduleItem> = items.sortedBy { it.start() }

    /** An event's list also says, for each meeting, whether its conflict shows the accept and decline actions. */
    fun generateForEvent(items: List<ScheduleItem>, conflictActionsVisible: Boolean): List<ScheduleItem> =
        generateForCommunity(items).map { if (it is MeetingItem) it.copy(conflictActionsVisible = conflictActionsVisible) else it }
}

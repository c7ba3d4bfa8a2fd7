package com.valsafen.android.internal.meetings

import java.time.Instant

/** A booked meeting as the schedule shows it; its status is its booking's answer. */
data class Meeting(
    val id: String,
    val title: String,
    val start: Instant,
    val end: Instant,
    val status: MeetingStatus,
)

enum class MeetingStatus { PENDING, ACCEPTED, DECLINED }

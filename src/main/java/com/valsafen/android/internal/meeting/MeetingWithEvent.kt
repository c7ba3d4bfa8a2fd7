package com.valsafen.android.internal.meeting

/** Where a meeting belongs (its event) and the booking the user answers. */
data class MeetingWithEvent(val id: String, val eventId: String, val booking: Booking?)

data class Booking(val id: String)

package com.valsafen.android.internal.repository

import com.dravono.apps.stubs.ScheduleStandIn
import com.valsafen.android.internal.meetings.MeetingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/** Answers to meeting bookings, from the Core API, and the meetings whose status changed. */
class MeetingRepository(private val api: ScheduleStandIn) {
    private val statusChanges = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** Ids of meetings whose status changed, wherever the change was made. */
    fun meetingStatusChanges(): Flow<String> = statusChanges

    suspend fun accept(bookingId: String): MeetingStatus = answer(bookingId, MeetingStatus.ACCEPTED)

    suspend fun decline(bookingId: String): MeetingStatus = answer(bookingId, MeetingStatus.DECLINED)

    // The change reaches each collector through its own dispatcher, before the caller goes on: the
    // caller yields once, so a collector on the caller's thread still sees the request as running.
    private suspend fun answer(bookingId: String, status: MeetingStatus): MeetingStatus {
        withContext(Dispatchers.IO) {
            statusChanges.tryEmit(api.answerBooking(bookingId, status.name).get("id").asString)
        }
        yield()
        return status
    }
}

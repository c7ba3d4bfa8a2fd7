package com.valsafen.android.internal.meetings

import com.valsafen.android.internal.repository.MeetingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Accepts or declines a meeting's booking; each flow emits the meeting with its new status. */
class BookedMeetingUseCase(private val meetingRepository: MeetingRepository) {
    fun accept(bookingId: String, meeting: Meeting): Flow<Meeting> =
        flow { emit(meeting.copy(status = meetingRepository.accept(bookingId))) }

    fun decline(bookingId: String, meeting: Meeting): Flow<Meeting> =
        flow { emit(meeting.copy(status = meetingRepository.decline(bookingId))) }
}

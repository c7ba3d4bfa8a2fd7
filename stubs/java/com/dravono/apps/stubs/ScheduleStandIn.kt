package com.dravono.apps.stubs

import com.google.gson.JsonObject

/**
 * Stand-in for the Core API's schedule operations, which can't be had here: the user's agenda in a
 * scope ("event:e1" or "community:c1") with its conflicts, paged by cursor, session bookmark toggles
 * and answers to meeting bookings. It serves schedule.json through [CoreApiStandIn] and keeps the
 * answers in that data, in memory.
 */
class ScheduleStandIn(private val api: CoreApiStandIn) {

    init {
        api.list("sessions").forEach { session ->
            session.getAsJsonArray("bookmarkedIn")?.forEach { api.toggleBookmark(SESSION, session.str("id"), it.asString) }
        }
    }

    /**
     * The agenda of a scope by start time: its mandatory and bookmarked sessions and its meetings
     * whose booking is not declined. Each entry is a copy of its data with "kind" (session or
     * meeting) and "hasConflict": its time overlaps a session or an accepted meeting of the agenda.
     * An unknown event or community throws.
     */
    @Synchronized
    fun agenda(scope: String): List<JsonObject> {
        val (kind, id) = scope.split(":")
        val eventIds = if (kind == "event") {
            listOf(api.find("events", id).str("id"))
        } else {
            api.find("communities", id)
            api.list("events").filter { it.str("communityId") == id }.map { it.str("id") }
        }
        val inScope = { entry: JsonObject ->
            entry.get("eventId")?.asString in eventIds || kind == "community" && entry.get("communityId")?.asString == id
        }
        val sessions = api.list("sessions").filter(inScope)
            .filter { it.flag("mandatory") || api.isBookmarked(SESSION, it.str("id"), scope) }
            .map { it.deepCopy().apply { addProperty("kind", SESSION) } }
        val meetings = api.list("meetings").filter(inScope)
            .filter { it.status() != DECLINED }
            .map { it.deepCopy().apply { addProperty("kind", MEETING) } }
        val entries = (sessions + meetings).sortedBy { it.str("start") }
        entries.forEach { entry ->
            entry.addProperty("hasConflict", entries.any { it !== entry && it.occupies() && it.overlaps(entry) })
        }
        return entries
    }

    fun page(scope: String, cursor: String?, size: Int) = api.page(agenda(scope), cursor, size)

    /** Flips the user's bookmark on a session in a scope; a mandatory session can't be flipped. */
    @Synchronized
    fun toggleBookmark(sessionId: String, scope: String): Boolean {
        check(!api.find("sessions", sessionId).flag("mandatory")) { "Session $sessionId is mandatory" }
        return api.toggleBookmark(SESSION, sessionId, scope)
    }

    /** Sets a booking's answer and returns a copy of its meeting; a declined booking is closed. */
    @Synchronized
    fun answerBooking(bookingId: String, status: String): JsonObject {
        val meeting = api.list("meetings").firstOrNull { it.getAsJsonObject("booking")?.str("id") == bookingId }
            ?: throw NoSuchElementException("No booking $bookingId")
        check(meeting.status() != DECLINED) { "Booking $bookingId was declined" }
        meeting.getAsJsonObject("booking").addProperty("status", status)
        return meeting.deepCopy()
    }

    private fun JsonObject.str(name: String) = get(name).asString
    private fun JsonObject.flag(name: String) = get(name)?.asBoolean == true
    private fun JsonObject.status() = getAsJsonObject("booking").str("status")
    private fun JsonObject.occupies() = str("kind") == SESSION || status() == "ACCEPTED"
    private fun JsonObject.overlaps(other: JsonObject) = str("start") < other.str("end") && other.str("start") < str("end")

    private companion object {
        const val SESSION = "session"
        const val MEETING = "meeting"
        const val DECLINED = "DECLINED"
    }
}

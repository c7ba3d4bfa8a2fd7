/*
 * Converts the MyScheduleQuery response between JSON and its Kotlin classes. Data reads the agenda
 * list through the Agenda adapter wrapped in d.c and d.a. Agenda reads __typename first, then
 * fills up to three fragment objects from the same reader, each behind its own type-name check.
 * toJson runs the same path the other way: it writes the agenda list, then for each entry
 * __typename and whichever fragments are set.
 */
package com.dravono.apps.android.coreapi.adapter

import com.dravono.apps.android.coreapi.MyScheduleQuery
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeetingBooked
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeetingBookedImpl_ResponseAdapter
import com.dravono.apps.android.coreapi.fragment.SessionDetailsWithAgendaConflict
import com.dravono.apps.android.coreapi.fragment.SessionDetailsWithAgendaConflictImpl_ResponseAdapter
import com.dravono.apps.android.coreapi.fragment.UserMeetingBooked
import com.dravono.apps.android.coreapi.fragment.UserMeetingBookedImpl_ResponseAdapter
import com.valsafen.android.internal.vg.b
import com.valsafen.android.internal.vg.d
import com.valsafen.android.internal.vg.d0
import com.valsafen.android.internal.vg.o
import com.valsafen.android.internal.zg.f
import com.valsafen.android.internal.zg.h

object MyScheduleQuery_ResponseAdapter {
  object Data : b<MyScheduleQuery.Data> {
    /**
     * Its one name, agenda, is the field that branch 0 in fromJson reads.
     */
    val RESPONSE_NAMES: List<String> = listOf("agenda")

    override fun fromJson(reader: f, customScalarAdapters: d0):
        MyScheduleQuery.Data {
      var _agenda: List<MyScheduleQuery.Agenda>? = null
      while(true) {
        // A result of 0 reads the agenda list and any other result ends the loop; if 0 came twice,
        // the later list would replace the earlier one.
        when (reader.Q5(RESPONSE_NAMES)) {
          // List of buffered Agenda objects, so the fragments below can rewind the reader
          0 -> _agenda = d.a(d.c(Agenda, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If branch 0 never ran, _agenda is still null and !! throws NullPointerException, so a
      // response without agenda cannot be parsed.
      return MyScheduleQuery.Data(
        agenda = _agenda!!
      )
    }

    override fun toJson(
      writer: h,
      customScalarAdapters: d0,
      value: MyScheduleQuery.Data
    ) {
      // Name first, then the value, through the same adapter chain fromJson uses for this field.
      writer.s("agenda")
      d.a(d.c(Agenda, true)).toJson(writer, customScalarAdapters, value.agenda)
    }
  }

  object Agenda : b<MyScheduleQuery.Agenda> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: f, customScalarAdapters: d0):
        MyScheduleQuery.Agenda {
      var __typename: String? = null
      // Only __typename is read in this loop; the fragment fields are handled after it by the
      // adapters below.
      while(true) {
        when (reader.Q5(RESPONSE_NAMES)) {
          0 -> __typename = d.a_4.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every fragment check below needs the type name, so a missing __typename throws
      // IllegalStateException with this message before any fragment is read.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each fragment is read only when the typename matches its type condition
      var sessionDetailsWithAgendaConflict: SessionDetailsWithAgendaConflict? = null
      // The three checks are separate ifs, not an else chain, so each one runs no matter what the
      // earlier ones decided, and a failed check leaves its fragment null.
      if (o.e(o.m("Core_Planning"), customScalarAdapters.e().c(), __typename,
          customScalarAdapters.e(), null)) {
        reader.j0()
        sessionDetailsWithAgendaConflict =
            SessionDetailsWithAgendaConflictImpl_ResponseAdapter.SessionDetailsWithAgendaConflict.fromJson(reader,
            customScalarAdapters)
      }

      var userMeetingBooked: UserMeetingBooked? = null
      if (o.e(o.m("Core_UserMeetingBooked"), customScalarAdapters.e().c(), __typename,
          customScalarAdapters.e(), null)) {
        reader.j0()
        userMeetingBooked =
            UserMeetingBookedImpl_ResponseAdapter.UserMeetingBooked.fromJson(reader,
            customScalarAdapters)
      }

      var exhibitorMeetingBooked: ExhibitorMeetingBooked? = null
      if (o.e(o.m("Core_ExhibitorMeetingBooked"), customScalarAdapters.e().c(), __typename,
          customScalarAdapters.e(), null)) {
        reader.j0()
        exhibitorMeetingBooked =
            ExhibitorMeetingBookedImpl_ResponseAdapter.ExhibitorMeetingBooked.fromJson(reader,
            customScalarAdapters)
      }

      return MyScheduleQuery.Agenda(
        __typename = __typename,
        sessionDetailsWithAgendaConflict = sessionDetailsWithAgendaConflict,
        userMeetingBooked = userMeetingBooked,
        exhibitorMeetingBooked = exhibitorMeetingBooked
      )
    }

    override fun toJson(
      writer: h,
      customScalarAdapters: d0,
      value: MyScheduleQuery.Agenda
    ) {
      // __typename is always written first; each fragment adapter below then writes into the same
      // writer with no field name of its own, and a null fragment writes nothing.
      writer.s("__typename")
      d.a_4.toJson(writer, customScalarAdapters, value.__typename)

      if (value.sessionDetailsWithAgendaConflict != null) {
        SessionDetailsWithAgendaConflictImpl_ResponseAdapter.SessionDetailsWithAgendaConflict.toJson(writer,
            customScalarAdapters, value.sessionDetailsWithAgendaConflict)
      }
      if (value.userMeetingBooked != null) {
        UserMeetingBookedImpl_ResponseAdapter.UserMeetingBooked.toJson(writer, customScalarAdapters,
            value.userMeetingBooked)
      }
      if (value.exhibitorMeetingBooked != null) {
        ExhibitorMeetingBookedImpl_ResponseAdapter.ExhibitorMeetingBooked.toJson(writer,
            customScalarAdapters, value.exhibitorMeetingBooked)
      }
    }
  }
}

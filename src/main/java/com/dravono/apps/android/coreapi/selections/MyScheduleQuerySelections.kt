/*
 * Builds the selection lists for MyScheduleQuery from a0 values. __root holds one entry for
 * Core_myEventAgendaV2, built with the string "agenda", an eventId entry tied to c0("eventId"),
 * and the nested list __Core_myEventAgendaV2, which pairs __typename with one fragment entry per
 * type name.
 */
package com.dravono.apps.android.coreapi.selections

import com.dravono.apps.android.coreapi.fragment.selections.ExhibitorMeetingBookedSelections
import com.dravono.apps.android.coreapi.fragment.selections.SessionDetailsWithAgendaConflictSelections
import com.dravono.apps.android.coreapi.fragment.selections.UserMeetingBookedSelections
import com.dravono.apps.android.coreapi.type.Core_EventAgenda
import com.dravono.apps.android.coreapi.type.GraphQLString
import com.valsafen.android.internal.vg.a0
import com.valsafen.android.internal.vg.c0
import com.valsafen.android.internal.vg.s
import com.valsafen.android.internal.vg.u
import com.valsafen.android.internal.vg.v
import com.valsafen.android.internal.vg.w

object MyScheduleQuerySelections {
  /**
   * These type names are the same strings MyScheduleQuery_ResponseAdapter checks against
   * __typename, including Core_Planning for the SessionDetailsWithAgendaConflict fragment.
   */
  private val __Core_myEventAgendaV2: List<a0> = listOf(
    u.a("__typename", w.b(GraphQLString.type)).c(),
    v.a(
      "Core_Planning",
      listOf("Core_Planning")
    ).g(SessionDetailsWithAgendaConflictSelections.__root).a(),
    v.a(
      "Core_UserMeetingBooked",
      listOf("Core_UserMeetingBooked")
    ).g(UserMeetingBookedSelections.__root).a(),
    v.a(
      "Core_ExhibitorMeetingBooked",
      listOf("Core_ExhibitorMeetingBooked")
    ).g(ExhibitorMeetingBookedSelections.__root).a()
  )

  /**
   * Declared after __Core_myEventAgendaV2 because object properties initialize in declaration
   * order; in the reverse order __root would capture a null list.
   */
  val __root: List<a0> = listOf(
    u.a(
      "Core_myEventAgendaV2",
      w.b(w.a(w.b(Core_EventAgenda.type)))
    ).a("agenda")
      .b(listOf(
        s.a("eventId", c0("eventId")).a()
      ))
      .g(__Core_myEventAgendaV2).c()
  )
}

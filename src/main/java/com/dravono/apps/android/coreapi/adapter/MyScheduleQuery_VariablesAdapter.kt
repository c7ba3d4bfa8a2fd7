/*
 * Writes the variables of a MyScheduleQuery as JSON, which is only its eventId under the name
 * eventId; fromJson always throws, so this adapter cannot read variables back.
 */
package com.dravono.apps.android.coreapi.adapter

import com.dravono.apps.android.coreapi.MyScheduleQuery
import com.valsafen.android.internal.vg.b
import com.valsafen.android.internal.vg.d
import com.valsafen.android.internal.vg.d0
import com.valsafen.android.internal.zg.f
import com.valsafen.android.internal.zg.h

object MyScheduleQuery_VariablesAdapter : b<MyScheduleQuery> {
  override fun fromJson(reader: f, customScalarAdapters: d0):
      MyScheduleQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: h,
    customScalarAdapters: d0,
    value: MyScheduleQuery
  ) {
    writer.s("eventId")
    d.a_4.toJson(writer, customScalarAdapters, value.eventId)
  }
}

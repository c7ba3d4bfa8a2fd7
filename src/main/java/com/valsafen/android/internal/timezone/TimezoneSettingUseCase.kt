package com.valsafen.android.internal.timezone

import java.time.ZoneId

/** The timezone the user has chosen to see schedule times in. */
class TimezoneSettingUseCase(private val timezone: ZoneId) {
    fun get(): ZoneId = timezone
}

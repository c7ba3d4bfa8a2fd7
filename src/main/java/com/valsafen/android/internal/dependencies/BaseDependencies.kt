package com.valsafen.android.internal.dependencies

import com.valsafen.android.internal.errors.ErrorMessageProvider
import com.valsafen.android.internal.event.EventHolder
import com.valsafen.android.internal.itemslist.ItemsRepository
import com.valsafen.android.internal.schedulers.SchedulerProvider

/**
 * What every screen's view model base takes from the app's graph.
 */
class BaseDependencies(
    val schedulers: SchedulerProvider,
    val errorMessageProvider: ErrorMessageProvider,
    val eventHolder: EventHolder,
    val itemsRepository: ItemsRepository,
)

package com.valsafen.android.internal.di

import javax.inject.Qualifier

/** Marks the coroutine dispatcher for blocking work (network, disk). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher

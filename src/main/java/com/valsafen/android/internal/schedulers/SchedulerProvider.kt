/*
 * Hands out RxJava's shared IO scheduler and Android's main-thread scheduler.
 */
package com.valsafen.android.internal.schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SchedulerProvider {
    /**
     * For background work.
     */
    fun io(): Scheduler = Schedulers.io()

    /**
     * Delivers results on the UI thread.
     */
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}

package com.valsafen.android.internal.bookmark

import com.jakewharton.rxrelay3.PublishRelay
import com.valsafen.android.internal.model.ExhibitorBookmarkState
import io.reactivex.rxjava3.core.Observable

/**
 * Tells every screen that shows exhibitors about a bookmark changed on any of them.
 */
class ExhibitorBookmarkCommunicator {
    private val changes = PublishRelay.create<ExhibitorBookmarkState>()

    fun publish(state: ExhibitorBookmarkState) = changes.accept(state)

    fun observe(): Observable<ExhibitorBookmarkState> = changes
}

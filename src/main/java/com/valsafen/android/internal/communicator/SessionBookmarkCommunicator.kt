package com.valsafen.android.internal.communicator

import com.jakewharton.rxrelay3.PublishRelay
import com.valsafen.android.internal.bookmark.SessionBookmarkState
import io.reactivex.rxjava3.core.Observable

/** Tells every screen about session bookmark changes, wherever they are made (on the main thread). */
class SessionBookmarkCommunicator {
    private val changes = PublishRelay.create<SessionBookmarkState>()

    fun bookmarkChanges(): Observable<SessionBookmarkState> = changes.hide()

    fun publish(state: SessionBookmarkState) = changes.accept(state)
}

/*
 * Runs one bookmark toggle as an Observable. The repository call runs inside fromCallable only
 * when someone subscribes, on the subscriber's thread unless the caller adds subscribeOn. The
 * bookmark it returns is merged into a copy of the session's user context, and the result moves to
 * the main thread before the communicator publishes it.
 */
package com.valsafen.android.internal.bookmarking

import com.dravono.apps.core.data.model.session.SessionContextEditor
import com.valsafen.android.internal.bookmark.SessionBookmarkState
import com.valsafen.android.internal.communicator.SessionBookmarkCommunicator
import com.valsafen.android.internal.program.Session
import com.valsafen.android.internal.repository.MyScheduleRepository
import com.valsafen.android.internal.schedulers.SchedulerProvider
import com.valsafen.android.internal.utils.scopeId
import io.reactivex.rxjava3.core.Observable

/**
 * Flips a session's bookmark; emits the updated session on the main thread and tells the other
 * screens through [SessionBookmarkCommunicator].
 */
class BookmarkProgramUseCase(
    private val myScheduleRepository: MyScheduleRepository,
    private val sessionContextEditor: SessionContextEditor,
    private val sessionBookmarkCommunicator: SessionBookmarkCommunicator,
    private val schedulers: SchedulerProvider,
) {
    /**
     * This is cold: each subscription toggles again, so subscribing twice flips the bookmark back.
     */
    fun toggleBookmark(session: Session): Observable<Session> =
        Observable.fromCallable { myScheduleRepository.toggleBookmark(session) }
            .map { bookmark -> session.copy(userContext = sessionContextEditor.update(bookmark, session.userContext)) }
            .observeOn(schedulers.mainThread())
            .doOnNext {
                // Publishing after observeOn keeps the relay on the main thread, and the state is
                // read from the updated copy rather than the passed-in session.
                sessionBookmarkCommunicator.publish(SessionBookmarkState(it.id, it.userContext.scopeId(), it.userContext.bookmark))
            }
}

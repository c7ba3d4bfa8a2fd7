package com.valsafen.android.internal.bookmark

import com.valsafen.android.internal.exhibitor.Exhibitor
import com.valsafen.android.internal.exhibitorcontext.ExhibitorContextEditor
import com.valsafen.android.internal.factories.ExhibitorRepository
import com.valsafen.android.internal.model.ExhibitorBookmarkContext
import com.valsafen.android.internal.model.ExhibitorBookmarkState
import com.valsafen.android.internal.model.ExhibitorContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Flips an exhibitor's bookmark in its event: emits the exhibitor as pending, then with its new
 * state, which it also tells the other screens. On a failure it emits the exhibitor as it was and
 * rethrows. Exhibitors outside an event can't be bookmarked.
 */
class BookmarkExhibitorUseCase(
    private val repository: ExhibitorRepository,
    private val communicator: ExhibitorBookmarkCommunicator,
    private val contextEditor: ExhibitorContextEditor,
) {
    fun toggle(exhibitor: Exhibitor): Flow<Exhibitor> = flow {
        val context = exhibitor.context as? ExhibitorContext.Event
            ?: throw IllegalStateException("${exhibitor.name} can be bookmarked only in an event")
        emit(exhibitor.copy(context = context.copy(bookmark = Bookmark.Supported.Pending)))
        val isBookmarked = try {
            withContext(Dispatchers.IO) { repository.toggleBookmark(exhibitor.id, context.eventId) }
        } catch (e: Exception) {
            emit(exhibitor)
            throw e
        }
        communicator.publish(ExhibitorBookmarkState(exhibitor.id, ExhibitorBookmarkContext.Event(context.eventId), isBookmarked))
        emit(exhibitor.copy(context = contextEditor.updateBookmark(isBookmarked, context)))
    }
}

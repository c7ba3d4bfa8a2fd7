/*
 * Decides whether a bookmark state belongs to a given exhibitor. The exhibitor ids must be equal,
 * and the exhibitor's context must pair with a bookmark context of the same kind. A General
 * context matches any General bookmark context whatever its other fields, while an Event context
 * also needs equal event ids.
 */
package com.valsafen.android.internal.exhibitor

import com.valsafen.android.internal.model.ExhibitorBookmarkContext
import com.valsafen.android.internal.model.ExhibitorBookmarkState
import com.valsafen.android.internal.model.ExhibitorContext

internal object ExhibitorBookmarkChecker {

    private fun matchesContext(
        exhibitorContext: ExhibitorContext,
        exhibitorBookmarkContext: ExhibitorBookmarkContext
    ): Boolean {
        return when (exhibitorContext) {
            is ExhibitorContext.General -> {
                return exhibitorBookmarkContext is ExhibitorBookmarkContext.General
            }

            is ExhibitorContext.Event -> {
                // Both event and context must be the same
                return exhibitorBookmarkContext is ExhibitorBookmarkContext.Event &&
                        exhibitorContext.eventId == exhibitorBookmarkContext.eventId
            }
        }
    }

    fun matches(exhibitor: Exhibitor, bookmarkState: ExhibitorBookmarkState): Boolean {
        // Ids are compared first, so the context check runs only on an id match; e.g. equal ids
        // but a General exhibitor against an Event bookmark still gives false.
        return exhibitor.id == bookmarkState.exhibitorId && matchesContext(exhibitor.context, bookmarkState.context)
    }

}

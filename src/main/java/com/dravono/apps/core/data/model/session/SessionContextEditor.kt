package com.dravono.apps.core.data.model.session

import com.valsafen.android.internal.content.Bookmark
import com.valsafen.android.internal.program.UserContext

/** Applies a changed bookmark to a session's user context. */
class SessionContextEditor {
    fun update(bookmark: Bookmark, userContext: UserContext): UserContext = userContext.copy(bookmark = bookmark)
}

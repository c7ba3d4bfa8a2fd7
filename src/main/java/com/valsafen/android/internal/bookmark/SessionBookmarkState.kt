package com.valsafen.android.internal.bookmark

import com.valsafen.android.internal.content.Bookmark

/** A session's new bookmark in one scope. */
data class SessionBookmarkState(val sessionId: String, val scopeId: String, val bookmark: Bookmark)

package com.valsafen.android.internal.program

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.valsafen.android.internal.content.Bookmark
import java.time.Instant

/** A session of the program, as the user sees it in one [ContentContext]. */
data class Session(
    val id: String,
    val title: String,
    val start: Instant,
    val end: Instant,
    val format: ProgramFormat,
    val userContext: UserContext,
)

/** The user's marks on a session, in the event or community it is shown in. */
data class UserContext(val bookmark: Bookmark, val context: ContentContext)

/** A session with whether its time overlaps another entry of the schedule. */
data class ConflictStatus(val session: Session, val hasConflict: Boolean)

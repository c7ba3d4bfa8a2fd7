package com.dravono.apps.core.ui.adapter.program

/** How a session is attended: on site, streamed live, or as a recording watched any time. */
enum class ProgramFormat { IN_PERSON, LIVE, ON_DEMAND }

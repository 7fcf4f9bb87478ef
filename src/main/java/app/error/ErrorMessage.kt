package app.error

import app.status.HistoryStatus

/** The message to show the user for this failure (the server's message for API errors), or null. */
fun Throwable.message(): String? = HistoryStatus.messageOf(this)

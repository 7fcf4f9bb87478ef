package app.error

import app.status.HistoryStatus

/** Text to show for a failed request (see HistoryStatus.messageOf), or null when there is none. */
fun getErrorMessage(e: Throwable?): String? = e?.let { HistoryStatus.messageOf(it) }

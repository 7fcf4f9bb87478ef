package app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats epoch milliseconds with the given pattern in the default time zone. */
fun formatDate(millis: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

/** This epoch-millisecond time as text in the given pattern. */
fun Long.asDate(pattern: String): String = formatDate(this, pattern)

package datetime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This epoch-millisecond time as local date and time, e.g. "2024/05/01 09:30". */
fun Long.formatTime(): String =
    SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(this))

package app.text

/** Text of this value for debug logs ("null" for null). */
fun Any?.format(): String = toString()

package app.ext

/** Text of this value for debug logs ("null" for null). */
fun Any?.describe(): String = toString()

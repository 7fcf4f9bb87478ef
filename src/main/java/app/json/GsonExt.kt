/*
 * Serialises any receiver, null included, with one Gson shared by this file.
 */
package app.json

import com.google.gson.Gson

private val gson = Gson()

/** This value as JSON (for log lines). */
fun Any?.gsonString(): String = gson.toJson(this)

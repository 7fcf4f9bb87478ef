/*
 * Holds one shared Gson in lenient mode, which accepts some malformed JSON.
 */
package app.ui4

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtils {

    val gson: Gson = GsonBuilder().setLenient().create()
}

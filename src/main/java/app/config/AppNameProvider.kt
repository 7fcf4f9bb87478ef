/*
 * Reads the app_name string anew on every access, from the holder's context.
 */
package app.config

import app.context.AppContextHolder
import com.mkxzg.portrait.gallery.R

/** The app's display name. */
object AppNameProvider {
    val instance: String get() = AppContextHolder.commonContext.getString(R.string.app_name)
}

/*
 * Registering with the activity as lifecycle owner makes a callback active only while the activity
 * is started and removes it on destroy; register just forwards to addCallback.
 */
package app.backpress

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * Adds back-key callbacks to an activity's OnBackPressedDispatcher, tied to the activity's
 * lifecycle (removed when it is destroyed).
 */
object BackPressHelper {
    @JvmStatic
    fun addCallback(activity: ComponentActivity, callback: OnBackPressedCallback) {
        activity.onBackPressedDispatcher.addCallback(activity, callback)
    }

    @JvmStatic
    fun register(activity: ComponentActivity, callback: OnBackPressedCallback) =
        addCallback(activity, callback)
}

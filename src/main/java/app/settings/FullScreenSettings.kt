/*
 * Keeps the flag in preferences under open_full_screen through PreferenceDelegate, with true as
 * its default.
 */
package app.settings

import app.debug.PreferenceDelegate

/**
 * Whether the member (subscription) page opens full screen (the member activity) or as the half
 * screen member dialog; flipped by the hidden toggle on the About page.
 */
object FullScreenSettings {
    var openFullScreen: Boolean by PreferenceDelegate("open_full_screen", true)
}

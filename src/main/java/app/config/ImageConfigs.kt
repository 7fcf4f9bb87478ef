package app.config

import app.util2.ActionBinder

/** The image loader's option presets. */
object ImageConfigs {
    /** The default options (nothing set: no placeholder, no transform). */
    @JvmStatic
    fun defaultConfig(): LayoutConfig = ActionBinder.defaultConfig()
}

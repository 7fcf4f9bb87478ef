/*
 * Builds a new LayoutConfig with builder defaults on every call.
 */
package app.imageconfig

import app.config.LayoutConfig

/**
 * Image options for ImageLoader calls that need no special settings.
 */
object ImageOptionsProvider {
    @JvmStatic
    fun defaultOptions(): LayoutConfig = LayoutConfig.Builder().build()
}

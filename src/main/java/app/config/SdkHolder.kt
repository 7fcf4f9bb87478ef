/*
 * Holds one ImageLoader, built from the application context when the object is first accessed.
 */
package app.config

import app.context.AppContextHolder
import image.ImageLoader

object SdkHolder : app.loader.ImageLoader {
    val sdk: ImageLoader = ImageLoader(AppContextHolder.getContext())
}

/*
 * Static accessor that reads SdkHolder.sdk again on each call.
 */
package image

import app.config.SdkHolder

/** Gives the app's one image loader (SdkHolder.sdk). */
object ImageLoaderProvider {
    @JvmStatic
    val loader: ImageLoader get() = SdkHolder.sdk
}

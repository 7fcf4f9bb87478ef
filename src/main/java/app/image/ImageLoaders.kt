/*
 * Reads SdkHolder.sdk on every access instead of caching it.
 */
package app.image

import app.config.SdkHolder

/** Gives the app's one image loader (SdkHolder.sdk). */
object ImageLoaders {
    @JvmStatic
    val loader get() = SdkHolder.sdk
}

/*
 * Adapts Glide's four-argument callbacks to one-argument ones, dropping the model, target and
 * first-resource details.
 */
package imageload

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import imageerror.ImageLoadException

/**
 * A Glide RequestListener reduced to the two callbacks the screens use: the failure, and the
 * loaded resource (return true when the listener has set the resource on the target itself).
 */
interface ImageLoadListener<R : Any> : RequestListener<R> {
    fun onLoadFailed(exception: ImageLoadException?)

    fun onResourceReady(resource: R?): Boolean

    override fun onLoadFailed(
        e: ImageLoadException?,
        model: Any?,
        target: Target<R>,
        isFirstResource: Boolean
    ): Boolean {
        onLoadFailed(e)
        // Returning false lets Glide go on to show its error placeholder on the target.
        return false
    }

    /**
     * The short form's result is passed straight through, so returning false leaves Glide to set
     * the resource on the target.
     */
    override fun onResourceReady(
        resource: R,
        model: Any,
        target: Target<R>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = onResourceReady(resource)
}

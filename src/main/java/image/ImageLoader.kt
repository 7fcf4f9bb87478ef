/*
 * Wraps Glide requests in suspend functions that wait on an IO thread for the result, apply the
 * shared options and turn any failure into null.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.config.LayoutConfig
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's image loader ([app.loader.ImageLoader]) bound to a context, which can also load an
 * image off the main thread into a bitmap or a drawable (null when it cannot be loaded).
 */
class ImageLoader(context: Context) : app.loader.ImageLoader {

    /**
     * The application context ties requests to the app's lifetime rather than to a screen; the
     * given context is used only when that is null.
     */
    private val context: Context = context.applicationContext ?: context

    suspend fun load(path: String?, options: LayoutConfig): Bitmap? = withContext(Dispatchers.IO) {
        try {
            // submit().get() blocks until the load ends, which is why it runs on Dispatchers.IO.
            app.loader.ImageLoader.applyOptions(Glide.with(context).asBitmap().load(path), options)
                .submit().get()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun loadDrawable(path: String?, options: LayoutConfig): Drawable? = withContext(Dispatchers.IO) {
        try {
            app.loader.ImageLoader.applyOptions(Glide.with(context).asDrawable().load(path), options)
                .submit().get()
        } catch (e: Exception) {
            null
        }
    }
}

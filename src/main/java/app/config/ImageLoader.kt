package app.config

import android.widget.ImageView
import androidx.annotation.DrawableRes

/** The app's image loader ([app.loader.ImageLoader]) for callers that use it statically. */
object ImageLoader : app.loader.ImageLoader {
    /** loadImg with a drawable resource (member banners are drawables). */
    fun loadImg(view: ImageView, @DrawableRes resId: Int, options: LayoutConfig) = load(view, resId, options)
}

/*
 * Every load path builds a Glide request bound to the target view, applies the placeholder and
 * error drawables through applyOptions, then in into optionally adds a cross-fade before starting
 * it. loadImage, loadImg and loadResource only forward to the two load overloads.
 */
package app.loader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.config.LayoutConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Loads images into views with Glide. The options are a [LayoutConfig]: gridColumns is the
 * placeholder drawable, maxCount the error drawable (-1 for none) and showLabel turns the
 * cross-fade on.
 */
interface ImageLoader {

    fun load(view: ImageView, url: String?, options: LayoutConfig) {
        into(view, Glide.with(view).load(url), options)
    }

    fun load(view: ImageView, @DrawableRes resId: Int, options: LayoutConfig) {
        into(view, Glide.with(view).load(resId), options)
    }

    fun loadImage(view: ImageView, materialUrl: String?, config: LayoutConfig) = load(view, materialUrl, config)

    fun loadImg(view: ImageView, url: String?, options: LayoutConfig) = load(view, url, options)

    fun loadResource(view: ImageView, @DrawableRes resId: Int, options: LayoutConfig) =
        load(view, resId, options)

    companion object {
        /** The placeholder and error drawables of [options] applied to [request]. */
        @JvmStatic
        fun <T> applyOptions(request: RequestBuilder<T>, options: LayoutConfig): RequestBuilder<T> {
            var builder = request
            // A value of -1 skips that drawable, the placeholder included; any other value goes to
            // Glide as a drawable resource id.
            if (options.gridColumns != -1) builder = builder.placeholder(options.gridColumns)
            if (options.maxCount != -1) builder = builder.error(options.maxCount)
            return builder
        }
    }

    private fun into(view: ImageView, request: RequestBuilder<Drawable>, options: LayoutConfig) {
        var builder = applyOptions(request, options)
        // The cross-fade is added here and not in applyOptions because DrawableTransitionOptions
        // needs a Drawable request, while applyOptions works for any request type.
        if (options.showLabel) builder = builder.transition(DrawableTransitionOptions.withCrossFade())
        builder.into(view)
    }
}

/*
 * Glide.with(this) ties the request to the lifecycle of the view's host.
 */
package app.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Loads a drawable resource into this view through Glide. */
fun ImageView.load(@DrawableRes resId: Int) {
    Glide.with(this).load(resId).into(this)
}

/*
 * Builds a new options object from a fresh Builder on each call, setting only the placeholder and
 * hiding the label.
 */
package app.avatar

import app.config.LayoutConfig as ImageOptions
import com.mkxzg.portrait.gallery.R

/** Options for a user's avatar: the default avatar placeholder and no label. */
fun avatarImageOptions(): ImageOptions = ImageOptions.Builder().apply {
    placeholder = R.drawable.ic_default_user_avatar
    showLabel = false
}.build()

/*
 * Loads a non-null avatar URL into the avatar image view, using the default user avatar as
 * placeholder and no label; a null URL leaves the view as it is.
 */
package app.userinfo

import app.binding2.EditNickNameBinding
import app.config.ImageLoader
import app.config.LayoutConfig as ImageOptions
import com.mkxzg.portrait.gallery.R

internal class AvatarBinder(private val binding: EditNickNameBinding) :
    Function1<String?, Unit> {
    override operator fun invoke(avatarUrl: String?) {
        avatarUrl?.let {
            val options = ImageOptions.Builder().apply {
                placeholder = R.drawable.ic_default_user_avatar
                showLabel = false
            }.build()
            ImageLoader.load(binding.ivAvatar, it, options)
        }
    }
}

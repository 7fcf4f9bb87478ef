/*
 * Observes the profile user info and copies avatar, nickname and like count into the binding.
 */
package userprofile

import androidx.lifecycle.Observer
import app.binding2.MineBinding
import app.model.ProfileUserInfo
import com.bumptech.glide.Glide
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.profile.UserProfileActivity

/**
 * Shows the profile's user info: avatar, nickname and the number of likes received. A null value
 * (not loaded yet) leaves the views as they are.
 */
class UserInfoUpdateHandler(
    private val binding: MineBinding,
    private val activity: UserProfileActivity
) : Observer<ProfileUserInfo?> {
    override fun onChanged(value: ProfileUserInfo?) {
        // Before the first load nothing changes, so earlier values stay on screen.
        if (value == null) return
        // Glide.with(activity) ties the load to the activity's lifecycle; a failed or null
        // headSculpture shows the placeholder drawable.
        Glide.with(activity)
            .load(value.headSculpture)
            .placeholder(R.drawable.picture_placeholder)
            .error(R.drawable.picture_placeholder)
            .into(binding.avatar)
        binding.nickname.text = value.nickname
        binding.starCounts.text = value.likeNum.toString()
    }
}

/*
 * Observer that writes the profile nickname into the username view; a null profile is skipped and
 * the previous name stays.
 */
package h9

import androidx.lifecycle.Observer
import app.model.ProfileUserInfo
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

/**
 * Shows the creator's name in the creator centre; a null value (not loaded yet) leaves it as is.
 */
class UserInfoUpdater(private val activity: CreativeCenterActivity) : Observer<ProfileUserInfo?> {
    override fun onChanged(value: ProfileUserInfo?) {
        if (value == null) return
        activity.binding.tvUsername.text = value.nickname
    }
}

/*
 * Puts the nickname of a non-null user info into the nickname input; null leaves the field as it
 * is.
 */
package app.userinfo

import app.binding2.EditNickNameBinding
import app.model.ProfileUserInfo

internal class NicknameBinder(private val binding: EditNickNameBinding) :
    Function1<ProfileUserInfo?, Unit> {
    override operator fun invoke(userInfo: ProfileUserInfo?) {
        userInfo?.let {
            binding.etInputNickName.setText(it.nickname)
        }
    }
}

package app.userinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.camera.repo.AppRepository2
import app.core.AppPreferences
import app.model.NicknameConfig
import app.model.ProfileUserInfo

// region 为支持编辑头像和昵称的共享ViewModel
class UserInfoEditViewModel : ViewModel() {

    // 本地状态: 是否正在保存昵称，用于避免重复点击
    var isSavingNickname: Boolean = false

    // 本地状态: 是否正在上传头像，用于避免重复点击
    var isUploadingAvatar: Boolean = false

    // region 暴露给界面的数据

    /** 用户头像的URL */
    val avatarUrlLiveData = MutableLiveData<String?>(null)

    /** 用户基础信息 */
    val userInfoLiveData = MutableLiveData<ProfileUserInfo?>(null)

    /** 昵称编辑相关信息 */
    val nicknameCheckLiveData = MutableLiveData<NicknameConfig?>(null)

    /** Set after a nickname or avatar was saved, so other pages (ui.mine.vip.VipFragment) reload the user. */
    val userInfoChanged = MutableLiveData<Unit>()

    // endregion

    val repository = UserInfoRepository()

    // 上传文件接口
    val fileRepository = AppRepository2()

    // region 内部业务逻辑

    /**
     * Loads the user (nickname, avatar) and the nickname rules; failures leave the shown values
     * as they are.
     */
    fun fetchData() {
        viewModelScope.launch {
            try {
                val user = app.userinfo.fetchData(repository)
                updateUserInfo(user.nickname, user.headSculpture ?: "")
                nicknameCheckLiveData.value = updateState(repository)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the profile of user [bizId] (FetchByIdCoroutine) into userInfoLiveData; failures leave
     * the shown values as they are.
     */
    fun refreshUserInfo(bizId: Int) {
        viewModelScope.launch {
            try {
                userInfoLiveData.value = fetchById(repository, bizId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Reviews, uploads and saves a new avatar picked at [localPath] (see AvatarUpdateJob). */
    fun uploadAvatar(localPath: String) {
        viewModelScope.launch {
            AvatarUpdateJob(this@UserInfoEditViewModel, localPath).run()
        }
    }

    /** Saves the new nickname (see NicknameSaveJob); [onSuccess] closes the dialog, [onFinally] hides loading. */
    fun submitSolution(nickname: String, onSuccess: () -> Unit, onFinally: () -> Unit) {
        viewModelScope.launch {
            NicknameSaveJob(nickname, this@UserInfoEditViewModel, onSuccess, onFinally).run()
        }
    }

    fun updateUserInfo(nickname: String, avatarUrl: String) {
        // 如果正在上传头像或保存昵称，不更新用户信息
        if (!isUploadingAvatar && !isSavingNickname) {
            // Skipped while either save runs, so server data cannot overwrite an edit in progress.
            userInfoLiveData.value = ProfileUserInfo(headSculpture = avatarUrl, nickname = nickname, likeNum = userInfoLiveData.value?.likeNum ?: 0)
        }

        // Only the upload flag matters here, since the avatar shows the local path during upload.
        if (!isUploadingAvatar) {
            // 非上传中，更新头像
            avatarUrlLiveData.value = avatarUrl
        }
    }

    companion object {

        /**
         * 判断指定 bizId 是否是当前登录用户的
         * @param bizId 用户的 bizId
         * @return true: 为登录用户，false: 非登录用户
         */
        fun isCurrentUser(bizId: Int): Boolean {
            // Compares against the stored login, not against the LiveData in this model.
            val userInfo = AppPreferences.userInfo
            return userInfo.bizId == bizId
        }
    }
// endregion
}
// endregion

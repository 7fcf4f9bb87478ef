/*
 * Dialog for editing the nickname and avatar, backed by the activity-scoped UserInfoEditViewModel.
 * onViewCreated starts a fetch, wires click listeners that call back into this dialog, and
 * observes three LiveData streams that write results into the binding. Changing the avatar goes
 * through showImagePicker, then a permission request, then the photo picker, then onPhotoSelected.
 * onPhotoSelected passes the first path to the view model for upload.
 */
package app.userinfo

import android.Manifest
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui3.BaseBindingDialogFragment
import permission.callback.PermissionCallback
import app.binding2.EditNickNameBinding
import app.dialog.SelectPicDialog
import app.util.PermissionHelper
import app.config.SdkHolder
import app.util2.ActionBinder
import app.util.ImageCropHelper
import modes.PermissionMode
import permission.PermissionRequester
import app.account.ImmersionBarHelper

/**
 * Dialog for modifying user information including nickname and avatar
 */
class ModifyUserInfoDialog : BaseBindingDialogFragment<EditNickNameBinding>() {
    /**
     * Scoped to the host activity, so it outlives this dialog; NicknameClickListener reaches it
     * through this property.
     */
    val viewModel: UserInfoEditViewModel by activityViewModels()
    
    companion object {
        const val defaultCode = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the back key cancel the dialog.
        dialog?.setCancelable(true)
        
        // The fetch starts before the observers are attached. LiveData hands its latest value to
        // an observer when it is added, so a fast result is not lost.
        viewModel.fetchData()
        
        // Setup UI
        binding.etInputNickName.filters = arrayOf(InputFilter.LengthFilter(10))
        // Load loading animation
        SdkHolder.sdk.load(
            binding.ivLoading,
            com.mkxzg.portrait.gallery.R.drawable.ic_dialog_loading,
            ActionBinder.defaultConfig()
        )
        
        // Setup listeners
        binding.ivClose.setOnClickListener(ImageClickListener(binding.ivClose, this))
        binding.tvEditAvatar.setOnClickListener(TextClickListener(binding.tvEditAvatar, this))
        binding.ivAvatar.setOnClickListener(AvatarClickListener(binding.ivAvatar, this))
        // The confirm listener gets the binding so it can read the typed nickname and show or hide
        // the loading overlay.
        binding.tvConfirm.setOnClickListener(NicknameClickListener(binding.tvConfirm, this, binding))
        // The overlay gets a listener so that taps on it are taken while a submit shows it.
        binding.loading.setOnClickListener(LoadingClickListener(binding.loading))
        
        ImmersionBarHelper.initStatusBarFragmentDefault(this, true, true)
        
        // Observe ViewModel LiveData
        viewModel.nicknameCheckLiveData.observe(viewLifecycleOwner, Observer(NicknameTipsUpdater(binding, this)))
        viewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer(NicknameBinder(binding)))
        viewModel.avatarUrlLiveData.observe(viewLifecycleOwner, Observer(AvatarBinder(binding)))
    }

    /**
     * Shows image picker dialog for avatar selection
     */
    internal fun showImagePicker() {
        val dialog = SelectPicDialog()
        // First option: request camera plus media access, then call pickPhotos. The second option
        // requests media access only and calls pickPhotosFromGallery.
        dialog.onFirstOptionClick = {
            dialog.activity?.let { activity ->
                val permissions = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                
                // If any permission is denied, the callback does nothing: the option dialog stays
                // open and no message is shown.
                PermissionRequester(activity).requestPermissions(*permissions)
                    .setMode(PermissionMode.DEFAULT)
                    .request(object : PermissionCallback {
                        override fun onPermissionResult(
                            allGranted: Boolean,
                            grantedList: ArrayList<String>,
                            deniedList: ArrayList<String>
                        ) {
                            if (allGranted) {
                                // Results arrive in onPhotoSelected, which uploads only the first
                                // path and ignores the rest.
                                ImageCropHelper.pickPhotos(
                                    fragment = dialog,
                                    maxSize = 0,
                                    maxCount = 0,
                                    crop = false,
                                    cropOptions = null,
                                    callback = ::onPhotoSelected
                                )
                                dialog.dismiss()
                            }
                        }
                    })
            }
        }
        
        dialog.onSecondOptionClick = {
            dialog.activity?.let { activity ->
                val permissions = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    arrayOf( Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                
                // Gallery only: the same plain request as the first option, without the camera.
                PermissionRequester(activity).requestPermissions(*permissions)
                    .setMode(PermissionMode.DEFAULT)
                    .request(object : PermissionCallback {
                        override fun onPermissionResult(
                            readNormal: Boolean,
                            dangerousGranted: ArrayList<String>,
                            deniedList: ArrayList<String>
                        ) {
                            // The first flag plays the same role as allGranted in the first
                            // option's callback.
                            if (readNormal) {
                                ImageCropHelper.pickPhotosFromGallery(
                                    fragment = dialog,
                                    maxSize = 0,
                                    maxCount = 0,
                                    crop = false,
                                    cropOptions = null,
                                    callback = ::onPhotoSelected
                                )
                                dialog.dismiss()
                            }
                        }
                    })
            }
        }
        
        // The class name serves as the fragment tag. Using childFragmentManager ties the option
        // dialog to this dialog.
        dialog.show(childFragmentManager, SelectPicDialog::class.java.name)
    }
    
    /**
     * Callback for when photos are selected
     */
    private fun onPhotoSelected(paths: List<String?>?) {
        // Only the first path is uploaded; a null or empty list or a null first entry is ignored.
        paths?.firstOrNull()?.let { filePath ->
            viewModel.uploadAvatar(filePath)
        }
    }

    /**
     * The view is inflated with attachToRoot false and added by hand only when asked. In that case
     * container must not be null, or the !! throws.
     */
    override fun createBinding(): (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> EditNickNameBinding {
        return { inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean ->
            val view =
                inflater.inflate(com.mkxzg.portrait.gallery.R.layout.dialog_modify_user_info, container, false)
            if (attachToRoot) {
                container!!.addView(view)
            }
            EditNickNameBinding.bind(view)
        }
    }
}

/*
 * Dialog for editing the user's nickname. It inflates its layout, pre-fills the text field with
 * the stored nickname, and hands the text watcher, close, confirm and cancel handling to separate
 * listener classes, each given this fragment.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.RenameDialogBinding
import app.core.AppPreferences
import app.ui3.BaseBindingDialogFragment
import com.mkxzg.portrait.gallery.R

/**
 * @Package:        app.dialog
 * @Description:     编辑用户昵称
 */
class EditNickNameFragment : BaseBindingDialogFragment<RenameDialogBinding>() {

  /**
   * Read once, on first access, from the stored user info; NickNameConfirmListener compares the
   * trimmed input against this value.
   */
  val nickName by lazy {
    val userBean2 = AppPreferences.getUserInfo2()
    userBean2.nickname
  }

  override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> RenameDialogBinding {
    // The layout is always inflated detached and only added to the container afterwards when
    // attachToRoot is true, so bind always receives the inflated root itself.
    return { inflater, container, attachToRoot ->
      val view = inflater.inflate(R.layout.dialog_edit_nick_name, container, false)
      if (attachToRoot) {
        container!!.addView(view)
      }
      RenameDialogBinding.bind(view)
    }
  }

  /**
   * Set by the caller; NickNameConfirmListener calls it only with a non-blank name that differs
   * from nickName.
   */
  var nickNameCallback : ( (String) -> Unit)? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.etUserName.setText(nickName)
    binding.etUserName.addTextChangedListener(InputAlphaTextWatcher(this, binding))
    binding.ivClose.setOnClickListener(ImageDismissClickListener(binding.ivClose, this))
    binding.tvConfirm.setOnClickListener(NickNameConfirmListener(binding.tvConfirm, binding, this))
    binding.tvCancel.setOnClickListener(ConfirmClickListener2(binding.tvCancel, this))
    // Cleared as soon as the view is built, so it stays false even if the user cancels or closes
    // the dialog.
    AppPreferences.showEditNickNameDialog = false
  }
}

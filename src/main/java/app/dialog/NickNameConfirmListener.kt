/*
 * Handles the confirm tap in the nickname dialog. After the 300 ms repeat-tap check, it trims the
 * entered text, then either shows a toast saying nothing changed or passes the new name to the
 * fragment's callback and closes the dialog.
 */
package app.dialog

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.binding2.RenameDialogBinding
import app.ui4.AppUtils
import app.view.ViewUtils
import com.mkxzg.portrait.gallery.R

/**
 * @Package:        app.dialog
 * @Description:     提交修改后的昵称
 */
class NickNameConfirmListener(private val view: AppCompatTextView, private val binding: RenameDialogBinding, private val fragment: EditNickNameFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val nowTS = System.currentTimeMillis()
        if (nowTS - ViewUtils.getLastClickTime(view) > 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, nowTS)
            val tvAction = view
            val action = binding.etUserName.text?.toString()?.trim()
            // Empty or whitespace-only input does nothing, and the dialog stays open with no
            // message.
            if (!TextUtils.isEmpty(action)) {
                if (action == fragment.nickName) {
                    AppUtils.showToast(R.string.edit_nick_name_no_change)
                } else {
                    // action is non-null here because TextUtils.isEmpty returns true for null. The
                    // callback runs before dismiss.
                    fragment.nickNameCallback?.invoke(action!!)
                    fragment.dismiss()
                }
            }
        }
    }
}

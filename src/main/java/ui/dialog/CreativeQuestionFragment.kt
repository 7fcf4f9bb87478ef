/*
 * Shows a dialog with three answer texts, each read from a string resource and passed through
 * TextFormatUtils.format, plus a close icon. Taps on the close icon are debounced with a 300 ms
 * window before dismiss() is called.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import app.ui3.BaseBindingDialogFragment
import app.ui4.AppUtils
import com.valnonix.ai.camera.databinding.DialogCreativeQuestionBinding
import com.mkxzg.portrait.gallery.R
import text.TextFormatUtils
import app.view.ViewUtils

//常见问题(创作助手)
class CreativeQuestionFragment : BaseBindingDialogFragment<DialogCreativeQuestionBinding>() {
    /**
     * Hands the base class the generated inflate function, so that binding is ready by the time
     * onViewCreated reads it.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCreativeQuestionBinding =
        DialogCreativeQuestionBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivClose = binding.ivClose
        //300毫秒内的重复点击不响应
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: if the stored time is 1000, a tap at 1250 gives 250, which is not above
            // 300, so it is ignored. A tap at 1301 gives 301 and closes the dialog. A Checkable
            // view skips the time check.
            if (currentTimeMillis - ViewUtils.getLastClickTime(ivClose) > 300L || ivClose is Checkable) {
                // The time is stored before dismiss() runs, so a second tap inside the window is
                // dropped.
                ViewUtils.setLastClickTime(ivClose, currentTimeMillis)
                dismiss()
            }
        }
        binding.tvAnswer1.text = TextFormatUtils.format(AppUtils.getString(R.string.creative_answer_1))
        binding.tvAnswer2.text = TextFormatUtils.format(AppUtils.getString(R.string.creative_answer_2))
        binding.tvAnswer3.text = TextFormatUtils.format(AppUtils.getString(R.string.creative_answer_3))
    }

}

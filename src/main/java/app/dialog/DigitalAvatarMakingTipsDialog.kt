/*
 * Bottom-sheet tip dialog built from dialog_digital_avatar_making_bg_tip whose message joins three
 * string resources and colours the middle one. onViewCreated assembles that text, then wires a
 * cancel button that only dismisses and a background-making button that dismisses and then calls
 * onConfirm. Both buttons drop a repeat click within 300 ms unless the view is Checkable.
 */
package app.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import app.binding2.MakingTipsBinding
import app.view.ViewUtils
import app.ui4.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mkxzg.portrait.gallery.R

class DigitalAvatarMakingTipsDialog : BottomSheetDialogFragment() {

    var onConfirm: (()->Unit)? = null

    lateinit var mBinding: MakingTipsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(AppUtils.getString2(R.string.digital_avatar_making_dialog_tips_1))

        val htColor = AppUtils.getColor(R.color.color_F4B01D)
        val fcs = ForegroundColorSpan(htColor)
        // The length before the highlighted part is appended marks where the coloured range
        // starts.
        val index = spannableBuilder.length
        spannableBuilder.append(AppUtils.getString2(R.string.digital_avatar_making_dialog_tips_2))
        // The span covers only the second piece: if part one has 10 chars and part two has 5, it
        // spans 10 to 15. INCLUSIVE_EXCLUSIVE keeps text appended at the end, here part three, out
        // of the colour.
        spannableBuilder.setSpan(fcs, index, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableBuilder.append(AppUtils.getString2(R.string.digital_avatar_making_dialog_tips_3))

        // Copies the builder into an immutable SpannedString, so later edits to the builder cannot
        // change the text the view holds.
        val spannedString = SpannedString(spannableBuilder)
        mBinding.tvTips.text = spannedString

        val tvCancel = mBinding.tvCancel
        tvCancel.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvCancel) > 300L || tvCancel is Checkable) {
                ViewUtils.setLastClickTime(tvCancel, currentTimeMillis)
                dismiss()
            }
        }

        val tvBgMaking = mBinding.tvBgMaking
        tvBgMaking.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvBgMaking) > 300L || tvBgMaking is Checkable) {
                ViewUtils.setLastClickTime(tvBgMaking, currentTimeMillis)
                // Dismiss is called before onConfirm, so the callback runs as the sheet closes.
                dismiss()
                onConfirm?.invoke()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_digital_avatar_making_bg_tip, container, false)

        mBinding = MakingTipsBinding.bind(rootView)
        return mBinding.root
    }

}

/*
 * Builds its page in code, with no layout file: a white, centred column holding the success tip
 * and an OK text that calls onSuccessAction.
 */
package app.member

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui3.BaseFragment
import com.mkxzg.portrait.gallery.R

/**
 * Shown over the pay group once a membership is paid; its confirm button runs onSuccessAction
 * (the member dialog closes itself there).
 */
class PaySuccessFragment : BaseFragment() {

    /**
     * Read at tap time, so it may be set after the view exists; while it is null, the OK tap does
     * nothing.
     */
    var onSuccessAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundResource(R.color.white)
            // Swallows touches so the pay page below cannot be used while this page is shown.
            isClickable = true
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setText(R.string.vip_open_success_tip)
            })
            addView(TextView(context).apply {
                // The OK label is a plain TextView that acts as the button through its click
                // listener.
                gravity = Gravity.CENTER
                setText(R.string.ok)
                setOnClickListener { onSuccessAction?.invoke() }
            })
        }
    }
}

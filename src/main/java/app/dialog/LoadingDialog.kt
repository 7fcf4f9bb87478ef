/*
 * Shows a non-cancelable loading overlay whose views are built in code, not inflated. onCreateView
 * stacks an icon over a text in a centered column and keeps both in binding; onViewCreated loads
 * the icon and fills the text from the arguments; onStart stretches the window to full screen. The
 * binding exists only between onCreateView and onDestroyView, so code that reads it outside that
 * span gets null.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import app.binding3.LoadingBinding
import app.config.ImageLoader
import app.config.LayoutConfig
import com.mkxzg.portrait.gallery.R

/**
 * The full-screen loading dialog: the animated loading icon and, under it, the text passed as
 * "param:loading_content" (nothing when it is null or empty). The user cannot cancel it; the code
 * closes it with dismiss or [dismissLoading].
 */
class LoadingDialog : AppCompatDialogFragment() {

    companion object Factory {
        const val PARAM_LOADING_CONTENT = "param:loading_content"

        @JvmStatic
        @JvmOverloads
        fun newInstance(content: String? = null): LoadingDialog = LoadingDialog().apply {
            arguments = bundleOf(PARAM_LOADING_CONTENT to content)
        }

        @JvmStatic
        fun create(content: String?): LoadingDialog = newInstance(content)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the views are not held once the
     * fragment's view is gone.
     */
    var binding: LoadingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this false, the back key does not close the dialog.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The icon is a square whose side is the dp_40 dimension in pixels.
        val iconSize = resources.getDimensionPixelSize(R.dimen.dp_40)
        val loadingIcon = AppCompatImageView(context).apply {
            id = R.id.iv_loading
        }
        val progressText = TextView(context).apply {
            id = R.id.tv_progress
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(loadingIcon, LinearLayout.LayoutParams(iconSize, iconSize))
            addView(progressText, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val root = FrameLayout(context).apply {
            // WRAP_CONTENT with CENTER gravity keeps the column in the middle once onStart makes
            // the window match the screen.
            addView(content, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        return LoadingBinding(root, loadingIcon, progressText).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        ImageLoader.load(binding.loadingIcon, R.drawable.ic_dialog_loading, LayoutConfig.Builder().build())
        val text = arguments?.getString(PARAM_LOADING_CONTENT)
        binding.progressText.text = text
        // Example: newInstance() stores a null text, so the text view is hidden and only the icon
        // shows.
        binding.progressText.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        // Touches outside the content also leave the dialog open.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        // A transparent full-screen window without dimming, the icon in its middle.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setDimAmount(0f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Closes the dialog if it is shown, also after the state was saved. */
    fun dismissLoading() {
        // When isAdded is false it does nothing, so it can be called before show or after the
        // dialog has gone.
        if (isAdded) dismissAllowingStateLoss()
    }
}

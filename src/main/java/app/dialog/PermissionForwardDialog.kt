/*
 * Full-screen transparent dialog that shows a title and a message and exposes its confirm and
 * cancel buttons for the caller to wire up. Values given to the secondary constructor are copied
 * into the arguments and read back in onCreate, so a recreated fragment restores them. The view
 * binding exists only between onCreateView and onDestroyView, so the button getters work only in
 * that window.
 */
package app.dialog

import android.annotation.TargetApi
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.ConfirmDialogBinding4
import app.base.BaseDialogFragment
import com.valnonix.ai.widget.radiusview.RadiusTextView
import com.mkxzg.portrait.gallery.R

/**
 * @Package:        app.dialog
 * @Description:     跳转权限设置，帮助类
 */

@TargetApi(Build.VERSION_CODES.R)
class PermissionForwardDialog(): BaseDialogFragment() {

    var title = ""
    var content = ""
    var permissions = listOf<String>()

    private var binding: ConfirmDialogBinding4? = null

    /**
     * The values are also kept as arguments, so a dialog rebuilt after a rotation shows them again.
     */
    constructor(permissions: List<String>, title: String, content: String) : this() {
        this.title = title
        this.content = content
        this.permissions = permissions
        arguments = bundleOf("title" to title, "content" to content, "permissions" to ArrayList(permissions))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing keys fall back to empty strings. With no arguments at all, the field
            // defaults stay as they are.
            title = it.getString("title", "")
            content = it.getString("content", "")
            // A missing list becomes an empty list rather than null.
            permissions = it.getStringArrayList("permissions").orEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding was set in onCreateView, which runs before this callback.
        binding!!.let {
            it.tvTip.text = title
            it.tvDesc.text = content
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window gets a transparent background, no dimming, full-screen size and zero padding,
        // so the inflated layout draws everything the user sees.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog?.window?.let {
            val params = it.attributes
            params.dimAmount = 0f
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
            it.decorView.setPadding(0, 0, 0, 0)
        }
        // Inflated without attaching, because the fragment returns the root and the framework
        // attaches it.
        binding = ConfirmDialogBinding4.bind(inflater.inflate(R.layout.dialog_permission_forward_to_setting, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive. The getters below throw after
        // this point.
        binding = null
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, for example when reached before
     * the dialog has been shown.
     */
    fun getConfirmButton(): RadiusTextView {
        return binding!!.tvConfirm
    }

    fun getCancelButton(): RadiusTextView {
        return binding!!.tvCancel
    }
}

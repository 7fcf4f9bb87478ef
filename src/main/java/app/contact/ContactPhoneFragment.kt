package app.contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import app.binding2.ContactDialogBinding as DialogContactPhoneBinding
import app.context.AppContextHolder
import app.context.WeChatAuthHelper
import app.ui3.BaseBindingDialogFragment
import app.view.ViewUtils
import kotlinx.coroutines.launch

class ContactPhoneFragment: BaseBindingDialogFragment<DialogContactPhoneBinding>() {
    /**
     * The returned function reference lets the base dialog class inflate the layout and expose it
     * as binding.
     */
    override fun getViewBindingInflater(): (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> DialogContactPhoneBinding {
        return DialogContactPhoneBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id is fetched inside a coroutine started from AppContextHolder's scope, and both
        // listeners are attached only after it returns, so until then taps on the number or close
        // view do nothing.
        AppContextHolder.scopeOf(this).launch {
            val myId = WeChatAuthHelper.getOpenId()
            binding.tvContactPhone.text = myId

            binding.tvContact.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    val nowT = System.currentTimeMillis()
                    val lastT = ViewUtils.getLastClickTime(binding.tvContact)
                    // Ignore repeated clicks within 300 ms
                    if ((nowT-lastT) > 300 || binding.tvContact is Checkable){
                        // Reached only when more than 300 ms passed since the stored time (1000
                        // then 1350 passes, 1000 then 1200 does not) or the view is Checkable;
                        // storing nowT first makes the next tap measure from this one.
                        ViewUtils.setLastClickTime(binding.tvContact,nowT)
                        // ACTION_DIAL opens the dialer with the id prefilled as a tel: number
                        // rather than placing the call.
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$myId")))
                    }
                }
            })
            binding.ivClose.setOnClickListener {
                // Allowing state loss lets the dialog close even after its state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }
}

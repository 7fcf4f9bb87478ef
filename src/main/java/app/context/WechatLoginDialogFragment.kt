/*
 * A login prompt dialog built on a view binding: confirm dismisses it and then runs onConfirm,
 * while close only dismisses it. The clicks are handled by DispatchClickListener and
 * SecondaryClickListener in mode 0. The caller must set onConfirm before the click, or confirm
 * just closes the dialog.
 */
package app.context

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui3.BaseBindingDialogFragment
import com.dravitro.member.databinding.DialogMemberWechatLoginBinding

class WechatLoginDialogFragment : BaseBindingDialogFragment<DialogMemberWechatLoginBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirm.setOnClickListener(DispatchClickListener(0, this))
        binding.close.setOnClickListener(SecondaryClickListener(0, this))
    }

    override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, DialogMemberWechatLoginBinding> =
        DialogMemberWechatLoginBinding::inflate

    /** 确认登录事件Action */
    var onConfirm: (() -> Unit)? = null

    companion object {

        const val DEFAULT_VALUE = 0
    }
}

/*
 * Builds a screen with a description and two buttons: onCreate inflates the layout through the
 * lazy binding, sets it as content, styles the status bar, formats the description text, and hands
 * the toolbar, cancel and log-off clicks to separate listener objects that each receive this
 * activity.
 */
package com.valnonix.ai.camera.ui.login

import android.os.Bundle
import androidx.activity.viewModels
import app.ui3.BaseActivity
import com.mkxzg.portrait.gallery.R
import app.binding2.LogoffBinding
import app.login.ExitClickListener
import app.login.LoginViewModel
import app.login.LogoutCallback
import app.login.LogoutClickListener
import app.account.ImmersionBarHelper
import text.TextFormatUtils
import app.ui4.AppUtils

class LoginOffActivity : BaseActivity() {
    /**
     * The layout is inflated with a null parent on first access, in onCreate; lazy keeps inflation
     * out of construction, before the activity has a window to inflate with.
     */
    val binding by lazy {
        LogoffBinding.bind(layoutInflater.inflate(R.layout.activity_login_off, null, false))
    }

    val viewModel: LoginViewModel by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this)

        binding.toolbar.listener = LogoutCallback(this)
        // The resource text is passed through TextFormatUtils.format, so the view shows the
        // formatted result.
        binding.logoffDescView.text = TextFormatUtils.format(AppUtils.getString(R.string.logout_account_desc))
        binding.cancelView.setOnClickListener(LogoutClickListener(binding.cancelView, this))
        binding.logoffView.setOnClickListener(ExitClickListener(binding.logoffView, this))
    }

}

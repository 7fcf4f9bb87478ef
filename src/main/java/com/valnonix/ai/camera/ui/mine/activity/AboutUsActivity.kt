/*
 * Shows an about screen. onCreate sets the version text and wires the icon, the toolbar and three
 * link rows. Each link row opens a WebViewActivity page with a title taken from resources, behind
 * the same per-view debounce that reads and writes a timestamp held by ViewUtils. A main-thread
 * Handler is cleared in onDestroy.
 */
package com.valnonix.ai.camera.ui.mine.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Checkable
import app.ui3.BaseActivity
import app.ui3.ViewClickListener
import com.dravitro.common.base.WebViewActivity
import com.mkxzg.portrait.gallery.R
import app.binding2.AboutBinding
import kotlin.LazyThreadSafetyMode
import listener.ToolbarBackListener
import app.account.ImmersionBarHelper
import app.ui4.AppUtils
import app.view.ViewUtils

class AboutUsActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val binding by lazy {
        AboutBinding.bind(layoutInflater.inflate(R.layout.activity_about_us, null, false))
    }

    var clickCount: Int = 0

    /**
     * NONE skips locking, which holds only while the handler is touched from the main thread, as
     * in onCreate and onDestroy.
     */
    val handler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this)

        binding.appIcon.setOnClickListener(ViewClickListener(1, this))
        binding.toolbar.listener = ToolbarBackListener(this, 0)
        binding.version.text = AppUtils.getFormattedString(R.string.about_us_version_name, "1.0.0.4")
        val privacy = binding.privacy
        privacy.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes after more than 300 ms, or always for a Checkable view. Example: with
            // 800 stored, a click at 1000 gives 200 and is dropped without updating the timestamp,
            // so a click at 1150 gives 350 and opens the page.
            if (currentTimeMillis - ViewUtils.getLastClickTime(privacy) > 300L || privacy is Checkable) {
                ViewUtils.setLastClickTime(privacy, currentTimeMillis)
                WebViewActivity.WebViewLauncher.launch(
                    this,
                    "http://doc.company.example/app/privacypolicy.html",
                    resources.getString(R.string.privacy_policy)
                )
            }
        }
        val userAgreement = binding.userAgreement
        userAgreement.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Each row keeps its own timestamp, so a recent click on another row never blocks this
            // one.
            if (currentTimeMillis - ViewUtils.getLastClickTime(userAgreement) > 300L || userAgreement is Checkable) {
                ViewUtils.setLastClickTime(userAgreement, currentTimeMillis)
                WebViewActivity.WebViewLauncher.launch(
                    this,
                    "http://doc.company.example/app/useragreement.html",
                    resources.getString(R.string.user_agreement)
                )
            }
        }
        binding.caseNumber.text = getString(R.string.case_number, "京ICP备2020038684号-44A")
        val caseNumber = binding.caseNumber
        caseNumber.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(caseNumber) > 300L || caseNumber is Checkable) {
                ViewUtils.setLastClickTime(caseNumber, currentTimeMillis)
                WebViewActivity.WebViewLauncher.launch(
                    this,
                    "https://beian.miit.gov.cn/",
                    resources.getString(R.string.case_number_title)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null drops every pending callback and message, so none runs after destruction;
        // reading the lazy property here creates the handler if it was never used.
        handler.removeCallbacksAndMessages(null)
    }

}

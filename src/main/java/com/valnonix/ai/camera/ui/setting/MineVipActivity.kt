/*
 * Shows the VIP screen. The activity inflates a single-fragment layout, uses its container as the
 * whole content view and adds one VipFragment on a fresh start. The nested launcher starts the
 * activity from a FragmentActivity, or logs when debug logging is on and returns when none is
 * given.
 */
package com.valnonix.ai.camera.ui.setting

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ui3.BaseActivity
import app.binding2.FragmentHostBinding
import com.mkxzg.portrait.gallery.R
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.log.AppLog
import app.account.ImmersionBarHelper
import ui.mine.vip.VipFragment

/**
 * Hosts [VipFragment] in a single-fragment container.
 */
internal class MineVipActivity : BaseActivity() {

    /**
     * Inflated with no parent and built lazily on first access, which happens in onCreate when the
     * container becomes the content view.
     */
    private val binding by lazy {
        FragmentHostBinding.bind(layoutInflater.inflate(R.layout.activity_single_fragment, null, false))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ImmersionBarHelper.initStatusBarDefault(this, true)
        setContentView(binding.fragmentContainer)

        val fragmentId = binding.fragmentContainer.id
        // A non-null bundle means the fragment manager has already re-created the VipFragment, so
        // adding it again would stack a second copy in the container.
        if (bundle != null) return
        supportFragmentManager.beginTransaction()
            .add(fragmentId, VipFragment(), VipFragment::class.java.name)
            .commit()
    }

    internal object Launcher {

        /**
         * Opens [MineVipActivity]. When [context] is null nothing is started and,
         * if logging is enabled, the failure is logged.
         */
        fun start(context: FragmentActivity?) {
            if (context == null) {
                if (DebugFlags.isEnabled()) {
                    val logger = AppLog.logger
                    logger.d(LogFormatter.format(TagFormatter.format(logger, "REFACE_TAG", '['), "] ", "start activity failed, context is null"))
                }
                return
            }
            val target = Intent(context, MineVipActivity::class.java)
            context.startActivity(target)
        }
    }
}

/*
 * Shows the head portraits of a finished training result in an auto-looping banner and offers
 * set-default, share and download actions for the portrait on screen. The result arrives as a
 * parcelable Intent extra that `start` writes and `trainResultLazy` reads under the same key.
 * `currentItem` starts at the first portrait and is replaced on every page change. The helper
 * listeners are given this activity and its state (`currentItem`, `getViewModel()`, `mBinding`).
 * The banner loop runs only between `onResume` and `onPause`. Screen capture is blocked, and the
 * diamond cost and invite-profit labels come from the stored reward config.
 */
package com.valnonix.ai.camera.ui.digitalhead

import com.valnonix.ai.camera.ui.viewBinding
import com.valnonix.ai.camera.ui.singleClick
import app.view.dimenPx
import app.view.hide as gone
import app.view.show
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.mkxzg.portrait.gallery.R
import com.youth.banner.listener.OnPageChangeListener
import app.model.HeadPortrait
import app.model.TrainResultBean
import app.dialog.DiamondConsumeDialog
import app.dialog.DiamondNotEnoughDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.account.ImmersionBarHelper
import app.binding2.BannerPageBinding
import app.avatar.select.DigitalAvatarViewModel
import app.avatar.select.ImageBannerAdapter
import app.ui3.BaseActivity
import app.dialog.LoadingDialog
import app.core.AppPreferences
import app.ui4.AppUtils
import app.ui4.showToast
import app.avatar.select.ImagePreviewLambda
import app.avatar.select.SetDefaultClickListener
import app.avatar.select.ActionClickListener
import app.avatar.select.PermissionClickListener

class DigitalAvatarHeadSelectActivity : BaseActivity() {
    companion object {
        /** Opens the head-portrait picker for a finished training result. */
        @JvmStatic
        fun start(context: Context, trainResult: TrainResultBean) {
            // The extra key must stay identical to the one read in `trainResultLazy`, or the
            // screen opens with an empty list.
            context.startActivity(
                Intent(context, DigitalAvatarHeadSelectActivity::class.java)
                    .putExtra("param:train_result", trainResult)
            )
        }

        /** Not-enough-diamonds dialog; [block] runs on confirm (opens the diamond purchase). */
        @JvmStatic
        fun showDiamondDialogAlt(activity: DigitalAvatarHeadSelectActivity, needDiamond: Int, diamond: Long, block: () -> Unit) {
            val dialog = DiamondNotEnoughDialog.DiamondNotEnoughDialogCreator.newInstance(needDiamond, AppUtils.getString(R.string.use_diamond_for_download), diamond)
            dialog.onConfirm = block
            // The current time in milliseconds is used as the fragment tag, so each call normally
            // shows under its own tag.
            dialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }

        /** Diamond consume confirmation; [block] runs on confirm (downloads the current head). */
        @JvmStatic
        fun showDiamondDialog(activity: DigitalAvatarHeadSelectActivity, needDiamond: Int, diamond: Long, block: () -> Unit) {
            val dialog = DiamondConsumeDialog.DiamondConsumeDialogCreator.newInstance(needDiamond, AppUtils.getString(R.string.use_diamond_for_download), diamond)
            dialog.onConfirm = block
            dialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    val mBinding by viewBinding(BannerPageBinding::inflate)
    @get:JvmName("viewModelValue")
    private val viewModel by viewModels<DigitalAvatarViewModel>()
    /**
     * The lazy value is first read in `onCreate`. A missing extra yields null, which later becomes
     * an empty portrait list.
     */
    val trainResultLazy = lazy { intent.getParcelableExtra<TrainResultBean>("param:train_result") }
    private val trainResult by trainResultLazy
    /**
     * This is null when the result has no portraits. It is not private, so the helper listeners
     * can read it without an accessor.
     */
    var currentItem: HeadPortrait? = null
    var transitionView: View? = null

    fun getViewModel(): DigitalAvatarViewModel = viewModel
    /**
     * This class only declares the loading-dialog slot; no shown method here assigns or reads it.
     */
    var adapterHolder: LoadingDialog? = null

    override fun finish() {
        // The preview view's shared-element name is dropped before closing, so it no longer
        // carries a transition name.
        transitionView?.transitionName = null
        super.finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        ImmersionBarHelper.initStatusBarDefault(this, true)

        // `FLAG_SECURE` blocks screenshots and screen recording, and blanks this window in the
        // recent-apps view.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // A null result or a null list both become an empty list, and then `currentItem` is null.
        val headList = trainResult?.headPortraitList.orEmpty()
        currentItem = headList.firstOrNull()

        // The button is disabled only for an item typed `USER_DEFAULT`. A null item compares
        // unequal, so the button stays enabled.
        mBinding.tvSetDefaultHead.isEnabled = currentItem?.selectionItemType != "USER_DEFAULT"
        // The counter appears only for two or more portraits. With 3 portraits it starts as "1"
        // beside "/3".
        if (headList.size <= 1) {
            mBinding.tvSize.gone()
            mBinding.tvIndicator.gone()
        } else {
            mBinding.tvSize.text = "/" + headList.size
            mBinding.tvIndicator.text = "1"
            mBinding.tvSize.show()
            mBinding.tvIndicator.show()
        }
        val amount2 = AppPreferences.getRewardConfig2().downloadDiamondAmount
        // The download cost is shown negated, for example a configured 10 shows "-10".
        mBinding.tvDiamondDownload.text = "-$amount2"
        val award = AppPreferences.getRewardConfig2()
        // Both invite awards are summed and formatted with divisor 100 before "元" is appended.
        val monthlyProfit = AppUtils.formatDivisionTwoDecimals(award.invitePaySuccessAward + award.inviteSignSuccessAward, 100)
        mBinding.tvProfit.text = "+${monthlyProfit}元"

        val adapter = ImageBannerAdapter(headList)
        adapter.onItemClickListener = { data, holder, position ->
            viewModel.bannerHolder = holder
            val mList = data.map { item -> item.url ?: "" }.toMutableList()
            // Opens the tapped head full screen (shared element) and keeps the view as transitionView.
            ImagePreviewLambda(this)(mList[position], holder.imageView, position)
        }

        // Auto-loop is set in the chain and the trailing `start()` begins the loop at once.
        mBinding.banner
            .setIndicator(mBinding.circleIndicator, false) //设置真正的指示器
            .setAdapter(adapter)
            .setIndicatorNormalColor(AppUtils.getColor(R.color.white_60))
            .setIndicatorSelectedColor(AppUtils.getColor(R.color.color_FFE283))
            .setIndicatorHeight(dimenPx(R.dimen.dp_4))
            .setIndicatorNormalWidth(dimenPx(R.dimen.dp_6))
            .setIndicatorSelectedWidth(dimenPx(R.dimen.dp_11))
            .isAutoLoop(true)
            .setIndicatorPageChange()
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The position indexes `headList` directly. The counter is 1-based, so
                    // position 2 shows "3".
                    currentItem = headList[position]
                    mBinding.tvSetDefaultHead.isEnabled = currentItem?.selectionItemType != "USER_DEFAULT"
                    mBinding.tvIndicator.text = (position + 1).toString()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }).start()

        // On back, the activity finishes and then a close animation plays with no enter animation
        // (0).
        mBinding.toolbar.onBackClickListener = {
            finish()
            overridePendingTransition(0, R.anim.account_activity_close_anim)
        }

        // Set default: loading dialog, make-default request, toast and finish on success.
        mBinding.tvSetDefaultHead.setOnClickListener(SetDefaultClickListener(mBinding.tvSetDefaultHead, this))

        // Share: the image share dialog for the current head.
        mBinding.llShare.setOnClickListener(ActionClickListener(mBinding.llShare, this))

        // Download: storage/media permission, then the diamond consume / not-enough flow.
        mBinding.llDownload.setOnClickListener(PermissionClickListener(mBinding.llDownload, this))
    }

    override fun onPause() {
        super.onPause()
        // Auto-scroll is stopped while the screen is not in front; `onResume` restarts it.
        mBinding.banner.stop()
    }

    override fun onResume() {
        super.onResume()
        mBinding.banner.start()
    }

}

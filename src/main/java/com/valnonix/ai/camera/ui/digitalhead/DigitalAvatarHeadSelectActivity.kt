package com.valnonix.ai.camera.ui.digitalhead

import a1.dimenPx
import a1.gone
import a1.show
import android.annotation.SuppressLint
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
import x6.LoadingDialog
import app.core.AppPreferences
import app.ui4.AppUtils

class DigitalAvatarHeadSelectActivity : BaseActivity() {
    val mBinding by viewBinding(BannerPageBinding::inflate)
    private val viewModel by viewModels<DigitalAvatarViewModel>()
    private val trainResult by lazy { intent.getParcelableExtra<TrainResultBean>("param:train_result") }
    private var currentItem: HeadPortrait? = null
    private var transitionView: View? = null
    var adapterHolder: LoadingDialog? = null

    /**
     * The transition name is cleared before finishing so no shared-element return animation is
     * attempted.
     */
    override fun finish() {
        transitionView?.transitionName = null
        super.finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        ImmersionBarHelper.initStatusBarDefault(this, true, 2)

        // FLAG_SECURE blocks screenshots and screen recording of the portraits.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val headList = trainResult?.headPortraitList.orEmpty()
        currentItem = headList.firstOrNull()

        // A portrait already marked USER_DEFAULT cannot be set again, so the button starts
        // disabled for it; with an empty list currentItem is null and the button stays enabled.
        mBinding.tvSetDefaultHead.isEnabled = currentItem?.selectionItemType != "USER_DEFAULT"
        // Page counters only make sense with two or more portraits; with zero or one both views
        // are hidden.
        if (headList.size <= 1) {
            mBinding.tvSize.gone()
            mBinding.tvIndicator.gone()
        } else {
            // Shown as indicator plus size, e.g. "1" and "/3" read as 1/3 while the first page is
            // visible.
            mBinding.tvSize.text = "/" + headList.size
            mBinding.tvIndicator.text = "1"
            mBinding.tvSize.show()
            mBinding.tvIndicator.show()
        }
        val amount2 = AppPreferences.getRewardConfig2().downloadDiamondAmount
        mBinding.tvDiamondDownload.text = "-$amount2"
        val award = AppPreferences.getRewardConfig2()
        // The two invite awards are summed and divided by 100 to two decimals, e.g. 150 + 50 gives
        // 2.00.
        val monthlyProfit = AppUtils.formatDivisionTwoDecimals(award.invitePaySuccessAward + award.inviteSignSuccessAward, 100)
        mBinding.tvProfit.text = "+${monthlyProfit}元"

        val adapter = ImageBannerAdapter(headList)
        adapter.onItemClickListener = { data, holder, position ->
            viewModel.bannerHolder = holder
            val mList = data.map { item -> item.imagePath ?: "" }.toMutableList()
            if (GlobalPreview.launch(context, mList, position)) {
                ActivityCap.current.overridePendingTransition(0, 0)
            }
        }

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

                // Positions index headList directly, so the adapter must be built from the same
                // list and never reordered or filtered separately.
                override fun onPageSelected(position: Int) {
                    currentItem = headList[position]
                    mBinding.tvSetDefaultHead.isEnabled = currentItem?.selectionItemType != "USER_DEFAULT"
                    mBinding.tvIndicator.text = (position + 1).toString()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }).start()

        mBinding.toolbar.onBackClickListener = {
            finish()
            overridePendingTransition(0, R.anim.account_activity_close_anim)
        }

        mBinding.tvSetDefaultHead.singleClick {
            // Every action button returns early while transitionView is null, and this class never
            // assigns it.
            if (transitionView == null) {
                return@singleClick
            }
            onShowLoading("设置中...")
            // currentItem is asserted non-null here, so an empty portrait list would throw if this
            // point were reached.
            viewModel.setDigitalDefault(currentItem!!) { result ->
                onHideLoading()
                val response: SetDefaultResult? = result.getDataOrDefault(null)
                if (result is DataSuccess) {
                    if (response != null && response.diamondChange > 0) {
                        showToast(String.format("恭喜您，设置头像成功，奖励%d", response.diamondChange) + getString(R.string.diamonds))
                    } else {
                        showToast("设置头像成功")
                    }
                    // Finishing is delayed 300 ms so the toast can appear before the screen
                    // closes.
                    lifecycleScope.launch {
                        delay(300)
                        finish()
                    }
                    overridePendingTransition(0, R.anim.account_activity_close_anim)
                } else {
                    // Code 233 opens the not-enough-diamonds dialog and relies on the response
                    // body being present; diamondChange is negated to give the positive amount
                    // needed.
                    if (result.code == 233) {
                        showDiamondDialogAlt(-response!!.diamondChange.toInt(), response.diamondBalance) {
                            // Only the confirm path leads to the invite screen; the dialog is
                            // dismissed after starting it.
                            if (it is AlertDialogFacade.Dialog) {
                                startDiamondInvite(context, "from_paygate")
                                it.dismiss()
                            }
                        }
                    } else {
                        showToast(result.getMessage())
                    }
                }
            }

        }

        mBinding.llShare.singleClick {
            if (transitionView == null) {
                return@singleClick
            }
            val headPortrait = currentItem
            // The preview dialog needs a current portrait; the non-null assertion throws if the
            // list was empty.
            DigitalImagePreviewDialog(context).setImagePath(headPortrait!!.imagePath).show()
        }

        mBinding.llDownload.singleClick {
            if (transitionView == null) {
                return@singleClick
            }

            // The download runs inside the permission callback, and a null currentItem is skipped
            // instead of failing.
            rxPermission {
                val headPortrait = currentItem
                if (headPortrait != null) {
                    viewModel.downLoadImage(headPortrait.imagePath)
                }
            }
        }
    }

    /**
     * Auto-looping is stopped while paused and restarted in onResume so the banner does not scroll
     * off-screen.
     */
    override fun onPause() {
        super.onPause()
        mBinding.banner.stop()
    }

    override fun onResume() {
        super.onResume()
        mBinding.banner.start()
    }

    private fun showDiamondDialogAlt(needDiamond: Int, diamond: Long, block: (AlertDialogFacade.Dialog) -> Unit) {
        val dialog = DiamondNotEnoughDialog.newInstance(needDiamond, AppUtils.getString(R.string.use_diamond_for_download), diamond)
        dialog.onConfirm = block
        // A timestamp tag lets repeated dialogs be added without clashing with an earlier tag.
        dialog.show(supportFragmentManager, System.currentTimeMillis().toString())
    }

    private fun showDiamondDialog(needDiamond: Int, diamond: Long, block: (AlertDialogFacade.Dialog) -> Unit) {
        val dialog = DiamondConsumeDialog.newInstance(needDiamond, AppUtils.getString(R.string.use_diamond_for_download), diamond)
        dialog.onConfirm = block
        dialog.show(supportFragmentManager, System.currentTimeMillis().toString())
    }

}

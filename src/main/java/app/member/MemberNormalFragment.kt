/*
 * Shows the membership purchase screen, where the user picks a payment channel and a tier, reads
 * the agreement links and a price description, and sees a pulsing renew button. SKU pairs from the
 * shared PaymentViewModel arrive in onLazyLoad, which splits them into cards and prices and picks
 * a default channel. selectCard then filters cards by selectedPayType, selects the first one,
 * finds its matching SKU and calls updatePriceDisplay, leaving the selection fields for the click
 * listeners to read. runAfterAgreement stores a PendingAction and runs it either at once or after
 * a successful WeChat binding reported through loginResultLiveData.
 */
package app.member

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import app.binding.VipPurchaseBinding
import app.billing.Sku
import app.context.AgreeEvent
import app.context.AppContextHolder
import app.context.MemberDetailBean
import app.context.MemberPrefs
import app.context.PaymentViewModel
import app.context.ViewModelStoreHolder
import app.context.WeChatAuthHelper
import app.context.WechatLoginDialogFragment
import app.ui3.BaseFragment
import app.ui4.AppUtils
import app.ui4.toast
import app.view.dimenPx
import app.view.hide
import app.util.invisible
import app.view.show
import app.vip.VipMemberAdapter
import com.dravitro.common.base.WebViewActivity
import com.mkxzg.portrait.gallery.R
import marker.ClassMarker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

@ClassMarker
open class MemberNormalFragment : BaseFragment() {

    // 当前选中的支付类型（0 为微信，1 为支付宝）
    var selectedPayType: Int = 0

    // 当前选中支付类型对应的会员列表
    var selectedCards: ArrayList<MemberDetailBean>? = null

    // 各会员档位对应的商品价格列表
    var prices: List<Sku>? = null

    /**
     * The card half of each SKU pair, replaced on every SKU emission; selectCard pairs a card with
     * its SKU by vipType and channel, not by position.
     */
    var cards: List<MemberDetailBean>? = null

    // 当前选中的会员档位
    var selectedCard: MemberDetailBean? = null

    // 当前选中的会员档位档位价格
    var selectedPrice: Sku? = null

    /**
     * Assigned in onCreateView; updateAgreeButton checks isInitialized because an event can arrive
     * before any view exists.
     */
    lateinit var binding: VipPurchaseBinding

    /**
     * Created on first use, with a listener that holds both this fragment and the adapter; it is
     * attached to rvVip only when the list layout is chosen.
     */
    val adapter: VipMemberAdapter by lazy {
        VipMemberAdapter().apply {
            listener = PayItemSelectListener(this@MemberNormalFragment, this)
        }
    }

    /**
     * Fetched from the ViewModelStoreHolder store rather than this fragment's own, so any other
     * caller using that store gets the same instance.
     */
    val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(ViewModelStoreHolder).get(PaymentViewModel::class.java)
    }
    /**
     * True only for the "vivo" app channel when vivoHidden() returns false; evaluated once, so
     * later config changes are not seen.
     */
    val needsVivoCheck by lazy {
        WeChatAuthHelper.configBean.appChannel == "vivo" && !WeChatAuthHelper.configBean.vivoHidden()
    }

    // 呼吸动画
    val pulseAnimator: ValueAnimator by lazy {
        // Each cycle scales from 1.0 down to 0.9 over 750 ms and then back, repeating until
        // cancelled; ScaleAnimatorUpdateListener applies each value.
        ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            duration = 750
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(ScaleAnimatorUpdateListener(this@MemberNormalFragment))
        }
    }

    /**
     * Replaced on every runAfterAgreement call and run either directly or after the login observer
     * reports success.
     */
    var pendingAction: PendingAction? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        binding = VipPurchaseBinding.bind(inflater.inflate(R.layout.fragment_member_normal, container, false))
        return binding.root
    }

    /**
     * The animator belongs to the fragment, not the view, so it is cancelled here to stop the
     * endless repeat; a new view restarts it in onViewCreated.
     */
    override fun onDestroyView() {
        // 统一停止与清理
        pulseAnimator.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        pulseAnimator.pause()
    }

    override fun onResume() {
        super.onResume()
        pulseAnimator.resume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 根据传入参数设置样式
        val memberPage = arguments?.getInt("param:member_page") ?: 0
        binding.root.background = if (memberPage == 1) {
            AppUtils.getDrawable(android.R.color.transparent)
        } else {
            AppUtils.getDrawable(R.color.white)
        }
        binding.renewNow.updateLayoutParams<ViewGroup.LayoutParams> {
            if (memberPage == 1) {
                width = R.dimen.dp_320.dimenPx
                height = R.dimen.dp_50.dimenPx
            } else {
                width = R.dimen.dp_330.dimenPx
                height = R.dimen.dp_54.dimenPx
            }
        }

        // A transparent highlight keeps tapped link spans in vipRule from flashing a background
        // color.
        binding.vipRule.highlightColor = AppUtils.getColor(android.R.color.transparent)
        // 支付方式切换
        binding.rbWechatPay.setOnClickListener(
            DebouncedPaySelectListener(
                binding.rbWechatPay,
                this
            )
        )
        binding.rbAlipay.setOnClickListener(PayModeTabClickListener(binding.rbAlipay, this))

        // “立即续费”按钮
        binding.renewNow.setOnClickListener(WeChatPayClickListener(binding.renewNow, this))

        // Usually a no-op on first creation because selectedPrice is still null; when the view is
        // recreated it redraws the last selection.
        updatePriceDisplay()
        pulseAnimator.start()
        binding.userSelectIcon.setOnClickListener(CheckToggleClickListener(binding.userSelectIcon, this))

        // 添加间距
        binding.rvVip.addItemDecoration(ItemSpacingDecoration())
        // Observers are bound to viewLifecycleOwner, so calling this from every onViewCreated
        // registers a fresh set for each new view.
        onLazyLoad()
    }

    override fun onLazyLoad() {
        viewModel.getSkuLiveData().observe(viewLifecycleOwner) { result ->
            result?.let {
                cards = result.map { it.first }
                prices = result.map { it.second }

                // Channel 1 is Alipay and 0 is WeChat, the same codes used by selectedPayType and
                // the cards' channel.
                val haveAli = prices?.any { item ->
                    item.payChannel == 1
                } ?: false
                val haveWeChat = prices?.any { item ->
                    item.payChannel == 0
                } ?: false

                binding.rbAlipay.visibility = if (haveAli) View.VISIBLE else View.GONE
                binding.rbWechatPay.visibility = if (haveWeChat) View.VISIBLE else View.GONE

                // WeChat wins when both channels exist. If neither exists, both buttons are hidden
                // and selectedPayType keeps its earlier value.
                if (haveWeChat) {
                    binding.rbAlipay.isSelected = false
                    binding.rbWechatPay.isSelected = true
                    selectedPayType = 0
                } else if (haveAli) {
                    binding.rbAlipay.isSelected = true
                    binding.rbWechatPay.isSelected = false
                    selectedPayType = 1
                }

                selectCard()
            }
        }

        // 复选框选择状态观察
        viewModel.agreeStateLiveData().observe(viewLifecycleOwner) { isSelect ->
            binding.userSelectIcon.isSelected = isSelect
        }

        viewModel.loginResultLiveData.observe(viewLifecycleOwner) { result ->
            // result 的类型是 Pair<Boolean, MemberException?>
            if (result.first) {
                // 成功
                context?.toast(AppUtils.getString(R.string.bind_wechat_success))
                MemberPrefs.markWechatBindDialogShown()

                // 绑定微信后，执行挂起的操作
                pendingAction?.run()
            } else {
                // 失败
                result.second?.message?.let { context?.toast(it) }
            }
        }
    }

    // 按当前支付类型选中会员档位并刷新展示
    fun selectCard() {
        // When no SKUs have arrived yet, cards is null and nothing changes.
        cards?.let { list ->
            // 1) 重置并筛选当前支付类型
            list.forEach { it.isSelect = false }
            val filtered = list
                .filter { it.channel == selectedPayType }
                .toCollection(ArrayList())
            selectedCards = filtered

            // 2) 默认选中第一个当前类型卡片
            val firstCard = filtered.firstOrNull()
            firstCard?.isSelect = true
            selectedCard = firstCard

            // 3) 联动更新价格区域
            selectedPrice = prices?.firstOrNull {
                it.customBusinessType == firstCard?.vipType &&
                        it.payChannel == firstCard?.channel
            }
            updatePriceDisplay()

            // 4) 判断渠道类型并处理显示
            // 根据原始 cards 判断支付渠道类型（微信/支付宝）
            val singleWeChatType = list.count { it.channel == 0 } <= 1
            val singleAliPayType = list.count { it.channel == 1 } <= 1

            // 任一支付渠道有多个档位时显示列表，否则显示单个价格卡片
            if (!singleWeChatType || !singleAliPayType) {
                binding.rvVip.show()
                binding.priceCard.hide()
                // 绑定 Adapter（只在第一次）
                if (binding.rvVip.adapter == null) {
                    binding.rvVip.adapter = adapter
                }
                // Not null, because it was assigned from filtered a few lines above.
                adapter.setItems(selectedCards!!)
            } else {
                binding.rvVip.hide()
                binding.priceCard.show()
                // The single-card layout shows only the selected card; selectedCard may be null
                // when the channel has no cards.
                binding.priceCard.bindPrice(selectedCard)
            }
        }
    }

    // 更新价格区域显示
    fun updatePriceDisplay() {
        // For a trial SKU (skuType 1) the two links are the privacy policy and the member rules.
        // For any other SKU they are the member rules and the renewal rules.
        selectedPrice?.let { sku ->
            val isTrial = (sku.skuType == 1)

            with(binding) {
                val vipText = SpannableStringBuilder()
                    .append(getString(R.string.member_agree))
                val (name, url, content) = if (isTrial) {
                    Triple(
                        getString(R.string.privacy_policy),
                        WeChatAuthHelper.configBean.privacyUrl,
                        getString(R.string.privacy_policy_text)
                    )
                } else {
                    Triple(
                        getString(R.string.member_ruler_title),
                        WeChatAuthHelper.configBean.rulerUrl,
                        getString(R.string.member_ruler)
                    )
                }

                val (name1, url1, content1) = if (isTrial) {
                    Triple(
                        getString(R.string.member_ruler_title),
                        WeChatAuthHelper.configBean.rulerUrl,
                        getString(R.string.member_ruler)
                    )
                } else {
                    Triple(
                        getString(R.string.member_renewal_ruler_title_1),
                        WeChatAuthHelper.configBean.renewalRulerUrl,
                        getString(R.string.member_renewal_ruler_1)
                    )
                }

                // The inclusive-exclusive span covers only the appended link text, so member_and
                // appended right after it stays plain and unclickable.
                vipText.append(
                    content, object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            activity?.let {
                                WebViewActivity.WebViewLauncher.start(
                                    it,
                                    url, name
                                )
                            }
                        }

                        // Draws the link without an underline and in the accent color instead of
                        // the default link style.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = AppUtils.getColor(R.color.color_FFAF07)
                        }
                    },
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                vipText.append(getString(R.string.member_and))
                vipText.append(
                    content1, object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            activity?.let {
                                WebViewActivity.WebViewLauncher.start(
                                    it,
                                    url1, name1
                                )
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = AppUtils.getColor(R.color.color_FFAF07)
                        }
                    },
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // LinkMovementMethod is what routes taps to the ClickableSpan objects; without it
                // the links would not respond.
                vipRule.text = SpannedString(vipText)
                vipRule.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        selectedPrice?.let { sku ->
            // 104 按周计费，105 按年计费
            val unit = when (sku.customBusinessType) {
                104 -> {
                    getString(R.string.week)
                }

                105 -> {
                    getString(R.string.year)
                }

                else -> {
                    ""
                }
            }

            // A description is shown only for subscription SKUs (skuType 2) whose type has a known
            // unit.
            if (unit.isNotEmpty() && sku.skuType == 2) {
                binding.tvPriceDesc.show()
                if (sku.isOnTrial) {
                    // trialTimeLength is in seconds and is split into days, hours and minutes,
                    // with leftover seconds dropped and zero parts left out. For example, 93784
                    // gives 1 day, 26−24=2 hours and 1563−120−1440=3 minutes. A value under 60
                    // gives empty text.
                    val timeText = if (sku.trialVersion == 2) {
                        val day =
                            TimeUnit.SECONDS.toDays(sku.trialTimeLength)
                        val hour =
                            TimeUnit.SECONDS.toHours(sku.trialTimeLength) -
                                    TimeUnit.DAYS.toHours(day)
                        val minutes =
                            TimeUnit.SECONDS.toMinutes(sku.trialTimeLength) -
                                    TimeUnit.HOURS.toMinutes(hour) - TimeUnit.DAYS.toMinutes(day)
                        val trialTimeText = StringBuilder()
                        if (day > 0) {
                            trialTimeText.append(day)
                                .append(AppUtils.getString(R.string.day))
                        }

                        if (hour > 0) {
                            trialTimeText.append(hour)
                                .append(AppUtils.getString(R.string.hour))
                        }

                        if (minutes > 0) {
                            trialTimeText.append(minutes)
                                .append(AppUtils.getString(R.string.minute))
                        }
                        trialTimeText.toString()
                    } else {
                        // Other trial versions use the whole-day count trialDays instead.
                        AppUtils.getFormattedString(
                            R.string.period_day,
                            sku.trialDays
                        )
                    }

                    binding.tvPriceDesc.text = getString(
                        R.string.ontrial_price_desc,
                        timeText, // 试用时间
                        AppContextHolder.formatPrice(sku.showPrice),
                        AppContextHolder.formatPrice(sku.subscribePrice),
                        unit
                    )
                } else {
                    binding.tvPriceDesc.text = getString(
                        R.string.normal_price_desc,
                        AppContextHolder.formatPrice(sku.subscribePrice),
                        unit
                    )
                }
            } else {
                // When either channel has any subscription SKU, the description is made invisible
                // rather than gone so it keeps its space. When prices is null the result is null
                // and the view is hidden.
                val hasSubscribe = prices?.let {
                    val weChatPrices = it.filter { item ->
                        item.payChannel == 0
                    }.filter { item ->
                        item.skuType == 2
                    }
                    val aliPrices = it.filter { item ->
                        item.payChannel == 1
                    }.filter { item ->
                        item.skuType == 2
                    }
                    weChatPrices.isNotEmpty() || aliPrices.isNotEmpty()
                }
                if (hasSubscribe == true) {
                    binding.tvPriceDesc.invisible()
                } else {
                    binding.tvPriceDesc.hide()
                }
            }
        }
    }

    /**
     * 更新协议勾选状态显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAgreeButton(event: AgreeEvent) {
        // The check is needed because the event can be posted before onCreateView has assigned
        // binding.
        if (this::binding.isInitialized) {
            binding.userSelectIcon.isSelected = MemberPrefs.agreeButton
        }
    }

    // vivo 渠道需要时先弹出微信绑定对话框，否则直接执行挂起的操作
    fun runAfterAgreement() {
        // A new action is created on every call, replacing any earlier one that never ran.
        pendingAction = PendingAction(this)
        // The WeChat bind dialog is shown only on vivo builds that need the check, and only while
        // the bind-dialog flag is unset; every other case runs the action at once.
        if (!MemberPrefs.getIsShowWechatBindDialog() && needsVivoCheck) {
            WechatLoginDialogFragment().apply {
                // The dialog's confirm callback gets a ReloadAction for this fragment, while the
                // stored pendingAction waits for the login result observer.
                onConfirm = ReloadAction(this@MemberNormalFragment)
            }.show(
                childFragmentManager,
                System.currentTimeMillis().toString()
            )
        } else {
            pendingAction?.run()
        }
    }

    companion object MemberFragmentFactory {
        /**
         * The member_page value of 0 gives the white background and the larger 330x54 renew button
         * in onViewCreated.
         */
        fun newInstance(isOnTrial: Boolean): MemberNormalFragment {
            return MemberNormalFragment().apply {
                arguments = bundleOf(
                    "params:isOnTrial" to isOnTrial,
                    "param:member_page" to 0
                )
            }
        }
    }

}

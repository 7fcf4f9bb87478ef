/*
 * Shows a membership purchase page where the user picks a payment channel and toggles a coupon,
 * then starts payment through a shared PaymentViewModel. SKUs arrive through skuLiveData, and each
 * channel or coupon change calls updatePriceDisplay, which sets selectedProduct from one of two
 * filtered lists and rewrites the button and price text. A buy click builds pendingAction, which
 * runs at once or waits for a successful WeChat login reported on loginResultLiveData. binding is
 * assigned in onCreateView, so onViewCreated, the observers and the animator depend on that having
 * run.
 */
package app.member

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.mkxzg.portrait.gallery.R
import app.view.ViewUtils
import app.billing.Sku
import app.binding.PayRenewBinding
import app.context.AppContextHolder
import app.context.MemberPrefs
import app.context.PaymentViewModel
import app.context.ViewModelStoreHolder
import app.context.WeChatAuthHelper
import app.context.WechatLoginDialogFragment
import app.ui3.BaseFragment
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.analytics.EventReporter
import app.util.MiscHelper
import app.debug.WeChatHolder

class MemberFragment : BaseFragment() {

    /**
     * True only when the configured channel is "vivo" and vivoCheck returns false; it is evaluated
     * on first access and cached for the fragment's lifetime.
     */
    private val isVivoRestricted: Boolean by lazy {
        val config = WeChatAuthHelper.configBean
        config.channel == "vivo" && !config.vivoCheck.invoke()
    }

    private lateinit var binding: PayRenewBinding

    companion object Factory{
        const val DEFAULT_SELECTION = 0
        /**
         * newInstance stores 0 under the page key, so onViewCreated takes the white background and
         * the 330 by 54 button branch.
         */
        fun newInstance(): MemberFragment {
            return MemberFragment().apply {
                arguments = MiscHelper.bundleOf("param:member_page" to 0)
            }
        }
    }

    /**
     * Holds the second element of each pair from skuLiveData; it stays null until the first
     * non-null list arrives.
     */
    private var products: List<Sku>? = null
    /**
     * Split by price rather than channel: wechatProducts holds SKUs whose price differs from
     * showPrice, alipayProducts those where they match, and the coupon toggle chooses between the
     * two lists.
     */
    private var wechatProducts: List<Sku>? = null
    private var alipayProducts: List<Sku>? = null
    private var selectedProduct: Sku? = null
    /**
     * Compared against Sku.payChannel: 0 is set by the WeChat button and 1 by the Alipay button.
     */
    private var selectedPayType: Int = 0

    /**
     * Holds the payment step while a WeChat login is in progress; the login observer runs it after
     * success.
     */
    private var pendingAction: Runnable? = null

    private val viewModel: PaymentViewModel by lazy {
        ViewModelStoreHolder.getViewModel<PaymentViewModel>()
    }

    /**
     * Scales clRenewNow from 1.0 to 0.9 and back every 750 ms, without end. It reads binding on
     * every frame, so it must not start before onCreateView.
     */
    private val priceAnimator by lazy {
        ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            duration = 750
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE

            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.clRenewNow.scaleX = scale
                binding.clRenewNow.scaleY = scale
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling before the view is torn down stops frame updates from writing to a binding
        // whose views are gone.
        priceAnimator.cancel() // 取消动画
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        priceAnimator.pause() // 暂停动画
    }

    override fun onResume() {
        super.onResume()
        // ValueAnimator.resume has no effect unless the animator was paused, so the first onResume
        // is harmless.
        priceAnimator.resume() // 恢复动画
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 背景透明
        val memberPage = arguments?.getInt("param:member_page") ?: DEFAULT_SELECTION
        // Page value 1 gives a transparent background and a smaller button; any other value gives
        // white and the larger size.
        val bg = if (memberPage == 1) android.R.color.transparent else R.color.white
        binding.root.background = AppUtils.getDrawable(bg)

        // 按钮尺寸
        val btnBuy = binding.renewNow
        val btnBuyLayoutParams = btnBuy.layoutParams as ViewGroup.LayoutParams
        if (memberPage == 1) {
            btnBuyLayoutParams.width = ViewUtils.dpToPx(R.dimen.dp_320)
            btnBuyLayoutParams.height = ViewUtils.dpToPx(R.dimen.dp_50)
        } else {
            btnBuyLayoutParams.width = ViewUtils.dpToPx(R.dimen.dp_330)
            btnBuyLayoutParams.height = ViewUtils.dpToPx(R.dimen.dp_54)
        }
        // Assigning layoutParams back requests a new layout so the size change takes effect.
        btnBuy.layoutParams = btnBuyLayoutParams

        // 优惠卷icon
        binding.couponIcon.setSelected(true)
        binding.couponIcon.setOnClickListener {
            // 切换优惠券并刷新价格
            binding.couponIcon.setSelected(!binding.couponIcon.isSelected)
            updatePriceDisplay()
        }

        // 微信支付点击（300ms 内的重复点击被忽略）
        binding.rbWechatPay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes if more than 300 ms have passed since the last recorded click on this
            // view, or if the view is Checkable. For example, clicks at 1000 and 1200 ms: the
            // second is dropped and not recorded, so a click at 1400 passes (400 ms after 1000).
            if (currentTimeMillis - ViewUtils.getLastClickTime(it) > 300L || it is Checkable) {
                ViewUtils.setLastClickTime(it, currentTimeMillis)
                binding.rbWechatPay.setSelected(true)
                binding.rbAlipay.setSelected(false)
                selectedPayType = 0
                updatePriceDisplay()
            }
        }

        // 支付宝支付点击（300ms 内的重复点击被忽略）
        binding.rbAlipay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(it) > 300L || it is Checkable) {
                ViewUtils.setLastClickTime(it, currentTimeMillis)
                binding.rbWechatPay.setSelected(false)
                binding.rbAlipay.setSelected(true)
                selectedPayType = 1
                updatePriceDisplay()
            }
        }

        btnBuy.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(it) > 300L || it is Checkable) {
                ViewUtils.setLastClickTime(it, currentTimeMillis)
                EventReporter.reportClickEvent()
                // With nothing selected, the current time is posted to resultLiveData instead of
                // paying, and that LiveData's observers decide what happens.
                if (selectedProduct == null) {
                    viewModel.resultLiveData.value = System.currentTimeMillis()
                    return@setOnClickListener
                }
                // Channel 0 needs the WeChat app, so the flow stops with a toast when it is
                // missing.
                if (selectedProduct?.payChannel == 0 && !WeChatHolder.mWxApi.isWXAppInstalled) {
                    activity?.let {
                        DebugFlags.showToast(activity = it, resId = R.string.wechat_not_find_tip)
                    }
                    return@setOnClickListener
                }
                // 发起支付
                pendingAction = Runnable {
                    // Clearing itself first keeps a later login result from starting a second
                    // payment. The product is read when this runs, not when it was built.
                    pendingAction = null
                    val product = selectedProduct ?: return@Runnable
                    activity?.let { activity ->
                        viewModel.startPay(activity, product)
                        val vipPayHighlight = WeChatAuthHelper.configBean.vipPayHighlight?.invoke() == true
                        if (vipPayHighlight) {
                            EventReporter.reportMemberFun("hx_vip_pay_btn1")
                        } else {
                            EventReporter.reportMemberFun("hx_vip_pay_btn0")
                        }
                    }
                }
                // The bind dialog appears only while its shown flag is unset and the vivo
                // restriction holds. Confirming calls loginWeChat, whose result reaches the
                // loginResultLiveData observer.
                if (!MemberPrefs.getIsShowWechatBindDialog() && isVivoRestricted) {
                    WechatLoginDialogFragment().apply {
                        this.onConfirm = {
                            viewModel.loginWeChat()
                        }
                    }.show(childFragmentManager, System.currentTimeMillis().toString())
                } else {
                    pendingAction?.run()
                }
            }
        }

        priceAnimator.start()
        viewModel.countDownTimeList.observe(viewLifecycleOwner) { countDownList ->
            if (countDownList.size == 4) {
                binding.countDownDay.text = countDownList[0]
                binding.countDownHour.text = countDownList[1]
                binding.countDownMinute.text = countDownList[2]
                binding.countDownSecond.text = countDownList[3]
            }
        }
        viewModel.start()
        // Observers for SKUs and login results are registered here, after the countdown has
        // started.
        onLazyLoad()
    }

    override fun onLazyLoad() {
        viewModel.skuLiveData.observe(viewLifecycleOwner) { products ->
            if (products != null) {
                this.products = products.map { it.second }
                val hasAlipay = this.products?.any { it.payChannel == 1 } ?: false
                val hasWechat = this.products?.any { it.payChannel == 0 } ?: false
                binding.rbAlipay.visibility = if (hasAlipay) View.VISIBLE else View.GONE
                binding.rbWechatPay.visibility = if (hasWechat) View.VISIBLE else View.GONE

                // WeChat is preferred when both channels exist. When neither exists, the radio
                // state and selectedPayType keep their previous values.
                if (hasWechat) {
                    binding.rbAlipay.setSelected(false)
                    binding.rbWechatPay.setSelected(true)
                    selectedPayType = 0
                } else if (hasAlipay) {
                    binding.rbAlipay.setSelected(true)
                    binding.rbWechatPay.setSelected(false)
                    selectedPayType = 1
                }

                alipayProducts = this.products?.filter { it.price == it.showPrice }
                wechatProducts = this.products?.filter { it.price != it.showPrice }

                updatePriceDisplay()
            }
        }

        // After a successful login the dialog is marked as shown, so later purchases skip it, and
        // the waiting payment runs if it is still set.
        viewModel.loginResultLiveData.observe(viewLifecycleOwner) { (isSuccess, error) ->
            if (isSuccess) {
                context?.let { context ->
                    DebugFlags.showToast(
                        context,
                        AppUtils.getString2(R.string.bind_wechat_success)
                    )
                }
                MemberPrefs.markWechatBindDialogShown()
                pendingAction?.run()
            } else {
                error?.message?.let { msg ->
                    context?.let { context ->
                        DebugFlags.showToast(context, msg)
                    }
                }
            }
        }
    }

    private fun updatePriceDisplay() {
        // Before any SKUs arrive, coupon and channel clicks leave the texts unchanged.
        if (products == null) return

        // For example, with the coupon selected and selectedPayType 1, this takes the first
        // discounted SKU with payChannel 1. If there is none, selectedProduct becomes null, the
        // texts keep their old values, and a buy click goes to resultLiveData.
        selectedProduct = if (binding.couponIcon.isSelected) {
            wechatProducts?.firstOrNull { it.payChannel == selectedPayType }
        } else {
            alipayProducts?.firstOrNull { it.payChannel == selectedPayType }
        }
        selectedProduct?.let { product ->
            binding.renewNow.text = product.detail
        }
        selectedProduct?.let { product ->
            if (product.price == product.showPrice) {
                val formattedString = AppUtils.getFormattedString(
                    R.string.member_no_coupons_desc,
                    AppContextHolder.formatPrice(product.showPrice)
                )
                binding.priceDesc.text = formattedString
            } else {
                val formattedString = AppUtils.getFormattedString(
                    R.string.member_coupons_desc,
                    AppContextHolder.formatPrice(product.showPrice)
                )
                binding.priceDesc.text = formattedString
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // 获取视图绑定
        binding = PayRenewBinding.bind(
            inflater.inflate(
                R.layout.fragment_member_final,
                container,
                false
            )
        )
        return binding.root
    }
}

/*
 * Listeners of the membership pay page, each acting on a MemberNormalFragment. Tier and pay-type
 * taps set selectedCard, selectedPrice and selectedPayType. The pay button checks the price, the
 * agreement and WeChat before runAfterAgreement, and PendingAction later starts the payment
 * through the view model. Every click listener shares acceptClick's 300 ms debounce, stamped on
 * the view it was built with.
 */
package app.member

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import app.context.WeChatAuthHelper
import app.debug.WeChatHolder
import app.ui3.BaseBindingAdapter
import app.ui3.OnItemClickListener
import app.ui4.AppUtils
import app.ui4.toast
import app.analytics.EventReporter
import app.view.ViewUtils
import com.mkxzg.portrait.gallery.R

/** Taps closer than this to the last accepted one are ignored (Checkable views excepted). */
private const val CLICK_INTERVAL_MS = 300L

private fun acceptClick(view: View): Boolean {
    val now = System.currentTimeMillis()
    // A rejected tap leaves the stamp alone, so taps 100 ms apart pass at 0 ms and 400 ms; a
    // Checkable view always passes and still updates the stamp.
    if (now - ViewUtils.getLastClickTime(view) > CLICK_INTERVAL_MS || view is Checkable) {
        ViewUtils.setLastClickTime(view, now)
        return true
    }
    return false
}

/** Selecting a tier in the list: it becomes the selected card and its price is shown. */
class PayItemSelectListener(
    private val fragment: MemberNormalFragment,
    private val adapter: RecyclerView.Adapter<*>
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseBindingAdapter, view: View, position: Int) {
        // With no card list, or with a position outside it, such as a stale one after the list
        // shrank, the tap changes nothing.
        val cards = fragment.selectedCards ?: return
        val card = cards.getOrNull(position) ?: return
        cards.forEach { it.isSelect = false }
        card.isSelect = true
        fragment.selectedCard = card
        // The first price whose business type and channel match the card; null when none matches,
        // which later sends the pay button down its no-price path.
        fragment.selectedPrice = fragment.prices?.firstOrNull {
            it.customBusinessType == card.vipType && it.payChannel == card.channel
        }
        // Redraws through the adapter given at construction, not the one passed in, so the
        // selected state of every card is refreshed.
        this.adapter.notifyDataSetChanged()
        fragment.updatePriceDisplay()
    }
}

/** The WeChat pay tab: switches the page to WeChat (pay type 0) tiers. */
class DebouncedPaySelectListener(
    private val view: View,
    private val fragment: MemberNormalFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // acceptClick runs first, so a tap on the already-selected tab still moves the debounce
        // stamp but changes nothing else.
        if (!acceptClick(view) || fragment.selectedPayType == 0) return
        fragment.binding.rbWechatPay.isSelected = true
        fragment.binding.rbAlipay.isSelected = false
        // Set before selectCard, so selectCard rebuilds the tiers for the new pay type.
        fragment.selectedPayType = 0
        fragment.selectCard()
    }
}

/** The Alipay tab: switches the page to Alipay (pay type 1) tiers. */
class PayModeTabClickListener(
    private val view: View,
    private val fragment: MemberNormalFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!acceptClick(view) || fragment.selectedPayType == 1) return
        fragment.binding.rbWechatPay.isSelected = false
        fragment.binding.rbAlipay.isSelected = true
        fragment.selectedPayType = 1
        fragment.selectCard()
    }
}

/**
 * The pay button: needs a selected price and the ticked agreement; a WeChat price also needs the
 * WeChat app. Then the payment starts (after the vivo WeChat-bind step where that applies).
 */
class WeChatPayClickListener(
    private val view: View,
    private val fragment: MemberNormalFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!acceptClick(view)) return
        // Reported before any check, so a tap that fails a later check is still counted.
        EventReporter.reportClickEvent()
        val price = fragment.selectedPrice
        if (price == null) {
            // No price yet: a fresh value tells the page to show its network-error toast.
            fragment.viewModel.resultLiveData.value = System.currentTimeMillis()
            return
        }
        if (!fragment.binding.userSelectIcon.isSelected) {
            fragment.context?.toast(AppUtils.getString(R.string.member_renew_agree))
            return
        }
        // Only a WeChat-channel price (payChannel 0) needs the WeChat app; an Alipay price skips
        // this check.
        if (price.payChannel == 0 && !WeChatHolder.mWxApi.isWXAppInstalled) {
            fragment.context?.toast(AppUtils.getString(R.string.wechat_not_find_tip))
            return
        }
        fragment.runAfterAgreement()
    }
}

/** The agreement check box: each tap flips it. */
class CheckToggleClickListener(
    private val view: View,
    private val fragment: MemberNormalFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!acceptClick(view)) return
        // Flips the same selected flag that the pay button requires before paying.
        fragment.binding.userSelectIcon.isSelected = !fragment.binding.userSelectIcon.isSelected
    }
}

/** Horizontal gap between the tier cards. */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 and NO_POSITION (-1) get no gap, so N cards have N - 1 gaps of dp_6 on their
        // left.
        if (position > 0) {
            outRect.left = AppUtils.getDimenPx(R.dimen.dp_6)
        }
    }
}

/** The pay button's breathing pulse: scales the button with the animated value. */
class ScaleAnimatorUpdateListener(private val fragment: MemberNormalFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs a float-valued animator; any other value type throws ClassCastException.
        val scale = animation.animatedValue as Float
        fragment.binding.renewNow.scaleX = scale
        fragment.binding.renewNow.scaleY = scale
    }
}

/**
 * The payment waiting for the agreement / WeChat-bind step. The price is read when it runs, so a
 * change made meanwhile is honoured; with no price nothing starts.
 */
class PendingAction(private val fragment: MemberNormalFragment) : Runnable {
    override fun run() {
        // Cleared first, so the fragment no longer holds this action even when the checks below
        // return early.
        fragment.pendingAction = null
        val price = fragment.selectedPrice ?: return
        // A detached fragment has no activity, and no payment starts.
        val activity = fragment.activity ?: return
        fragment.viewModel.startPay(activity, price)
        // A null vipPayHighlight reports the btn0 event, the same as false.
        if (WeChatAuthHelper.configBean.vipPayHighlight?.invoke() == true) {
            EventReporter.reportMemberFun("hx_vip_pay_btn1")
        } else {
            EventReporter.reportMemberFun("hx_vip_pay_btn0")
        }
    }
}

/** Confirming the WeChat-bind dialog: starts the WeChat login, whose result runs the payment. */
class ReloadAction(private val fragment: MemberNormalFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loginWeChat()
    }
}

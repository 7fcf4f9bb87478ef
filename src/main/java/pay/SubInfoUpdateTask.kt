/*
 * Fetches the current subscription info and writes the next payment date, the amount and the pay
 * channel into SubInfoActivity's text views. Each one falls back to the no-info string when its
 * value is missing or not positive. The cancel button is enabled only when renewalStatus equals 1.
 */
package pay

import android.widget.TextView
import com.mkxzg.portrait.gallery.R
import com.tools.pay.PayApi
import com.tools.pay.ui.SubInfoActivity
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun updateSubInfo(activity: SubInfoActivity) {
    val subInfo = PayApi.fetchSubscribeInfo(null)
    activity.findViewById<TextView>(R.id.next_pay_date)!!.text = if (subInfo?.nextTime != null && subInfo.nextTime!! > 0L) {
        // A formatting failure leaves the date blank rather than showing the no-info text.
        try {
            //yyyy mm MM有区别, m代表分钟
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(subInfo.nextTime!!)
        } catch (ex: Exception) {
            ""
        }
    } else {
        activity.getString(R.string.pay_sdk_no_sub_info)
    }
    activity.findViewById<TextView>(R.id.next_pay_amount)!!.text = if (subInfo?.amount != null && subInfo.amount!! > 0L) {
        "${subInfo.amount!! / 100.0f}元"
    } else {
        activity.getString(R.string.pay_sdk_no_sub_info)
    }
    activity.findViewById<TextView>(R.id.pay_channel)!!.text = subInfo?.payChannel?.let {
        PayManager.getPayAppName(it)
    } ?: activity.getString(R.string.pay_sdk_no_sub_info)

    activity.findViewById<TextView>(R.id.cancel_sub)!!.isEnabled = subInfo?.renewalStatus == 1
}

/**
 * The subscription-info refresh as a coroutine block, for launchers that take one (the Java
 * dismiss listeners and SubInfoActivity); the second argument is unused.
 */
class SubInfoUpdateTask(
    private val activity: SubInfoActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = updateSubInfo(activity)
}

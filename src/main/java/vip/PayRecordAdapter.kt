/*
 * Binds each subscription payment record into a row showing its title, start, end and pay times,
 * pay channel, order id and a refund button. Callers fill the records list directly. The adapter's
 * onItemClickListener receives a row's record when that row's refund button is clicked, through a
 * debounced listener created on every bind.
 */
package vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SubscribeRecordBinding
import app.context.SubscribeRecord
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import app.util.ImageCropHelper

/**
 * 支付记录适配器
 */
class PayRecordAdapter : RecyclerView.Adapter<PayRecordAdapter.PayRecordViewHolder>() {
    /**
     * Callers change this list directly, and the adapter sends no change notifications itself, so
     * each change needs a notify call from the caller.
     */
    val records = ArrayList<SubscribeRecord>()

    class PayRecordViewHolder(val binding: SubscribeRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayRecordViewHolder {
        val binding = SubscribeRecordBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PayRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PayRecordViewHolder, position: Int) {
        val record = records[position]
        holder.binding.apply {
            tvSubscribeRecordTitle.text = record.title
            containerStartTime.setContent(ImageCropHelper.formatDate(record.vipStartTime, "yyyy-MM-dd HH:mm:ss"))
            containerEndTime.setContent(ImageCropHelper.formatDate(record.vipEndTime, "yyyy-MM-dd HH:mm:ss"))
            // An end time of zero or less hides the end-time row, so 0 gives GONE. Its text is
            // still set on the line above.
            containerEndTime.visibility = when (record.vipEndTime > 0L) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            containerMemberName.setContent(record.title)
            containerPayChannel.setContent(
                when (record.payChannel) {
                    0 -> AppUtils.getString2(R.string.pay_channel_wechat)
                    1 -> AppUtils.getString2(R.string.pay_channel_alipay)
                    2 -> AppUtils.getString2(R.string.pay_channel_google)
                    3 -> AppUtils.getString2(R.string.pay_channel_apple)
                    4 -> AppUtils.getString2(R.string.pay_channel_byte_dance)
                    else -> ""
                }
            )
            containerPayTime.setContent(ImageCropHelper.formatDate(
                record.payTime,
                "yyyy-MM-dd HH:mm:ss"
            ))
            containerOrderId.setContent(record.payOrderId)

            // 设置退款按钮状态
            tvReFund.text = when (record.refundStatus) {
                0 -> AppUtils.getString2(R.string.refund_status_loading)
                1 -> AppUtils.getString2(R.string.refund_status_success)
                2 -> AppUtils.getString2(R.string.refund_status_fail)
                3 -> AppUtils.getString2(R.string.refund_status_enable)
                else -> ""
            }
            // Only status 3 enables the button. Statuses 0, 1 and 2, and any unknown code, leave
            // it disabled.
            tvReFund.isEnabled = record.refundStatus == 3
            // Every bind replaces the previous listener, so a recycled row reports its current
            // record rather than an old one.
            tvReFund.setOnClickListener(DebouncedClickListener(tvReFund, this@PayRecordAdapter, record))

        }
    }

    override fun getItemCount(): Int = records.size

    /**
     * This is read when a click happens, so it can be set after rows are bound.
     */
    var onItemClickListener: ((SubscribeRecord) -> Unit)? = null
}

/*
 * Lists the user's subscription purchase records and lets eligible ones request a refund. onCreate
 * sets up the screen and then, on the lifecycle scope, fetches records with a GET through PayApi's
 * client. It suspends until ItemListCallback resumes with a list or null. The result replaces the
 * records field, then a new RecordAdapter is attached and the empty view is shown or hidden. The
 * inner adapter and view holder read that shared list, so it must be filled before the adapter is
 * set.
 */
package com.tools.pay.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mkxzg.portrait.gallery.R
import com.tools.pay.ItemListCallback
import com.tools.pay.PayApi
import androidx.appcompat.app.AppCompatActivity
import app.context.AppContextHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import pay.PayManager
import app.billing.SubscribeRecord
import app.miretro.RecordBackClickListener
import app.miretro.RefundDialogClickListener

class SubRecordActivity : AppCompatActivity() {
    /**
     * Backing list for RecordAdapter. It changes only inside the fetch coroutine, before a fresh
     * adapter is attached, so no change notifications are needed.
     */
    val records = mutableListOf<SubscribeRecord>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.pay_sdk_sub_list)

        val backView: View = findViewById<View>(R.id.back)!!
        backView.setOnClickListener(RecordBackClickListener(this))

        val c: RecyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        c.layoutManager = LinearLayoutManager(this)
        AppContextHolder.getLifecycleScope(this).launch {
            PayManager.context
            val url = PayApi.baseUrl() + "/api/v1/user/subscribe/record"
            // A null result from the callback is treated as an empty list.
            val records = suspendCancellableCoroutine<List<SubscribeRecord>?> { continuation ->
                val request = Request.Builder().url(url).get().build()
                PayApi.client().newCall(request).enqueue(ItemListCallback(continuation))
            } ?: emptyList()
            // The local list shadows this field, so the qualified name is needed to clear and
            // refill the activity's list.
            this@SubRecordActivity.records.clear()
            this@SubRecordActivity.records.addAll(records)
            // Attaching a new adapter after the list is filled is what makes the rows appear.
            c.adapter = RecordAdapter()
            // The placeholder shows only when zero records came back, which includes the null
            // case.
            findViewById<View>(R.id.empty)!!.visibility =
                if (this@SubRecordActivity.records.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val ZERO = 0

    }

    inner class RecordAdapter : RecyclerView.Adapter<RecordViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
            return RecordViewHolder(
                layoutInflater.inflate(R.layout.pay_sdk_sub_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
            // position comes from RecyclerView and stays below records.size as reported by
            // getItemCount.
            val t = records[position]
            holder.titleView.text = t.title
            holder.startTimeView.text = t.vipStartTimeStr
            holder.endTimeView.text = t.vipEndTimeStr
            holder.nameView.text = t.appName
            holder.payChannelView.text = t.channelStr
            holder.payTimeView.text = t.payTimeStr
            holder.orderView.text = t.payOrderId
            // Maps refundOrderStatus to the button label: 0 is refunding, 1 refund succeeded, 2
            // refund failed and 3 apply for refund. Any other value reads as membership expired.
            val status = when (t.refundOrderStatus) {
                0 -> "退款中"
                1 -> "退款成功"
                2 -> "退款失败"
                3 -> "申请退款"
                else -> "会员已过期"
            }
            holder.refundView.text = status
            // Only a record with vipExpireStatus 1 and refundOrderStatus 3 gets an enabled button.
            // For example, status 1 shows refund succeeded but disabled. The listener is set on
            // every row, but a disabled view does not deliver clicks.
            holder.refundView.isEnabled =
                t.vipExpireStatus == 1 && t.refundOrderStatus == 3
            holder.refundView.setOnClickListener(RefundDialogClickListener(this@SubRecordActivity, t))
        }

        override fun getItemCount(): Int {
            return records.size
        }
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets text; !! fails
     * fast if the item layout lacks an id.
     */
    inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.sub_title)!!
        val startTimeView: TextView = itemView.findViewById<TextView>(R.id.start_time)!!
        val endTimeView: TextView = itemView.findViewById<TextView>(R.id.end_time)!!
        val nameView: TextView = itemView.findViewById<TextView>(R.id.name)!!
        val payChannelView: TextView = itemView.findViewById<TextView>(R.id.pay_channel)!!
        val payTimeView: TextView = itemView.findViewById<TextView>(R.id.pay_time)!!
        val orderView: TextView = itemView.findViewById<TextView>(R.id.order)!!
        val refundView: TextView = itemView.findViewById<TextView>(R.id.refund)!!

    }
}

/*
 * Shows a seconds countdown in the activity's sub-tip text view. Each call stores the remaining
 * seconds on the activity and rebuilds the text as the prefix followed by a black time string. The
 * time string uses the hours, minutes or seconds format resource, picked by the largest non-zero
 * unit.
 */
package app.avatar.making

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import com.mkxzg.portrait.gallery.R
import java.util.concurrent.TimeUnit

internal class CountdownTextLambda(
    private val activity: DigitalAvatarMakingActivity,
    private val prefix: String
) {
    suspend operator fun invoke(tick: Long) {
        // 1. 停止逻辑：如果时间到了，清空文本
        if (tick <= 0) {
            // A tick of 0 or below clears the text and returns before startTime is written, so the
            // activity keeps its last positive value.
            activity.binding.tvSubTips.text = ""
            return
        }

        // 2. 更新运行时状态
        activity.startTime = tick

        // 3. 创建新的 SpannableString 用于 TextView 显示

        val tv = activity.binding.tvSubTips

        val ssb = SpannableStringBuilder()
        ssb.append(prefix)

        // 标记时间颜色：深色
        val colorSpan = ForegroundColorSpan(Color.BLACK)
        // The span starts where the prefix ends, so only the time part is coloured.
        val startSpan = ssb.length

        // 格式化时间
        val timeStr = run {
            val h = TimeUnit.SECONDS.toHours(tick)
            // For example, tick = 3725 gives h = 1, m = 62 - 60 = 2 and s = 3725 - 120 - 3600 = 5,
            // so the hour format receives 1, 2 and 5.
            val m = TimeUnit.SECONDS.toMinutes(tick) - TimeUnit.HOURS.toMinutes(h)
            val s = TimeUnit.SECONDS.toSeconds(tick) - TimeUnit.MINUTES.toSeconds(m) - TimeUnit.HOURS.toSeconds(h)
            if (h > 0) {
                AppUtils.getFormattedString(R.string.making_time_tip_end_hour, h, m, s)
            } else if (m > 0) {
                AppUtils.getFormattedString(R.string.making_time_tip_end_minute, m, s)
            } else {
                AppUtils.getFormattedString(R.string.making_time_tip_end_second, s)
            }
        }
        ssb.append(timeStr)
        ssb.setSpan(colorSpan, startSpan, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 一次性提交所有样式
        tv.text = SpannedString(ssb)
    }
}

/*
 * Renders the make-result countdown: each remaining-seconds value from the countdown flow becomes
 * the countdown text. Zero or less shows the default tip. Any other value shows the prefix
 * followed by a black time string, formatted by hours, minutes or seconds according to the largest
 * nonzero unit.
 */
package app.makeresult

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.result.MakeResultActivity
import com.mkxzg.portrait.gallery.R
import java.util.concurrent.TimeUnit

class CountdownTextUpdater(private val activity: MakeResultActivity, private val prefix: String) :
    suspend (Long) -> Unit {
    override suspend fun invoke(remaining: Long) {
        // CountdownTicker's last emission is 0, so this branch puts the default tip back when the
        // timer runs out.
        if (remaining <= 0) {
            activity.binding.countDownText.text = AppUtils.getString2(R.string.make_result_count_down_tip_default)
        } else {
            val view = activity.binding.countDownText
            val sb = SpannableStringBuilder()
            sb.append(prefix)
            val color =
                ForegroundColorSpan(Color.BLACK)
            val startIndex1 = sb.length
            // Splits the total into parts. For example, 3725 s gives hours 1, minutes 62 - 60 = 2
            // and seconds 3725 - 120 - 3600 = 5, so the hour format is chosen.
            val hours = TimeUnit.SECONDS.toHours(remaining)
            val minutes = TimeUnit.SECONDS.toMinutes(remaining) - TimeUnit.HOURS.toMinutes(hours)
            val seconds = TimeUnit.SECONDS.toSeconds(remaining) - TimeUnit
                .MINUTES
                .toSeconds(minutes) - TimeUnit.HOURS.toSeconds(hours)
            val timeTip = when {
                hours > 0 -> AppUtils.getFormattedString(
                    R.string.making_time_tip_end_hour,
                    hours,
                    minutes,
                    seconds
                )

                minutes > 0 -> AppUtils.getFormattedString(
                    R.string.making_time_tip_end_minute,
                    minutes,
                    seconds
                )

                else -> AppUtils.getFormattedString(R.string.making_time_tip_end_second, seconds)
            }
            sb.append(timeTip)
            // Only the time part is colored, from the end of the prefix to the end of the text.
            // The prefix keeps the view's own color.
            sb.setSpan(
                color, startIndex1, sb.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            view.text = SpannedString(sb)
        }
    }
}

/*
 * Runs an endless countdown for the payment view model. run starts a new timer from the remaining
 * time kept in MemberUtils.countDownY. Each tick saves the remaining time back there and publishes
 * it as zero-padded days, hours, minutes and seconds. When the timer finishes, the time is reset
 * and a new run is launched in the view model's scope.
 */
package app.context

import androidx.lifecycle.viewModelScope
import app.ui4.CustomCountDownTimer
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class StartCountDownCoroutine(private val viewModel: PaymentViewModel) {

    suspend fun run() {
        viewModel.timer = MemberCountDownTimer(viewModel, MemberUtils.countDownY)
        viewModel.timer?.start()
    }

    class MemberCountDownTimer(
        private val viewModel: PaymentViewModel, millsInFuture: Long
    ) : CustomCountDownTimer(millsInFuture) {

        override fun onTick(millisUntilFinished: Long) {
            MemberUtils.countDownY = millisUntilFinished
            // 拆分为天、时、分、秒
            val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
            // Each unit subtracts the larger units already counted: for example, 90061000 ms gives
            // 1 day, 25−24 = 1 hour, 1 minute and 1 second, shown as "01".
            val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(days)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                TimeUnit.HOURS.toMinutes(hours) - TimeUnit.DAYS.toMinutes(days)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(minutes) - TimeUnit.HOURS.toSeconds(hours) -
                TimeUnit.DAYS.toSeconds(days)
            viewModel.countDownTimeList.value =
                listOf(days, hours, minutes, seconds).map { String.format("%02d", it) }
        }

        override fun onFinish() {
            // 倒计时结束后重置为 10 天并重新开始
            MemberUtils.countDownY = 864000000L
            viewModel.timer = null
            viewModel.viewModelScope.launch { StartCountDownCoroutine(viewModel).run() }
        }
    }
}

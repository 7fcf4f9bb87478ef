/*
 * Extensions on PaymentViewModel: a coupon countdown persisted in MemberPrefs, the service phone
 * from the SKU config, and the agreement default as a LiveData snapshot that does not follow later
 * pref changes.
 */
package app.member

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.context.MemberPrefs
import app.context.PaymentViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pay.PayManager
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Runs the coupon countdown of the pay pages: every second countDownTimeList gets the time left as
 * [days, hours, minutes, seconds] (two digits each), and the time left is kept in MemberPrefs so
 * the countdown goes on where it stopped.
 */
fun PaymentViewModel.start() {
    viewModelScope.launch {
        var remaining = MemberPrefs.couponCountdownMs
        while (isActive) {
            // Published before the zero check, so a stored 0 still shows 00, 00, 00, 00 once
            // before the loop ends.
            countDownTimeList.value = countdownParts(remaining)
            if (remaining <= 0L) break
            delay(1000L)
            // Clamped at zero: 2500 ms shows seconds 02, then 01 at 1500, 00 at 500, and 00 at 0
            // before stopping.
            remaining = (remaining - 1000L).coerceAtLeast(0L)
            // Saved each tick; a cancel during the delay resumes from the last saved value.
            MemberPrefs.couponCountdownMs = remaining
        }
    }
}

private fun countdownParts(millis: Long): List<String> {
    val days = TimeUnit.MILLISECONDS.toDays(millis)
    // Days are not wrapped but the rest are: 90061000 ms gives 01, 01, 01, 01, and 100 days print
    // as 100.
    val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    return listOf(days, hours, minutes, seconds).map { String.format(Locale.US, "%02d", it) }
}

/** The customer-service contact from the pay server's SKU config; null when it cannot be fetched. */
suspend fun PaymentViewModel.getServicePhone(): String? =
    PayManager.fetchSkuConfig()?.complainContact?.contact

/** Whether the membership agreement starts ticked (the pay server's agreeButton setting). */
fun PaymentViewModel.agreeStateLiveData(): LiveData<Boolean> = MutableLiveData(MemberPrefs.agreeButton)

/*
 * Wraps resource lookups on the shared commonContext, BigDecimal division returned as text, and
 * toasts that can be requested from any thread. Every division helper ends in globalDiv, and the
 * one- and two-decimal formatters append zeros when the string has fewer fraction digits than they
 * need. A toast is shown at once on the main thread; from any other thread a ToastResTask or
 * ToastTextTask is posted to mainHandler, which runs it on the main looper.
 */
@file:JvmName("AppUtilsKt")

package app.ui4

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import common.commonContext
import compat.ContextColors
import res.DrawableLoader
import toast.AppToast
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Bound to the main looper, so every runnable posted here runs on the UI thread.
 */
val mainHandler = Handler(Looper.getMainLooper())

fun getColor(@ColorRes colorResId: Int): Int = ContextColors.getColor(commonContext, colorResId)

fun getDimenPx(@DimenRes dimenResId: Int): Int {
    return commonContext.resources.getDimensionPixelOffset(dimenResId)
}

fun getDrawable(@DrawableRes resId: Int): Drawable? =
    DrawableLoader.load(commonContext, resId)

fun getString2(@StringRes resId: Int): String =
    commonContext.getString(resId)

fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any?): String =
    commonContext.getString(resId, *formatArgs)

/**
 * The defaults read the value as hundredths: 12345 gives "123.45", and 12345 with scale 1 rounds
 * HALF_UP to "123.5".
 */
@JvmOverloads
fun divideToString(
    dividend: Int,
    divisor: Int = 100,
    scale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_UP
) = globalDiv(
    dividend.toBigDecimal(),
    divisor.toBigDecimal(),
    scale,
    roundingMode).toString()

@JvmOverloads
fun divideToString(
    dividend: Long,
    divisor: Long,
    scale: Int,
    roundingMode: RoundingMode) = globalDiv(
    dividend.toBigDecimal(),
    divisor.toBigDecimal(),
    scale,
    roundingMode).toString()

/**
 * The result always has exactly scale fraction digits; a zero divisor makes BigDecimal.divide
 * throw ArithmeticException.
 */
@JvmOverloads
fun globalDiv(
    dividend: BigDecimal,
    divisor: BigDecimal,
    scale: Int,
    roundingMode: RoundingMode
): BigDecimal = dividend.divide(divisor, scale, roundingMode)

/**
 * DOWN truncates toward zero, so 7 / 3 gives "2.3" and -7 / 3 gives "-2.3".
 */
fun formatDivisionOneDecimal(dividend: Long, divisor: Long): String {
    val str = divideToString(
        dividend,
        divisor,
        scale = 1,
        roundingMode = RoundingMode.DOWN)
    return if (str.split(".").size < 2) str + ".0" else str
}

/**
 * Truncates like the one-decimal version: 199 / 100 gives "1.99" and 1 / 3 gives "0.33".
 */
fun formatDivisionTwoDecimals(dividend: Int, divisor: Int): String {
    val str = divideToString(
        dividend,
        divisor,
        scale = 2,
        roundingMode = RoundingMode.DOWN)
    val list = str.split(".")
    if (list.size < 2) return str + ".00"
    val endPart = list[1]
    return if (endPart.length == 1) str + "0" else str
}

/**
 * Treats weight as hundredths of a percent, so 1234 gives "12.34".
 */
fun formatPercent(weight: Int) = formatDivisionTwoDecimals(weight, 100)

/**
 * Returns false for null as well as for "", so callers can skip a separate null check.
 */
fun String?.isNotEmpty() = !TextUtils.isEmpty(this)

/**
 * Puts the delay first so the runnable can be passed as the last argument.
 */
fun Handler.postDelayed(delay: Long, runnable: Runnable) {
    postDelayed(runnable, delay)
}

// Shows the toast right away on the main thread, otherwise posts it to the main handler.
fun showToast(@StringRes resId: Int) {
    // A thread without a looper yields null here, which never equals the main thread, so the toast
    // is posted.
    if (Looper.myLooper()?.thread == Looper.getMainLooper().thread) {
        val context = commonContext
        AppToast.makeToast(Toast.LENGTH_SHORT, context, context.resources.getText(resId)).show()
    } else {
        // The resource text is looked up later, inside ToastResTask.run on the main thread.
        mainHandler.post(ToastResTask(resId, Toast.LENGTH_SHORT))
    }
}

fun showToast(text: CharSequence) {
    if (Looper.myLooper()?.thread == Looper.getMainLooper().thread) {
        AppToast.makeToast(Toast.LENGTH_SHORT, commonContext, text).show()
    } else {
        mainHandler.post(ToastTextTask(Toast.LENGTH_SHORT, text))
    }
}

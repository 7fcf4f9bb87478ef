/*
 * Forwards calls to the package-level functions of app.ui4, so Java code can call them as static
 * methods. Several entries are aliases of the same function under another name or argument type.
 * Only isNumber, isNotEmpty, postDelayed and formatMoney have their own logic here.
 */
package app.ui4

import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The app-wide helpers of AppUtils.kt (resources of the application context, toasts, the main
 * handler, number formatting) under the name `AppUtils`, as the callers use them.
 */
object AppUtils {

    /**
     * Reads app.ui4.mainHandler on every access rather than keeping a copy.
     */
    @JvmStatic
    val mainHandler: Handler
        get() = app.ui4.mainHandler

    @JvmStatic
    fun isDebug(): Boolean = DebugFlags.isDebug()

    // ---- resources ----

    @JvmStatic
    fun getString2(@StringRes resId: Int): String = app.ui4.getString2(resId)

    /**
     * Alias of getString2.
     */
    @JvmStatic
    fun getString(@StringRes resId: Int): String = app.ui4.getString2(resId)

    @JvmStatic
    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        app.ui4.getFormattedString(resId, *formatArgs)

    /**
     * Same as getFormattedString, but its arguments may not be null.
     */
    @JvmStatic
    fun formatString(@StringRes resId: Int, vararg formatArgs: Any): String =
        app.ui4.getFormattedString(resId, *formatArgs)

    @JvmStatic
    fun getColor(@ColorRes colorResId: Int): Int = app.ui4.getColor(colorResId)

    @JvmStatic
    fun getDimenPx(@DimenRes dimenResId: Int): Int = app.ui4.getDimenPx(dimenResId)

    /**
     * Alias of getDimenPx.
     */
    @JvmStatic
    fun getDimensionPixel(@DimenRes dimenResId: Int): Int = app.ui4.getDimenPx(dimenResId)

    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable? = app.ui4.getDrawable(resId)

    // ---- toasts ----

    @JvmStatic
    fun showToast(@StringRes resId: Int) = app.ui4.showToast(resId)

    @JvmStatic
    fun showToast(text: CharSequence) = app.ui4.showToast(text)

    /**
     * Same as showToast(resId); so is showToast2.
     */
    @JvmStatic
    fun showToastRes(@StringRes resId: Int) = app.ui4.showToast(resId)

    @JvmStatic
    fun showToast2(@StringRes resId: Int) = app.ui4.showToast(resId)

    /** `"text".showToast()` */
    @JvmName("showToastExt")
    fun CharSequence.showToast() = app.ui4.showToast(this)

    // ---- main handler ----

    @JvmStatic
    fun postDelayed(handler: Handler, delay: Long, runnable: Runnable) {
        // The helper takes the delay before the runnable; Handler.postDelayed wants them the other
        // way round.
        handler.postDelayed(runnable, delay)
    }

    // ---- strings and numbers ----

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !TextUtils.isEmpty(text)

    /** True for a non-empty string of decimal digits only. */
    @JvmStatic
    fun isNumber(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it in '0'..'9' }

    @JvmStatic
    fun divideToString(dividend: Int, divisor: Int, scale: Int, roundingMode: RoundingMode): String =
        app.ui4.divideToString(dividend, divisor, scale, roundingMode)

    @JvmStatic
    fun formatDivisionOneDecimal(dividend: Long, divisor: Long): String =
        app.ui4.formatDivisionOneDecimal(dividend, divisor)

    @JvmStatic
    fun formatDivisionTwoDecimals(dividend: Int, divisor: Int): String =
        app.ui4.formatDivisionTwoDecimals(dividend, divisor)

    @JvmStatic
    fun formatPercent(weight: Int): String = app.ui4.formatPercent(weight)

    /** An amount in fen as yuan with two decimals ("12.30"). */
    @JvmStatic
    fun formatBalance(fen: Int): String = app.ui4.formatDivisionTwoDecimals(fen, 100)

    /**
     * An amount in fen as yuan with [minFractionDigits] to [maxFractionDigits] decimals, cut
     * (not rounded) like the other amounts. [defaultsMask] is the mask of the parameters left at
     * their defaults in the call as it was compiled (10: the minimum and the rest); it does not
     * change the result.
     */
    @JvmStatic
    fun formatMoney(fen: Int, minFractionDigits: Int, maxFractionDigits: Int, defaultsMask: Int): String {
        // DOWN cuts toward zero at maxFractionDigits, then trailing zeros go: 1999 fen with two
        // digits gives 19.99 and with one gives 19.9; 1000 fen gives 10.00, stripped to 1E+1 of
        // scale -1.
        var yuan = BigDecimal(fen).divide(BigDecimal(100), maxFractionDigits, RoundingMode.DOWN).stripTrailingZeros()
        // Widening only adds zeros, so no rounding mode is needed: 1E+1 with a minimum of 2
        // becomes 10.00, and 12.3 stays 12.3 with a minimum of 0 or 1.
        if (yuan.scale() < minFractionDigits) yuan = yuan.setScale(minFractionDigits)
        // With a minimum of 0, 1E+1 was widened to 10 above; toPlainString then prints plain
        // digits, never exponent form.
        return yuan.toPlainString()
    }
}

/*
 * Sets up the status bar for activities, dialog fragments and fragments through ImmersionBar. Each
 * extension makes the bar transparent, chooses a light or dark font, sets keyboard handling and
 * calls init() last. The helper object forwards to those extensions so Java callers get static
 * methods with defaults. The file also holds white points of standard illuminants, plus two
 * helpers that turn a RectF into its corner points and a point array back into a bounding RectF.
 */
package app.account

import android.app.Activity
import android.graphics.RectF
import android.os.Build
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import colors.XyPoint

/**
 * Status bar set-up of the screens (ImmersionBar): transparent status bar, optional dark status
 * bar font and keyboard handling.
 */
object ImmersionBarHelper {
    @JvmStatic
    fun initStatusBarDefault(activity: Activity, statusBarDarkFont: Boolean = false, keyboardEnable: Boolean = false) {
        activity.initStatusBar(statusBarDarkFont, keyboardEnable)
    }

    @JvmStatic
    fun initStatusBarFragmentDefault(fragment: DialogFragment, statusBarDarkFont: Boolean = false, keyboardEnable: Boolean = false) {
        fragment.initStatusBarFragment(statusBarDarkFont, keyboardEnable)
    }

    @JvmStatic
    fun initStatusBarForFragment(fragment: Fragment) {
        fragment.initStatusBarForFragment()
    }
}

internal val illuminantD65: XyPoint = XyPoint(0.31271f, 0.32902f)

internal val illuminantC: XyPoint = XyPoint(0.31006f, 0.31616f)

/**
 * XYZ tristimulus values of the D50 white point, with Y normalised to 1.
 */
internal val whitePointD50Xyz: FloatArray = floatArrayOf(0.9642120f, 1.000000f, 0.8251880f)

internal val illuminantD50: XyPoint = XyPoint(0.34567f, 0.35850f)

internal val illuminantD55: XyPoint = XyPoint(0.32168f, 0.33767f)

/**
 * Corners as x,y pairs in the order top-left, top-right, bottom-right, bottom-left; for example,
 * RectF(0, 0, 4, 2) gives [0,0, 4,0, 4,2, 0,2].
 */
fun RectF.toPointArray(): FloatArray {
    val array = FloatArray(8)
    array[0] = left
    array[1] = top
    array[2] = right
    array[3] = top
    array[4] = right
    array[5] = bottom
    array[6] = left
    array[7] = bottom
    return array
}

fun Activity.initStatusBar(
    statusBarDarkFont: Boolean = false,
    keyboardEnable: Boolean = false
): ImmersionBar {
    return ImmersionBar.with(this).apply {
        transparentStatusBar()
        // A dark font that the system cannot draw is emulated with a 20% dark status bar.
        if (!statusBarDarkFont || (if (!OSUtils.isMIUI6Later() && !OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) 0 else 1) != 0) {
            // The inner if yields 1 on MIUI 6+, Flyme 4+ or API 23+, so no darkening is added
            // there, nor when a light font is asked for.
            statusBarDarkFont(statusBarDarkFont, 0.0f)
        } else {
            statusBarDarkFont(statusBarDarkFont, 0.2f)
        }
        keyboardEnable(keyboardEnable)
        // init() applies everything set above, so it must stay the final call.
        init()
    }
}

fun DialogFragment.initStatusBarFragment(
    statusBarDarkFont: Boolean = false,
    keyboardEnable: Boolean = false
): ImmersionBar {
    return ImmersionBar.with(this).apply {
        transparentStatusBar()
        // A dark font that the system cannot draw is emulated with a 20% dark status bar.
        if (!statusBarDarkFont || (if (!OSUtils.isMIUI6Later() && !OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) 0 else 1) != 0) {
            statusBarDarkFont(statusBarDarkFont, 0.0f)
        } else {
            statusBarDarkFont(statusBarDarkFont, 0.2f)
        }
        keyboardEnable(keyboardEnable)
        init()
    }
}

/**
 * Always asks for a dark font with keyboard handling off. The same device test picks no darkening
 * or 20% darkening.
 */
fun Fragment.initStatusBarForFragment() {
    ImmersionBar.with(this).run {
        transparentStatusBar()
        if ((if (!OSUtils.isMIUI6Later() && !OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) 0 else 1) != 0) {
            statusBarDarkFont(true, 0.0f)
        } else {
            statusBarDarkFont(true, 0.2f)
        }
        keyboardEnable(false)
        init()
    }
}

/**
 * Bounding box of x,y pairs, with each coordinate rounded to one decimal first; for example,
 * [1.04, 2.96, 0.5, 3.0] gives left 0.5, top 3.0, right 1.0, bottom 3.0.
 */
fun toRectF(points: FloatArray): RectF {
    // Starts inverted so the first point sets all four edges. With fewer than two values the loop
    // never runs, and sort() then turns this into left and top -inf, right and bottom +inf.
    val rect = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
    // i indexes the y of each pair, so an odd trailing value is ignored.
    var i = 1
    while (i < points.size) {
        val x = Math.round(points[i - 1] * 10) / 10f
        val y = Math.round(points[i] * 10) / 10f
        rect.left = Math.min(x, rect.left)
        rect.top = Math.min(y, rect.top)
        rect.right = Math.max(x, rect.right)
        rect.bottom = Math.max(y, rect.bottom)
        i += 2
    }
    rect.sort()
    return rect
}

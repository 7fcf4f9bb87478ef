package app.account

import android.app.Activity
import android.graphics.RectF
import android.os.Build
import androidx.fragment.app.m_2
import androidx.fragment.app.o_2
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.f_2
import colors.XyPoint

class ImmersionBarHelper

internal val illuminantD65: XyPoint = XyPoint(0.31271f, 0.32902f)

internal val illuminantC: XyPoint = XyPoint(0.31006f, 0.31616f)

internal val whitePointD50Xyz: FloatArray = floatArrayOf(0.9642120f, 1.000000f, 0.8251880f)

internal val illuminantD50: XyPoint = XyPoint(0.34567f, 0.35850f)

internal val illuminantD55: XyPoint = XyPoint(0.32168f, 0.33767f)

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
    navigationBarDarkFont: Boolean = false,
    statusBarDarkFont: Boolean = false
): f_2 {
    return f_2.o(this).apply {
        l()
        l.g = navigationBarDarkFont
        if (!navigationBarDarkFont || (if (!OSUtils.isMIUI6Later() && !OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) 0 else 1) != 0) {
            l.c = 0.0f
        } else {
            l.c = 0.2f
        }
        s = statusBarDarkFont
        l.o = statusBarDarkFont
        g()
    }
}

fun m_2.initStatusBarFragment(
    navigationBarDarkFont: Boolean = false,
    statusBarDarkFont: Boolean = false
): f_2 {
    return com.gyf.immersionbar.m_2.a_2.a.a(this).apply {
        l()
        l.g = navigationBarDarkFont
        if (!navigationBarDarkFont || (if (!OSUtils.isMIUI6Later() && !OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) 0 else 1) != 0) {
            l.c = 0.0f
        } else {
            l.c = 0.2f
        }
        s = statusBarDarkFont
        l.o = statusBarDarkFont
        g()
    }
}

fun o_2.initStatusBarForFragment() {
    com.gyf.immersionbar.m_2.a_2.a.a(this).run {
        l()
        l.g = true
        if ((if (!OSUtils.isMIUI6Later() && !OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) 0 else 1) != 0) {
            l.c = 0.0f
        } else {
            l.c = 0.2f
        }
        s = false
        l.o = false
        g()
    }
}

fun toRectF(points: FloatArray): RectF {
    val rect = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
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

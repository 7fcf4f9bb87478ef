/*
 * Extension shortcuts that forward text color, text style and horizontal padding changes to the
 * matching ViewUtils helpers.
 */
package app.ext

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import app.view.ViewUtils

/**
 * colorRes is a color resource id, not a color value.
 */
fun TextView.setTextColorRes(@ColorRes colorRes: Int) = ViewUtils.setTextColorRes(this, colorRes)

/** [style] is a Typeface style (Typeface.NORMAL, Typeface.BOLD ...). */
fun TextView.setTextStyle(style: Int) = ViewUtils.setTextStyle(this, style)

/** Sets the left and right padding, keeping top and bottom. */
fun View.setPaddings(left: Int, right: Int) = ViewUtils.setHorizontalPadding(this, left, right)

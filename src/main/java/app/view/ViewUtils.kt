/*
 * Every member delegates: each alias group forwards to one real implementation, and the extensions
 * at the end forward to the object. Click times live only in each view's own tag, so they come and
 * go with the view.
 */
package app.view

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import app.ui4.TouchAreaExpander
import com.mkxzg.portrait.gallery.R

/**
 * View helpers shared by the whole app: visibility, dimension resources in pixels, paddings and
 * margins, and the time of a view's last click (kept in the view's tag under
 * R.id.view_last_click_time) used by the click listeners to drop repeated clicks within 300 ms.
 */
object ViewUtils {

    // ---- last click time ----

    @JvmStatic
    fun getLastClickTime(view: View): Long = (view.getTag(R.id.view_last_click_time) as? Long) ?: 0L

    /**
     * Stores the time boxed as a Long in the view's tag. The reader's safe cast turns a missing
     * tag, or one of another type, into 0.
     */
    @JvmStatic
    fun setLastClickTime(view: View, time: Long) {
        view.setTag(R.id.view_last_click_time, time)
    }

    /**
     * This alias and the ones that follow read or write the very same tag, so a time set through
     * any of them is seen by all.
     */
    @JvmStatic
    fun lastClickTime(view: View): Long = getLastClickTime(view)

    @JvmStatic
    fun lastClick(view: View): Long = getLastClickTime(view)

    @JvmStatic
    fun setLastClick(view: View, time: Long) = setLastClickTime(view, time)

    @JvmStatic
    fun setClickTime(view: View, time: Long) = setLastClickTime(view, time)

    @JvmStatic
    fun getFastDoubleClick(view: View): Long = getLastClickTime(view)

    @JvmStatic
    fun setFastDoubleClick(view: View, time: Long) = setLastClickTime(view, time)

    // ---- visibility ----

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View) = show(view)

    @JvmStatic
    fun hideView(view: View) = hide(view)

    @JvmStatic
    fun visible(view: View) = show(view)

    @JvmStatic
    fun gone(view: View) = hide(view)

    /** Shows the view (the web page's loading view until the page has finished). */
    @JvmStatic
    fun prepare(view: View) = show(view)

    // ---- dimensions ----

    @JvmStatic
    fun getDimenPx(@DimenRes resId: Int): Int = app.ui4.getDimenPx(resId)

    @JvmStatic
    fun dimenPx(@DimenRes resId: Int): Int = getDimenPx(resId)

    @JvmStatic
    fun dimenToPx(@DimenRes resId: Int): Int = getDimenPx(resId)

    @JvmStatic
    fun dpToPx(@DimenRes resId: Int): Int = getDimenPx(resId)

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes resId: Int): Int = getDimenPx(resId)

    // ---- paddings, margins, touch area ----

    @JvmStatic
    fun setHorizontalPadding(view: View, left: Int, right: Int) {
        view.setPadding(left, view.paddingTop, right, view.paddingBottom)
    }

    @JvmStatic
    fun setHorizontalMargins(view: View, left: Int, right: Int) {
        // Returns without change when the view has no layout params yet, or when its params carry
        // no margins.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.leftMargin = left
        params.rightMargin = right
        // Assigning the params back requests a new layout. Changing the fields alone would not be
        // applied until some later layout.
        view.layoutParams = params
    }

    /** Sets the top margin of the view to [px]. */
    @JvmStatic
    fun setDimension(px: Int, view: View) {
        // Same guard as the horizontal margins: a view without MarginLayoutParams is left as it
        // is.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = px
        view.layoutParams = params
    }

    /** The same padding of [px] on all four sides. */
    @JvmStatic
    fun setPaddings(px: Int, view: View) {
        view.setPadding(px, px, px, px)
    }

    /** Enlarges the touch area of [view] by [px] on each side, through a TouchDelegate on its parent. */
    @JvmStatic
    fun expandTouchArea(px: Int, view: View) {
        // A view with no parent, or whose parent is not a View, is left untouched. The expander is
        // posted, so it runs on a later turn of the UI thread rather than at once.
        val parent = view.parent as? View ?: return
        parent.post(TouchAreaExpander(view, parent, px))
    }

    // ---- text ----

    @JvmStatic
    fun setTextColorRes(textView: TextView, @ColorRes colorRes: Int) {
        textView.setTextColor(app.ui4.getColor(colorRes))
    }

    /** [style] is a Typeface style: 0 normal, 1 bold. */
    @JvmStatic
    fun setTextStyle(textView: TextView, style: Int) {
        // Other Typeface styles work too: 2 is italic and 3 is bold italic.
        textView.setTypeface(Typeface.defaultFromStyle(style))
    }
}

// ---- the same as extensions ----

var View.lastClickTime: Long
    /**
     * Explicit JVM names keep these accessors from clashing with the getLastClickTime and
     * setLastClickTime extension functions below, which compile to the same static signatures.
     */
    @JvmName("lastClickTimeOf") get() = ViewUtils.getLastClickTime(this)
    @JvmName("lastClickTimeTo") set(value) = ViewUtils.setLastClickTime(this, value)

fun View.getLastClickTime(): Long = ViewUtils.getLastClickTime(this)

fun View.setLastClickTime(time: Long) = ViewUtils.setLastClickTime(this, time)

fun View.lastClickTime(): Long = ViewUtils.getLastClickTime(this)

/**
 * Renamed on the JVM because as a plain top-level function it would share its signature with the
 * View.getLastClickTime extension.
 */
@JvmName("getLastClickTimeOf")
fun getLastClickTime(view: View): Long = ViewUtils.getLastClickTime(view)

@JvmName("setLastClickTimeOf")
fun setLastClickTime(view: View, time: Long) = ViewUtils.setLastClickTime(view, time)

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun dimenPx(@DimenRes resId: Int): Int = ViewUtils.getDimenPx(resId)

/**
 * The receiver is a dimension resource id, read as pixels.
 */
val Int.dimenPx: Int
    get() = ViewUtils.getDimenPx(this)

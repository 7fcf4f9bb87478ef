/*
 * Builds its three child views in code and adds them in init, so it needs no layout resource.
 * Every back-action alias delegates to listener, whose setter installs the click listener on the
 * back view. onBackClick wraps a plain function in an OnClickListener and goes through the same
 * setter. The end view stays GONE until rightClickListener gets a value, whatever text it holds.
 */
package com.dravitro.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * Title bar of the app's pages: a back button on the start side, a centred title and an action on
 * the end side. Pages set the back action under several names (listener, backClickListener,
 * closeListener, onBackClick ...), all of which drive the one back button.
 */
class HeadBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The views inside the bar, as the pages reach them. */
    class Views(val titleView: TextView, val backView: ImageView, val rightView: TextView) {
        /**
         * Alias of titleView for pages that reach the title under the tvTitle name.
         */
        val tvTitle: TextView get() = titleView
    }

    private val backView = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        // 12 density-independent pixels converted to pixels, which is 36 at a density of 3. The
        // int conversion truncates any fraction.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 17f
    }
    private val rightView = TextView(context).apply {
        gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        visibility = View.GONE
    }

    /**
     * One Views instance shared by layout, headBinding and binding, so all three return the same
     * view objects.
     */
    val layout = Views(titleView, backView, rightView)
    val headBinding: Views get() = layout
    val binding: Views get() = layout

    init {
        // Each child is placed only by its FrameLayout gravity, so the title stays centred
        // whatever the widths of the side views.
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    /** Back (start side) button action. */
    var listener: OnClickListener? = null
        set(value) {
            field = value
            // A null value removes the back action; this class never hides the back view itself.
            backView.setOnClickListener(value)
        }
    /**
     * Property delegation to this::listener routes every read and write of each alias through
     * listener's getter and setter, so setting any alias replaces the others.
     */
    var backClickListener: OnClickListener? by this::listener
    var clickListener: OnClickListener? by this::listener
    var closeListener: OnClickListener? by this::listener
    var leftClickListener: OnClickListener? by this::listener
    var onLeftClick: OnClickListener? by this::listener
    var navigationClickListener: OnClickListener? by this::listener

    /** Back action as a plain function. */
    var onBackClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Setting null also clears listener. Setting listener directly afterwards leaves
            // onBackClick unchanged, so the two can then differ.
            listener = value?.let { action -> OnClickListener { action() } }
        }
    var onBackClickListener: (() -> Unit)? by this::onBackClick

    /** End-side action; the end view shows once it has an action. */
    var rightClickListener: OnClickListener? = null
        set(value) {
            field = value
            rightView.setOnClickListener(value)
            // The end view is visible only while an action is set; null hides it again even if it
            // has text.
            rightView.visibility = if (value != null) View.VISIBLE else View.GONE
        }
    /**
     * Alias routed through rightClickListener's setter, so it also controls the end view's
     * visibility.
     */
    var onRightClick: OnClickListener? by this::rightClickListener

    fun setStartListener(listener: OnClickListener?) {
        // Equivalent to assigning listener, so it replaces any back action set under another name.
        this.listener = listener
    }

    fun setToolbarOnClick(listener: OnClickListener?) {
        this.listener = listener
    }

    fun setEndListener(listener: OnClickListener?) {
        rightClickListener = listener
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setRightText(text: CharSequence?) {
        // Setting text alone does not show the end view; rightClickListener decides its
        // visibility.
        rightView.text = text
    }
}

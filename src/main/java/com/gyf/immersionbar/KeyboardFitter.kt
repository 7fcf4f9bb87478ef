/*
 * Adjusts bottom padding so content stays above the soft keyboard. As a global layout listener, it
 * compares the window's visible frame with the content view's height on every layout pass. The
 * init block picks the view to pad, either the fragment's view or the first child of the content
 * frame unwrapped from a DrawerLayout, and saves its padding. While the keyboard counts as shown,
 * the bottom padding grows by the hidden height. When the keyboard goes away, the padding is
 * restored, the bar is reapplied, and a view held by the keyboard listener is toggled.
 */
package com.gyf.immersionbar

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout

class KeyboardFitter(bar: ImmersionBar) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * When set to null, onGlobalLayout returns at once and adjusts nothing.
     */
    var immersionBar: ImmersionBar? = bar
    var window: Window = bar.getWindow()
    var decorView: View = window.decorView
    var childView: View? = null
    /**
     * Last hidden height acted on; it starts at 0 and returns to 0 once the keyboard counts as
     * hidden.
     */
    var lastKeyboardHeight = 0

    /**
     * Padding of childView captured at construction, which is the base that keyboard padding is
     * added to and restored from.
     */
    var childPaddingLeft = 0
    var childPaddingTop = 0
    var childPaddingRight = 0
    var childPaddingBottom = 0

    /**
     * Set by the caller; this class only reads it, in resetPadding.
     */
    var isListening = false

    /**
     * Never null after init; it is childView when one was found, otherwise the content
     * FrameLayout.
     */
    var contentView: View

    init {
        // Throws ClassCastException if the content view is not a FrameLayout.
        val androidContent = decorView.findViewById<View>(android.R.id.content) as FrameLayout

        // For a fragment bar, the support fragment's view takes precedence over a platform
        // fragment's view; either view may be null if the fragment has none yet.
        if (bar.isFragment()) {
            val supportFragment = bar.getSupportFragment()
            if (supportFragment != null) {
                childView = supportFragment.view
            } else {
                val fragment = bar.getFragment()
                if (fragment != null) {
                    childView = fragment.view
                }
            }
        } else {
            // For an activity, this is the root of the set content; a DrawerLayout is replaced by
            // its first child, so the padding goes to that child and not to the drawer.
            childView = androidContent.getChildAt(0)
            if (childView is DrawerLayout) {
                childView = (childView as DrawerLayout).getChildAt(0)
            }
        }

        // With no child found, the saved paddings stay 0, and the no-child paths use the bar's own
        // padding values instead.
        childView?.let {
            childPaddingLeft = it.paddingLeft
            childPaddingTop = it.paddingTop
            childPaddingRight = it.paddingRight
            childPaddingBottom = it.paddingBottom
        }

        // Padding is applied to the resolved child view when one exists, otherwise to the content
        // frame itself.
        contentView = childView ?: androidContent
    }

    fun resetPadding() {
        // Restores the original padding only after isListening is set; until then padding changes
        // are left as they are.
        if (!isListening) return
        // With a child, its saved padding comes back; otherwise the content frame gets the bar's
        // four padding values.
        if (childView != null) {
            contentView.setPadding(childPaddingLeft, childPaddingTop, childPaddingRight, childPaddingBottom)
        } else {
            contentView.setPadding(
                immersionBar!!.getPaddingLeft(),
                immersionBar!!.getPaddingTop(),
                immersionBar!!.getPaddingRight(),
                immersionBar!!.getPaddingBottom(),
            )
        }
    }

    /**
     * Runs on every global layout of the tree it is registered on; keyboard changes are found by
     * comparing heights, not through an input method callback.
     */
    override fun onGlobalLayout() {
        val bar = immersionBar ?: return
        val barParams = bar.getBarParams() ?: return

        // Nothing is adjusted unless bar params exist and keyboardEnable is on.
        if (!barParams.keyboardEnable) return

        val navigationBarInfo = bar.getBarConfig()

        // When hasNavigationBar reports false, the navigation bar width value is used instead of
        // the height.
        val navBarHeight = if (navigationBarInfo.hasNavigationBar())
            navigationBarInfo.getNavigationBarHeight()
        else
            navigationBarInfo.getNavigationBarWidth()

        val displayRect = Rect()
        // Fills displayRect with the part of the window left visible around system windows such as
        // the keyboard.
        decorView.getWindowVisibleDisplayFrame(displayRect)
        // Height of the area hidden below the visible frame; zero or small when no keyboard is
        // shown.
        val keyboardHeight = contentView.height - displayRect.bottom

        // Layout callbacks fire often, so unchanged heights are skipped and padding is only
        // touched on an actual change.
        if (keyboardHeight == lastKeyboardHeight) return
        lastKeyboardHeight = keyboardHeight

        // This check is made on the content frame, not on contentView, even when a child view is
        // being padded.
        val isFullScreenFlagSet = ImmersionBar.checkFitsSystemWindows(window.decorView.findViewById<View>(android.R.id.content))
        val isKeyboardHidden = !(if (!isFullScreenFlagSet) {
            // With a child view the full hidden height counts; without one, the navigation bar
            // height is subtracted first, so a bar of 100 needs more than 200 hidden pixels.
            val hasNavBarAdjustment = if (childView != null) {
                keyboardHeight > navBarHeight
            } else {
                keyboardHeight - navBarHeight > navBarHeight
            }

            if (hasNavBarAdjustment) {
                if (childView != null) {
                    // Bottom padding grows by the hidden height on top of the original padding,
                    // e.g. 24 plus 800 gives 824.
                    contentView.setPadding(childPaddingLeft, childPaddingTop, childPaddingRight, keyboardHeight + childPaddingBottom)
                } else {
                    // The bar's left, top and right padding are kept, and the bottom padding works
                    // out to the hidden height itself, e.g. 800 for 800 hidden pixels.
                    contentView.setPadding(
                        immersionBar!!.getPaddingLeft(),
                        immersionBar!!.getPaddingTop(),
                        immersionBar!!.getPaddingRight(),
                        keyboardHeight - navBarHeight + navBarHeight
                    )
                }
                // true means the keyboard counts as shown, and the negation above turns it into
                // isKeyboardHidden false.
                true
            } else {
                if (childView != null) {
                    // Bottom padding goes back to the saved value childPaddingBottom.
                    contentView.setPadding(childPaddingLeft, childPaddingTop, childPaddingRight, childPaddingBottom)
                } else {
                    contentView.setPadding(
                        immersionBar!!.getPaddingLeft(),
                        immersionBar!!.getPaddingTop(),
                        immersionBar!!.getPaddingRight(),
                        immersionBar!!.getPaddingBottom()
                    )
                }
                // false means no keyboard, so isKeyboardHidden becomes true.
                false
            }
        } else {
            // With the full-screen flag set no padding is adjusted; only the keyboard state is
            // computed.
            keyboardHeight - navBarHeight > navBarHeight
        })

        // 键盘状态变化回调
        barParams.onKeyboardListener?.let { callback ->
            // The callback is cast without a check, so any other listener type throws
            // ClassCastException here.
            with((callback as app.keyboard.KeyboardListener).host){
                // isVisible true shows the view when isKeyboardHidden is true; false makes it GONE
                // while the keyboard counts as shown.
                with(binding.tvTemplateSubmit) {
                    //隐藏键盘按钮显示
                    isVisible = isKeyboardHidden
                }
            }
        }

        if (isKeyboardHidden) {
            // bar.setBar() is skipped when the bars are configured to stay shown.
            if (barParams.barHide != BarHide.FLAG_SHOW_BAR) {
                // Runs only on a layout where the keyboard has just come to count as hidden.
                bar.setBar()
            }
        }

        if (isKeyboardHidden) {
            // This listener is the bar's keyboard fitter: restore its padding and reset the height.
            resetPadding()
            // resetPadding acts only when isListening is true, but the height reset happens either
            // way, so the next nonzero hidden height is handled again.
            lastKeyboardHeight = 0
        }
    }
}

package com.gyf.immersionbar

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout as ContentLayout
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity

class d_2(a1: ImmersionBar) :
    ViewTreeObserver.OnGlobalLayoutListener {
    var a: ImmersionBar? = a1
    var b: Window = a1.getWindow()
    var c: View = b.decorView
    var e: View? = null
    var j = 0

    var f = 0
    var g = 0
    var h = 0
    var i = 0

    var k = false

    var d: View

    init {
        val androidContent = c.findViewById<View>(android.R.id.content) as FrameLayout

        if (a1.isFragment()) {
            val supportFragment = a1.getSupportFragment()
            if (supportFragment != null) {
                e = supportFragment.view
            } else {
                val fragment = a1.getFragment()
                if (fragment != null) {
                    e = fragment.view
                }
            }
        } else {
            e = androidContent.getChildAt(0)
            if (e is ContentLayout) {
                e = (e as ContentLayout).getChildAt(0)
            }
        }

        e?.let {
            f = it.paddingLeft
            g = it.paddingTop
            h = it.paddingRight
            i = it.paddingBottom
        }

        // Padding is applied to the resolved child view when one exists, otherwise to the content
        // frame itself.
        d = e ?: androidContent
    }

    fun a() {
        // Restores the original padding only after k is set; until then padding changes are left
        // as they are.
        if (!k) return
        if (e != null) {
            d.setPadding(f, g, h, i)
        } else {
            d.setPadding(
                a!!.getPaddingLeft(),
                a!!.getPaddingTop(),
                a!!.getPaddingRight(),
                a!!.getPaddingBottom(),
            )
        }
    }

    override fun onGlobalLayout() {
        val bar = a ?: return
        val barParams = bar.getBarParams() ?: return

        if (!barParams.keyboardEnable) return

        val navigationBarInfo = bar.getBarConfig()

        val navBarHeight = if (navigationBarInfo.hasNavigationBar())
            navigationBarInfo.getNavigationBarHeight()
        else
            navigationBarInfo.getNavigationBarWidth()

        val displayRect = Rect()
        c.getWindowVisibleDisplayFrame(displayRect)
        // Height of the area hidden below the visible frame; zero or small when no keyboard is
        // shown.
        val keyboardHeight = d.height - displayRect.bottom

        // Layout callbacks fire often, so unchanged heights are skipped and padding is only
        // touched on an actual change.
        if (keyboardHeight == j) return
        j = keyboardHeight

        val isFullScreenFlagSet = ImmersionBar.checkFitsSystemWindows(b.decorView.findViewById<View>(android.R.id.content))
        val isKeyboardHidden = !(if (!isFullScreenFlagSet) {
            // With a child view the full hidden height counts; without one, the navigation bar
            // height is subtracted first, so a bar of 100 needs more than 200 hidden pixels.
            val hasNavBarAdjustment = if (e != null) {
                keyboardHeight > navBarHeight
            } else {
                keyboardHeight - navBarHeight > navBarHeight
            }

            if (hasNavBarAdjustment) {
                if (e != null) {
                    // Bottom padding grows by the hidden height on top of the original padding,
                    // e.g. 24 plus 800 gives 824.
                    d.setPadding(f, g, h, keyboardHeight + i)
                } else {
                    d.setPadding(
                        a!!.getPaddingLeft(),
                        a!!.getPaddingTop(),
                        a!!.getPaddingRight(),
                        keyboardHeight - navBarHeight + navBarHeight
                    )
                }
                true
            } else {
                if (e != null) {
                    // Bottom padding goes back to the saved value i.
                    d.setPadding(f, g, h, i)
                } else {
                    d.setPadding(
                        a!!.getPaddingLeft(),
                        a!!.getPaddingTop(),
                        a!!.getPaddingRight(),
                        a!!.getPaddingBottom()
                    )
                }
                false
            }
        } else {
            // With the full-screen flag set no padding is adjusted; only the keyboard state is
            // computed.
            keyboardHeight - navBarHeight > navBarHeight
        })

        // 键盘状态变化回调
        barParams.onKeyboardListener?.let { callback ->
            val isKeyboardShow = isKeyboardHidden
            // The callback host is cast without a check, so any other host type throws
            // ClassCastException here.
            with((callback as app.keyboard.KeyboardListener).host as CreativeEditActivity){
                with(binding.tvTemplateSubmit) {
                    //隐藏键盘按钮显示
                    isVisible = isKeyboardShow
                }
            }
        }

        if (isKeyboardHidden) {
            // bar.setBar() is skipped when the bars are configured to stay shown.
            if (barParams.barHide != BarHide.FLAG_SHOW_BAR) {
                bar.setBar()
            }
        }

        if (isKeyboardHidden) {
            // This listener is the bar's keyboard fitter: restore its padding and reset the height.
            a()
            j = 0
        }
    }
}

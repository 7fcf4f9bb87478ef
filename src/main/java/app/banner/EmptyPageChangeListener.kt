/*
 * No-op implementation of the banner's OnPageChangeListener; the class is open so subclasses can
 * override only the callbacks they need, and the Int constructor argument is discarded.
 */
package app.banner

import com.youth.banner.listener.OnPageChangeListener

/**
 * 空的页面滚动监听类，各个回调都不做任何处理
 */
open class EmptyPageChangeListener() : OnPageChangeListener {
    constructor(ignored: Int) : this()

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}

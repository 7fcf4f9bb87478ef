/*
 * Yields the root view first, then, only for a ViewGroup, all its descendants in pre-order.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

// 自身及所有后代View的序列
class ViewTreeSequence(private val root: View) : Sequence<View> {
    override fun iterator(): Iterator<View> = sequence {
        // 先生成自身
        yield(root)
        // ViewGroup 类型要单独遍历一下
        if (root is ViewGroup) yieldAll(ViewDescendantSequence(root))
    }.iterator()
}

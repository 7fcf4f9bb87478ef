/*
 * Lazily yields every descendant of a ViewGroup depth-first in pre-order, each child before its
 * own children, excluding the parent itself.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

// 子Views序列
class ViewDescendantSequence(private val parent: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = sequence {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            yield(child)
            // 递归，此处有点类似 treeWalker
            if (child is ViewGroup) yieldAll(ViewDescendantSequence(child))
        }
    }.iterator()
}

/*
 * Iterates a ViewGroup's direct children by index; remove deletes the child just returned and
 * steps the index back, so the shifted next child isn't skipped.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

// 子View迭代器
class ViewChildIterator(private val parent: ViewGroup) : MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < parent.childCount
    }

    override fun next(): View {
        // iterator 负责顺序
        return parent.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    // 移除子View
    override fun remove() {
        // 由于上面iterator对索引有修改，为了保证一致，也要对索引进行修改
        parent.removeViewAt(--index)
    }
}

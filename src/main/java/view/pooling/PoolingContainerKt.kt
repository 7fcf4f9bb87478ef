/*
 * Walks a view and its subtree and calls onDetached on every PoolingContainerListener stored in
 * each view's holder tag. Views without a holder get an empty one attached during the walk.
 */
package view.pooling

import android.view.View
import com.mkxzg.portrait.gallery.R
import kotlin.sequences.sequence

/**
 * 通知视图树中注册的所有PoolingContainerListener
 *
 * @param view 进行通知的视图，其子树中视图上的监听器也会被通知。
 */
fun notifyDetached(view: View) {
    val root = view

    // 遍历视图树中的所有视图
    val allChildren: Sequence<View> = sequence { collectViews(root) }
    // The sequence is lazy, so views are collected as the loop advances, not all up front.
    allChildren.forEach { child ->
        // 获取或创建监听器列表
        val holder = child.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
            ?: PoolingContainerListenerHolder().also { newHolder ->
                child.setTag(R.id.pooling_container_listener_holder_tag, newHolder)
            }

        // 逆序通知监听器
        for (i in holder.listeners.indices.reversed()) {
            // Iterating from the last index calls listeners in reverse order of addition.
            val listener = holder.listeners[i]
            listener.onDetached()
        }
    }
}

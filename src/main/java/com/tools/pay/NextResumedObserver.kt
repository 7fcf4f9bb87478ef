/*
 * Lifecycle observer that throws NullPointerException from onStateChanged for ON_PAUSE, ON_RESUME
 * and ON_DESTROY, and ignores ON_CREATE, ON_START, ON_STOP and ON_ANY.
 */
package com.tools.pay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NextResumedObserver : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> throw NullPointerException()
            Lifecycle.Event.ON_RESUME -> throw NullPointerException()
            Lifecycle.Event.ON_DESTROY -> throw NullPointerException()
            else -> Unit // 其他生命周期事件无需处理
        }
    }
}

/*
 * Lifecycle observer whose destroy handler throws a NullPointerException whenever the observed
 * owner reaches ON_DESTROY.
 */
package com.dravitro.common.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class FragmentBindingDestroyObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        throw NullPointerException()
    }
}

package state.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.h0_2
import app.context.ObserverDispatcher
import ih.d0_2

// the returned coroutine block registers the observer once it runs
inline fun h0_2<StateEvent<Any, Any>>.collectLiveData(owner: LifecycleOwner,
    actions:ViewEvents<Any,Any>): suspend d0_2.() -> Unit = {
    this@collectLiveData.observe(owner, ObserverDispatcher(1,actions))
}

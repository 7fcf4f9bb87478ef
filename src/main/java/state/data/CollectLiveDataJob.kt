package state.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.context.ObserverDispatcher
import kotlinx.coroutines.CoroutineScope

// the returned coroutine block registers the observer once it runs
fun LiveData<StateEvent<Any, Any>>.collectLiveData(owner: LifecycleOwner,
    actions:ViewEvents<Any,Any>): suspend CoroutineScope.() -> Unit = {
    this@collectLiveData.observe(owner, ObserverDispatcher(1,actions))
}

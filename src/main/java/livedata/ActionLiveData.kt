package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData

/** Runs [block] once the LiveData is observed (androidx liveData { }); what it emits is the result of the action. */
fun <T> actionLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = liveData(block = block)

/*
 * Lets a Kotlin lambda serve as a LiveData Observer, calling it once for each emitted value.
 */
package com.valnonix.ai.camera.ui.digitaldouble

import androidx.lifecycle.Observer

/**
 * Passes each LiveData value on to [callback].
 */
class LiveDataObserverAdapter<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}

package com.valnonix.ai.camera.ui

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/**
 * `val binding by viewBinding(XxxBinding::inflate)`: the screen's view binding, inflated with the
 * activity's layout inflater on first use.
 */
fun <T : ViewBinding> ComponentActivity.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }

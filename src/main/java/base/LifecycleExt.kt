/*
 * Wraps the lifecycleScope extension property in a @JvmStatic function so Java code can call
 * LifecycleExt.lifecycleScope(owner).
 */
package base

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** Static access to a lifecycle owner's scope (cancelled when it is destroyed). */
object LifecycleExt {
    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

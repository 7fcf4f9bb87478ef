/*
 * A single-method interface, so Kotlin callers can pass a lambda.
 */
package view.pooling

/**
 * Listener kept on a view (see PoolingContainerListenerHolder); told when the view is detached
 * from its pooling container, so it can release what it holds.
 */
fun interface PoolingContainerListener {
    fun onDetached()
}

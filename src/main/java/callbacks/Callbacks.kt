/*
 * Groups callback interfaces under one object; because ActionConsumer is a fun interface, a Kotlin
 * lambda can implement it directly.
 */
package callbacks

/** Small callback types shared by listeners and adapters. */
object Callbacks {

    /** Performs one action on the object passed in (a listener, an observer, ...). */
    fun interface ActionConsumer {
        fun invoke(action: Any?)
    }
}

/*
 * Swaps thread-local state in and out around coroutine work: updateThreadContext installs each
 * element's value and records the old one, and restoreThreadContext must later get that same
 * record to put things back.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Installs every [ThreadContextElement] of [context] on the current thread and returns what is
 * needed to undo it (the elements with their previous states), or null when there are none.
 * [countOrElement] is only a hint of how many elements there are and may be null.
 */
fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    val states = ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()
    context.fold(Unit) { _, element ->
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            val e = element as ThreadContextElement<Any?>
            // Each element gets the whole context and returns the state it replaced, which is kept
            // beside it.
            states.add(e to e.updateThreadContext(context))
        }
    }
    return if (states.isEmpty()) null else states
}

/** Undoes [updateThreadContext], restoring the elements' previous states in reverse order. */
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // A null record, or anything that is not a list, means there is nothing to undo.
    if (oldState !is List<*>) return
    // Installed as A then B, they are restored as B then A, so nested values unwind correctly.
    for (i in oldState.indices.reversed()) {
        @Suppress("UNCHECKED_CAST")
        val pair = oldState[i] as Pair<ThreadContextElement<Any?>, Any?>
        pair.first.restoreThreadContext(context, pair.second)
    }
}

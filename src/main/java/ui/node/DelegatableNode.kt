/*
 * A single-method interface that returns the Modifier.Node doing the work.
 */
package ui.node

import ui.core.Modifier

/** A node that may hand its work to another node; selfNode is the node that does the work. */
interface DelegatableNode {
    fun selfNode(): Modifier.Node
}

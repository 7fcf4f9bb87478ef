/*
 * Both lists are typed Any, so readers must know the concrete row and tab types.
 */
package contract

/** Content of a detail list screen: its rows and its tabs. */
interface DetailState {
    val items: List<Any>
    val tabs: List<Any>
}

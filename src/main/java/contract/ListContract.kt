/*
 * Items and tabs reach an Observer through separate calls, with no order fixed here.
 */
package contract

/** A paged list screen as its listeners see it. */
interface ListContract {
    /** Receives the list content once it is known. */
    interface Observer {
        fun onItems(items: List<Any>)
        fun onTabs(tabs: List<Any>)
    }
}

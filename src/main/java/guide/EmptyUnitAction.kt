/*
 * A function object that does nothing; GuideSetupCoroutine passes it to showConfirmDialog.
 */
package guide

object EmptyUnitAction : () -> Unit {
    override fun invoke() {
    }
}

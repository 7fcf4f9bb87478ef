/*
 * Replaces the activity adapter's whole item list with each list it receives.
 */
package app.digital

import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity

class TaskListLambda(
    private val activity: DigitalDoubleManagerActivity,
) {
    suspend operator fun invoke(items: List<DigitalItemUiState>) {
        activity.adapter.setList(items)
    }
}

package app.garviza.ui

import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import app.dialog.LoadingDialog
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import com.valnonix.ai.camera.ui.digitaldouble.LiveDataObserverAdapter as ObserverAdapter

class PrepareTrainLambda(
    private val activity: DigitalAvatarMakeActivity,
    id: String,
) : () -> Unit {
    private val prepareTrainTaskId: String = id

    override fun invoke() {
        // 显示个loading
        val dialog = LoadingDialog.Factory.create(null)
        // The timestamp tag keeps repeated confirms from sharing a fragment tag.
        dialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())

        // The observer is bound to the activity lifecycle, so it stops when the activity is
        // destroyed and the dialog is then left undismissed.
        // The flow's answer (or its failure) is handed on as a Result.
        activity.viewModel.getRepository().prepareTrain(prepareTrainTaskId)
            .map { Result.success(it) }
            .catch { emit(Result.failure(it)) }
            .asLiveData().also {
            it.observe(activity, ObserverAdapter(DeleteResultHandler(dialog, activity)))
        }
    }
}

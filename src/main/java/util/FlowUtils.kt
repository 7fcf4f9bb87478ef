package util

import app.model.TrainResultBean

/**
 * Checks on the stored default training result (see AppPreferences.setDefaultTrainResultBean).
 */
object FlowUtils {

    /** Status of a finished training task (the one stored as default, see TaskListFlow2). */
    const val STATUS_TRAIN_FINISHED = 200002L

    /** True when [bean] names a training task. */
    @JvmStatic
    fun hasTrainResult(bean: TrainResultBean?): Boolean = !bean?.trainTaskId.isNullOrEmpty()

    /** True when the training of [bean] has finished. */
    @JvmStatic
    fun isTrainFinished(bean: TrainResultBean?): Boolean = bean?.status == STATUS_TRAIN_FINISHED
}

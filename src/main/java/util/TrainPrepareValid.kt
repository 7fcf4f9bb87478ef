package util

import app.model.TrainPrepareBean

/**
 * A stored training preparation is usable when it has a task id and at least one uploaded photo.
 */
fun TrainPrepareBean.isValid(): Boolean =
    !prepareTrainTaskId.isNullOrEmpty() && !uploadResultList.isNullOrEmpty()

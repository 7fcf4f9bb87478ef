package a0

import app.model.TrainPrepareBean

/**
 * A prepared model whose photos are fixed: it has a prepare task id and is in the "prepared,
 * not yet trained" state (200044, the status the guide and the avatar lists treat as unfinished).
 */
fun TrainPrepareBean.isModelFixed(): Boolean =
    !prepareTrainTaskId.isNullOrEmpty() && status == 200044L

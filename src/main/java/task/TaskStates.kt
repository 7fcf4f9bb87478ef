package task

import app.model.TrainPrepareBean
import app.model.TrainResultBean

/** A training task is making while its status is 200000. */
fun isMaking(bean: TrainResultBean?): Boolean = bean?.status == 200000L

/** A prepare task (photos uploaded, training not submitted) is unfinished while its status is 200044. */
fun isPreparing(bean: TrainPrepareBean?): Boolean = bean?.status == 200044L

package core

import app.core.AppPreferences
import app.model.TrainPrepareBean
import app.model.TrainResultBean

/** The avatar training task last seen in progress (saved in AppPreferences). */
fun getCurrentProgressTrainResultBean(): TrainResultBean = AppPreferences.currentProgressTrainResultBean

/** The avatar photo-preparation task last seen unfinished (saved in AppPreferences). */
fun getCurrentTrainPrepareBean2(): TrainPrepareBean = AppPreferences.currentTrainPrepareBean

/*
 * A snapshot of the making screen; the view model's state flow replaces it through copy().
 */
package app.avatar.making

import app.model.TrainResultBean

data class DigitalAvatarMakingUiState(
    val taskId: String = "",
    val state: Int = 300001,
    val progress: Long = 0L,
    val errorMsg: String = "",
    val rank: Long = 0L,
    val duration: Long = -1,
    var trainResultBean: TrainResultBean? = null,
)

/*
 * The whole detect screen state: DetectState, the four picture lists, the prepare task and two
 * counts defaulting to 8 and 72. trainPrepareBean is a var, so it can change without copy().
 */
package app.digital.detect

import app.model.TrainPrepareBean

data class DigitalMultipleDetectUiState(
    val detectState: DetectState = DetectState.Idle,
    val detectingList: List<DetectingUiState> = emptyList(),
    val detectSuccessList: List<DetectSuccessUiState> = emptyList(),
    val detectFailList: List<DetectFailUiState> = emptyList(),
    val defaultList: List<DetectDefaultUiState> = emptyList(),
    var trainPrepareBean: TrainPrepareBean? = null,
    val needUploadPicSize: Int = 8,
    val picSizeCompliancePercent: Int = 72,
)

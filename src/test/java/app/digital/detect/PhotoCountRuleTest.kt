/*
 * Checks the photo-count rule of UploadViewModel by passing successful and failed detections to
 * updateState and reading uiState afterwards. The three calls go to one model in order, and each
 * assertion block reads only the state left by the latest call.
 */
package app.digital.detect

import app.model.TrainPrepareBean
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The photo-count rule of step 2: at least 8 good photos make a set ready; fewer ask for the rest. */
@RunWith(RobolectricTestRunner::class)
class PhotoCountRuleTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()

    /**
     * Builds n successful detections with distinct ids and image names, all tied to task P1 to
     * match the set below; n = 0 gives an empty list.
     */
    private fun photos(n: Int) = ArrayList((1..n).map { DetectSuccessUiState(id = "I$it", taskId = "P1", image = "u$it") })

    @Test
    fun eightGoodPhotosMakeTheSetReady() {
        val model = UploadViewModel()
        val set = TrainPrepareBean("P1", 200044L, emptyList())

        model.updateState(set, photos(7), listOf(DetectFailUiState("bad.jpg", "too small")))
        var state = model.uiState.value
        assertEquals(DetectState.Completed, state.detectState)
        assertEquals("one more photo needed", 1, state.needUploadPicSize)
        // With only 7 photos the success list still holds maxItems entries, so the list is padded
        // to the limit rather than holding just the detections passed in.
        assertEquals("slots up to the limit", model.maxItems, state.detectSuccessList.size)

        model.updateState(set, photos(8), emptyList())
        state = model.uiState.value
        assertEquals(DetectState.Failed, state.detectState) // drawn as "ready to make"
        assertEquals(0, state.needUploadPicSize)
        assertEquals(72, state.picSizeCompliancePercent)

        // No photos and no failures send the model back to Idle.
        model.updateState(set, photos(0), emptyList())
        assertEquals(DetectState.Idle, model.uiState.value.detectState)
    }
}

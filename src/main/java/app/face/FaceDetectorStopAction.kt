/*
 * Callback that stops the shared face analyzer for any throwable, swallowing whatever exception
 * stopping raises.
 */
package app.face

import app.face2.FaceAnalyzerHolder

class FaceDetectorStopAction : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        try {
            FaceAnalyzerHolder.analyzer.stop()
        } catch (e: Exception) {}
    }

    companion object {
        val instance = FaceDetectorStopAction()
    }
}

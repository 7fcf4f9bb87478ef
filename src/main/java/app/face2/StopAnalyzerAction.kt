/*
 * Stops the shared face analyzer, ignoring both the throwable argument and any exception thrown
 * while stopping.
 */
package app.face2

object StopAnalyzerAction : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        try {
            FaceAnalyzerHolder.analyzer.stop()
        } catch (e: Exception) {
        }
    }
}

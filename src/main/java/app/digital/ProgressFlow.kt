package app.digital

import lh.b_2
import lh.e_2
import lh.f_2

/**
 * Maps each upstream DigitalUiState to its integer state code, one emission per upstream value.
 */
class ProgressFlow(private val upstream: b_2<DigitalUiState>) : e_2<Int> {
    override suspend fun a(collector: f_2<Int>) {
        upstream.a(ProgressCollector(collector))
    }

    class ProgressCollector(
        private val collector: f_2<Int>,
    ) : f_2<DigitalUiState> {
        override suspend fun b(value: DigitalUiState) {
            collector.b(value.state)
        }
    }
}

/*
 * Turns a flow of MakeAgainUiState into a flow of collect ids. A wrapping collector forwards each
 * upstream emission at once, with no buffering and no deduplication.
 */
package app.again.callback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** collectId */
internal class MappedLongFlow(
    private val upstream: Flow<MakeAgainUiState>
) : Flow<Long> {

  override suspend fun collect(collector: FlowCollector<Long>) {
    upstream.collect(LongCollector(collector))
  }

  class LongCollector(
      private val downstream: FlowCollector<Long>
  ) : FlowCollector<MakeAgainUiState> {

    override suspend fun emit(value: MakeAgainUiState) {
      downstream.emit(value.collectId)
    }
  }
}

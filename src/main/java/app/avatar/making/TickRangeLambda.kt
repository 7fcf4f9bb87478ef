package app.avatar.making

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class TickRangeLambda(
    private val start: Long, 
    private val end: Long
) {
    suspend operator fun invoke(producerScope: FlowCollector<Long>) {
        // Counts down from start to 0, one tick per pause.
        for (tick in start downTo 0L) {
            producerScope.emit(tick)
            
            // 使用 Delay 进行节流
            delay(end)
        }
    }
}

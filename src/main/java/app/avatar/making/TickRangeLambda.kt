package app.avatar.making

import kotlin.ranges.RangesKt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class TickRangeLambda(
    private val start: Long, 
    private val end: Long
) {
    suspend operator fun invoke(producerScope: FlowCollector<Long>) {
        for (tick in RangesKt.c(start)) {
            producerScope.emit(tick)
            
            // 使用 Delay 进行节流
            delay(end)
        }
    }
}

/*
 * FlowCollector that writes into a caller-owned ObjectRef and leaves it untouched on null, so
 * earlier values survive.
 */
package app.digital.detect

import app.model.TrainPrepareBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// 记录最近一次收到的非空请求
class ResultRefCollector(
    private val requestRef: Ref.ObjectRef<TrainPrepareBean>
) : FlowCollector<TrainPrepareBean?> {
    override suspend fun emit(value: TrainPrepareBean?) {
        if (value != null) {
            requestRef.element = value
        }
    }
}

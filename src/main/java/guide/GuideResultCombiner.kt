/*
 * Flattens two Results into one Triple: the pair's first and second values, then result1's value.
 * A failure or null leaves those slots null.
 */
package guide

import app.model.TrainPrepareBean
import app.model.TrainResultBean

object GuideResultCombiner {
    suspend operator fun invoke(
        result1: Result<TrainPrepareBean?>,
        result2: Result<Pair<TrainResultBean?, TrainResultBean?>?>
    ): Triple<TrainResultBean?, TrainResultBean?, TrainPrepareBean?> {
        return Triple(
            result2.getOrNull()?.first, // 获取result2 Pair中的第一个值
            result2.getOrNull()?.second, // 获取result2 Pair中的第二个值
            result1.getOrNull() // 获取result1值
        )
    }
}

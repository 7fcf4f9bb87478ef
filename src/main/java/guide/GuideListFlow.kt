/*
 * Turns a stream of training lists into pairs of picked entries, saving each pick in
 * AppPreferences on the way. For each upstream list it finds the first USER_DEFAULT entry with
 * status 200002 and the first entry with status 200000. It stores both and emits them as one pair.
 * Each upstream list yields exactly one pair.
 */
package guide

import app.core.AppPreferences
import app.log.AppLog
import app.model.TrainResultBean
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs only when DebugFlags is enabled. The string concatenation turns a null message into "null".
 */
private fun logd(message: Any?) {
    if (DebugFlags.isEnabled()) {
        val text = "" + message
        val logger = AppLog.logger
        logger.log(LogFormatter.format(TagFormatter.format(logger, "GuideViewModel", '['), "", text))
    }
}

class GuideListFlow(
    private val source: Flow<List<TrainResultBean>?>
) : Flow<Pair<TrainResultBean?, TrainResultBean?>> {

    override suspend fun collect(collector: FlowCollector<Pair<TrainResultBean?, TrainResultBean?>>) {
        source.collect(object : FlowCollector<List<TrainResultBean>?> {
            override suspend fun emit(value: List<TrainResultBean>?) {
                logd(value)

                val allSample =
                    value?.find {
                        it.selectionItemType == "USER_DEFAULT" &&
                                it.status == 200002L
                    }
                // The default is saved only when a match exists, so a list without one keeps the
                // earlier saved value.
                allSample?.let {
                    logd(it)
                    AppPreferences.setDefaultTrainResultBean(it)
                }
                val train =
                    value?.firstOrNull { it.status == 200000L }
                logd(train)
                // Current progress is always overwritten. With no status 200000 entry it is reset
                // to an empty TrainResultBean.
                AppPreferences.currentProgressTrainResultBean =
                    train ?: TrainResultBean()

                collector.emit(allSample to train)
            }
        })
    }
}

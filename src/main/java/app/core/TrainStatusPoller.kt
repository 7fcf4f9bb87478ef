package app.core

import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.h0_2
import app.camera.repo.CacheDaoHolder
import app.camera.repo.HeadRepositoryState
import app.log.AppLog
import app.network.ApiException
import app.notification.DigitalAvatarNotifier
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import com.valnonix.ai.camera.app.App
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch

object TrainStatusPoller {
    private var job: Job? = null
    private val repository = HeadRepositoryState()
    val statusLiveData = h0_2<Int>()

    /**
     * 开始轮询训练状态
     */
    fun startPolling() {
        job?.cancel()
        job = statusFlow()
            .retry { cause ->
                if (cause is ApiException && cause.code == -968) {
                    return@retry false
                }
                delay(20000)
                true
            }
            .catch { it.printStackTrace() }
            .launchIn(CoroutineScope(Dispatchers.IO))
    }

    /**
     * 停止轮询
     */
    fun stopPolling() {
        statusLiveData.i(0)
        job?.cancel()
    }

    // Never emits: each status list ends in an ApiException that drives the retry
    private fun statusFlow() = object : Flow<Nothing> {
        override suspend fun collect(collector: FlowCollector<Nothing>) {
            repository.statusFlow().collect {
                val trainResultList = it;
                if (trainResultList != null) {
                    val finishedList = trainResultList.filter { it.status == 200002L }
                    finishedList.forEach {
                        val trainTaskId = it.trainTaskId
                        val headPortraitList = it.headPortraitList
                        var curDefaultUrl: String? = null
                        headPortraitList?.find { it.selectionItemType == "USER_DEFAULT" }?.let {
                            curDefaultUrl = it.url
                        }
                        if (curDefaultUrl == null) {
                            curDefaultUrl = headPortraitList?.getOrNull(0)?.url
                        }
                        if (it.selectionItemType == "USER_DEFAULT") {
                            AppPreferences.defaultTrainResultBean = it
                        }
                        MainScope().launch {
                            if (!trainTaskId.isNullOrEmpty() && !curDefaultUrl.isNullOrEmpty()) {
                                flow { emit(CacheDaoHolder.dao.findByUrl(trainTaskId)) }
                                    .flowOn(Dispatchers.IO)
                                    .catch { it.printStackTrace() }
                                    .collect { cache ->
                                        if (cache != null && cache.finished) {
                                            if (NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled()) {
                                                val views = RemoteViews(App.getInstance().packageName, R.layout.system_notification_make_finished)
                                                MainScope().launch {
                                                    DigitalAvatarNotifier(curDefaultUrl, views, it)
                                                }
                                            }
                                            if (DebugFlags.isEnabled()) {
                                                AppLog.logger.log(
                                                    LogFormatter.format(
                                                        TagFormatter.format(AppLog.logger, "NotificationHelper", '['),
                                                        "",
                                                        "showMakeVideoFinishedNotification: ${ActivityRegistry.isForeground} " +
                                                                "enable: ${NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled()} " +
                                                                "currentActivity: ${ActivityRegistry.currentActivity} " +
                                                                "url: $curDefaultUrl"
                                                    )
                                                )
                                            }
                                            CacheDaoHolder.dao.markNotified(trainTaskId)
                                        }
                                    }
                            }
                        }

                    }
                }
                var trainingList = trainResultList?.filter { it.status == 200000L }
                if (trainingList != null) {
                    statusLiveData.i(trainingList.size)
                    if (trainingList.isEmpty()) {
                        throw ApiException(-968, "STATUS_IN_PROGRESS_EMPTY")
                    }
                }
                throw ApiException(-955, "STATUS_IN_PROGRESS_NOT_EMPTY")
            }
        }
    }
}

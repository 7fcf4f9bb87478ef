/*
 * Polls the train task repository on the IO dispatcher and posts the number of tasks with status
 * 200000 to statusLiveData. For each task with status 200002 whose cache row has notifyEnabled, it
 * shows a completion notification. Every pass through statusFlow ends by throwing an ApiException,
 * and the retry in startPolling waits 20 seconds and collects again, so exceptions drive the loop.
 * The loop stops when code -968 is thrown, meaning the 200000 list is non-null and empty, or when
 * stopPolling cancels the job.
 */
package app.core

import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import app.camera.repo.CacheDaoHolder
import app.camera.repo.HeadRepositoryState
import app.log.AppLog
import app.exception.ApiException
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
    /**
     * Holds the count of status-200000 tasks from the latest fetched list, and 0 after
     * stopPolling.
     */
    val statusLiveData = MutableLiveData<Int>()

    /**
     * 开始轮询训练状态
     */
    fun startPolling() {
        // Cancels any running loop first, so repeated calls never leave two polls running at once.
        job?.cancel()
        job = statusFlow()
            .retry { cause ->
                if (cause is ApiException && cause.code == -968) {
                    return@retry false
                }
                // Any other failure, including -955 and repository errors, waits 20 seconds and
                // then collects statusFlow again from the start.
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
        // Posts 0 before cancelling so observers drop the running count; postValue can be called
        // from any thread.
        statusLiveData.postValue(0)
        job?.cancel()
    }

    // Never emits: each status list ends in an ApiException that drives the retry
    private fun statusFlow() = object : Flow<Nothing> {
        override suspend fun collect(collector: FlowCollector<Nothing>) {
            repository.fetchTrainTasks().collect {
                val trainResultList = it;
                if (trainResultList != null) {
                    val finishedList = trainResultList.filter { it.status == 200002L }
                    finishedList.forEach {
                        val trainTaskId = it.trainTaskId
                        val headPortraitList = it.headPortraitList
                        var curDefaultUrl: String? = null
                        // Picks the USER_DEFAULT portrait URL, else the first portrait's URL. For
                        // [X:url a, USER_DEFAULT:url b] this gives b; for [X:url a] it gives a; an
                        // empty or null list gives null, and no notification is shown.
                        headPortraitList?.find { it.selectionItemType == "USER_DEFAULT" }?.let {
                            curDefaultUrl = it.url
                        }
                        if (curDefaultUrl == null) {
                            curDefaultUrl = headPortraitList?.getOrNull(0)?.url
                        }
                        // Stores the task result itself as the default when the task is marked
                        // USER_DEFAULT, regardless of its portraits.
                        if (it.selectionItemType == "USER_DEFAULT") {
                            AppPreferences.setDefaultTrainResultBean(it)
                        }
                        // Each finished task gets its own main-scope coroutine, and the DAO lookup
                        // is moved to IO by flowOn.
                        MainScope().launch {
                            if (!trainTaskId.isNullOrEmpty() && !curDefaultUrl.isNullOrEmpty()) {
                                flow { emit(CacheDaoHolder.dao.getByTaskId(trainTaskId)) }
                                    .flowOn(Dispatchers.IO)
                                    .catch { it.printStackTrace() }
                                    .collect { cache ->
                                        if (cache != null && cache.notifyEnabled) {
                                            // The notification is skipped when app notifications
                                            // are off, but the debug log and the cache update
                                            // below still run.
                                            if (NotificationManagerCompat.from(App.instance).areNotificationsEnabled()) {
                                                val views = RemoteViews(App.instance.packageName, R.layout.system_notification_make_finished)
                                                MainScope().launch {
                                                    DigitalAvatarNotifier(curDefaultUrl, views, it).show()
                                                }
                                            }
                                            if (DebugFlags.isEnabled()) {
                                                AppLog.logger.log(
                                                    LogFormatter.format(
                                                        TagFormatter.format(AppLog.logger, "NotificationHelper", '['),
                                                        "",
                                                        "showMakeVideoFinishedNotification: ${ActivityRegistry.isForeground} " +
                                                                "enable: ${NotificationManagerCompat.from(App.instance).areNotificationsEnabled()} " +
                                                                "currentActivity: ${ActivityRegistry.currentActivity} " +
                                                                "url: $curDefaultUrl"
                                                    )
                                                )
                                            }
                                            // Stored back with the flag cleared (insert replaces the row), so the task is notified once.
                                            CacheDaoHolder.dao.insert(cache.copy(isNeedNotify = false))
                                        }
                                    }
                            }
                        }

                    }
                }
                // A null result list skips the count post and falls through to -955, so polling
                // keeps retrying.
                var trainingList = trainResultList?.filter { it.status == 200000L }
                if (trainingList != null) {
                    statusLiveData.postValue(trainingList.size)
                    if (trainingList.isEmpty()) {
                        throw ApiException(-968, "STATUS_IN_PROGRESS_EMPTY")
                    }
                }
                throw ApiException(-955, "STATUS_IN_PROGRESS_NOT_EMPTY")
            }
        }
    }
}

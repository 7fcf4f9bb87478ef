/*
 * Registered application-wide, so the resume of every activity arrives here. Only the activity
 * passed in triggers the handoff to PayFlowManager, and every other lifecycle event is a no-op.
 */
package pay

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.launch

/**
 * 等待指定 Activity 回到前台：
 * 该 Activity resume 时注销本回调，并在 [PayFlowManager.scope] 中调用 [PayFlowManager.pollSignResult]。
 */
class ActivityResumeWatcher(
    val activity: Activity
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(resumeActivity: Activity) {
        Logger.log("onActivityResumed ${resumeActivity.javaClass.name}")
        // 只关心当前正在等结果的那个 Activity，其他 Activity 的 resume 忽略
        if (activity != resumeActivity) return
        // 清理自己注册的 callback（不再需要了）
        PayFlowManager.activityLifecycleCallback?.let {
            (resumeActivity.applicationContext as Application).unregisterActivityLifecycleCallbacks(it)
        }
        // Cleared after unregistering, so PayFlowManager no longer holds this watcher.
        PayFlowManager.activityLifecycleCallback = null
        // Polling runs in PayFlowManager.scope, so onActivityResumed returns without waiting for
        // the sign result.
        PayFlowManager.scope.launch {
            PayFlowManager.pollSignResult()
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}

/*
 * Suspends until the activity has been paused and then resumed again, then launches
 * PayFlowManager.pollSignResult in the activity's lifecycle scope and returns. A lifecycle
 * observer that is used only once drives the suspension: ON_PAUSE sets a flag, the next ON_RESUME
 * resumes the coroutine, and ON_DESTROY fails it. Any throwable ends up emitting -4 to
 * payResultFlow, including a destroyed activity or an activity that is not a LifecycleOwner.
 */
package com.tools.pay

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.context.AppContextHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException
import pay.PayFlowManager

@Suppress("TooGenericExceptionCaught")
suspend fun openAliCyclePaySignPage(activity: Activity) {
    try {
        val owner = activity as LifecycleOwner
        suspendCancellableCoroutine<Job> { continuation ->
            var isStopped = false

            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_PAUSE -> {
                            // Setting the flag on pause is what makes only a later resume count.
                            // The ON_RESUME replayed when the observer is added to an already
                            // resumed activity sees false and is ignored.
                            isStopped = true
                        }
                        Lifecycle.Event.ON_RESUME -> {
                            if (isStopped) {
                                owner.lifecycle.removeObserver(this)

                                // runCatching turns a failed launch into a failed Result, so
                                // resumeWith rethrows it to the suspended caller, where the catch
                                // below handles it.
                                val job = runCatching {
                                    AppContextHolder
                                        .getLifecycleScope(owner)
                                        .launch { PayFlowManager.pollSignResult() }
                                }

                                continuation.resumeWith(job)
                            }
                        }
                        Lifecycle.Event.ON_DESTROY -> {
                            owner.lifecycle.removeObserver(this)
                            continuation.resumeWithException(LifecycleDestroyedException())
                        }
                        else -> {}
                    }
                }
            }

            owner.lifecycle.addObserver(observer)

            // Removing the observer on cancellation keeps it from outliving the caller and
            // resuming a dead continuation later.
            continuation.invokeOnCancellation {
                owner.lifecycle.removeObserver(observer)
            }
        }
    } catch (_: Throwable) {
        PayFlowManager.payResultFlow?.tryEmit(-4)
    }
}

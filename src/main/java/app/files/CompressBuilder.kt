/*
 * Holds the settings for one image-compression request: filter, quality, cache directory, size
 * threshold and output format, read directly by the compressor. It also shares one coroutine
 * dispatcher across every builder, backed by a fixed-size thread pool.
 */
package app.files

import android.graphics.Bitmap
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.forjrking.lubankt.Checker
import kotlinx.coroutines.asCoroutineDispatcher
import state.data.StateEvent
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// 默认100k 才进行压缩处理
abstract class CompressBuilder<T, R>(val lifecycleOwner: LifecycleOwner) {
    var results: MutableLiveData<StateEvent<T, R>> = MutableLiveData()
    var filter = AcceptAllFilter.ACCEPT_ALL
    var quality: Int = Checker.calculateQuality(Checker.getContext())
    var cachePath: String? = Checker.getCacheDir(Checker.getContext(), "luban_disk_cache")?.absolutePath
    var keepOriginal = true
    var thresholdBytes = 100 * 1024L
    var format: Bitmap.CompressFormat? = null
    var enabled = false

    /**
     * Its invoke answers true for any input, so with the default filter every source is eligible
     * for compression.
     */
    class AcceptAllFilter : (Any?) -> Any? {
        companion object {
            val ACCEPT_ALL: AcceptAllFilter = AcceptAllFilter()
        }

        override fun invoke(p1: Any?): Boolean {
            return true
        }
    }

    companion object {

        val EXECUTOR = run {
            val corePoolSize = when {
                // On O and later this is one fewer than the processor count, but never below 1 (8
                // cores give 7, 1 core gives 1); from M it is 2, and earlier it is 1.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> (Runtime.getRuntime().availableProcessors() - 1).coerceAtLeast(1)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> 2
                else -> 1
            }
            // The core and maximum sizes are equal and the queue is unbounded, so extra tasks wait
            // instead of adding threads. Core timeout lets idle threads end after 5 seconds.
            ThreadPoolExecutor(
                corePoolSize,
                corePoolSize,
                5L,
                TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                Executors.defaultThreadFactory()
            ).apply {
                allowCoreThreadTimeOut(true)
            }.asCoroutineDispatcher()
        }

    }

}

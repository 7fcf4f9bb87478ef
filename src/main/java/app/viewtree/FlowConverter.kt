/*
 * Provides a View callback whose two hooks do nothing, plus companion helpers that turn a plain
 * Flow into a Flow of Result2 values. Every named helper delegates to the same extension, so
 * callers get identical behavior whichever name they pick.
 */
package app.viewtree

import android.view.View
import app.network.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

open class FlowConverter : ViewCallback {
    override fun onView(view: View) {}

    override fun onReset() {}

    /**
     * Because catch comes last, it also traps failures thrown inside map, and after an Error no
     * further values follow.
     */
    companion object {
        // 把数据流包装成结果流：开始、成功、异常分别对应各自的结果
        @JvmStatic
        fun <T> Flow<T>.asFlow(): Flow<Result2<T>> =
            map<T, Result2<T>> { Result2.Success(it) }
                .onStart { emit(Result2.Loading) }
                .catch { emit(Result2.Error(it)) }

        // The same wrapping, called as FlowConverter.xxx(flow) by the repositories' callers.
        @JvmStatic
        @JvmName("asResultFlow")
        fun <T> asFlow(flow: Flow<T>): Flow<Result2<T>> = flow.asFlow()

        @JvmStatic
        fun <T> convert(flow: Flow<T>): Flow<Result2<T>> = flow.asFlow()

        @JvmStatic
        fun <T> toResultFlow(flow: Flow<T>): Flow<Result2<T>> = flow.asFlow()

        @JvmStatic
        fun <T> asResult(flow: Flow<T>): Flow<Result2<T>> = flow.asFlow()

        @JvmStatic
        fun <T> wrap(flow: Flow<T>): Flow<Result2<T>> = flow.asFlow()

        @JvmStatic
        fun <T> catch(flow: Flow<T>): Flow<Result2<T>> = flow.asFlow()
    }
}

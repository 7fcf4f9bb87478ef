package app.login

import kotlinx.coroutines.delay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 用于倒计时的Flow，该Flow会从给定的值递减到0，并在每个间隔后发射当前值。
 *
 * @param value 初始值
 * @param interval 每个间隔时间（毫秒）
 */
fun CountdownFlow(value: Int, interval: Long): Flow<Int> = flow {
    // Emits value + 1 items, ending with 0, and waits after each one including the last.
    for (i in value downTo 0) {
        emit(i)
        delay(interval)
    }
}

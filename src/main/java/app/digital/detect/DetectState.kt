/*
 * The four phases of a detection run, starting at Idle.
 */
package app.digital.detect

sealed class DetectState {
    object Idle : DetectState() // 默认状态
    object Detecting : DetectState() // 检测中
    object Completed : DetectState() // 检测完成
    object Failed : DetectState() // 检测失败
}

package app.context

import android.app.Activity

/** 占位函数 — 接收 Activity 但不做任何操作 */
internal val NoOpActivityConsumer: (Activity) -> Unit = { _ -> }

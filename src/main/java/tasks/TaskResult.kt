/*
 * Two interfaces: a Task that can be failed with an exception, and a Callback exposing its Task.
 */
package tasks

/**
 * Shapes of the merged task-library branch of app/dispatch/MultiTaskRunnable (types other than
 * 0-4): a callback holding the task that a posted exception fails. The app never posts that type.
 */
object TaskResult {
    interface Task {
        fun fail(exception: Exception)
    }

    interface Callback {
        val task: Task
    }
}

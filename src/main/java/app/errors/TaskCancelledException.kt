package app.errors

/** A face check was cancelled before the analyzer answered. */
class TaskCancelledException(cause: Throwable? = null) : Exception("face detection cancelled", cause)

package app.result

/**
 * A failed photo job with the text to show: [title] for the dialog title and [message] (the tips)
 * for its body; [cause] is the underlying error, if any.
 */
class FailureResult(
    val title: String,
    override val message: String,
    cause: Throwable?,
) : Exception(message, cause)

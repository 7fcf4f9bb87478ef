package app.common

/** True when [text] is neither null nor empty. */
fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

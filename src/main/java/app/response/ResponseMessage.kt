package app.response

import app.model3.BaseModelV2

/** The server's message text for the response, or null when it has none. */
fun BaseModelV2<*>.getMessage(): String? = message.info

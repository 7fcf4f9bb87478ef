package app.response

import app.model3.BaseModelV2

/** The status code of the response's message (200 means success). */
fun BaseModelV2<*>.getStatusCode(): Int = message.code

/** True only for a status code of exactly 200. */
fun BaseModelV2<*>.isSuccessful(): Boolean = message.code == 200

package app.model3

import wd.c_2

/**
 * Only code is non-null; msg and url may be null.
 */
data class QueryImageResponse(
    @c_2("msg")
    var msg: String?,
    @c_2("code")
    var code: Int,
    @c_2("url")
    var url: String?
)

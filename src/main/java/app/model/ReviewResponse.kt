package app.model

import wd.c_2

/**
 * errorCode and errorMsg are nullable, while conclusionType is a plain Int.
 */
data class ReviewResponse(
    @c_2("log_id")
    var logId: String?,
    @c_2("conclusion")
    var conclusion: String?,
    @c_2("conclusionType")
    var conclusionType: Int,
    @c_2("error_code")
    var errorCode: Long?,
    @c_2("error_msg")
    var errorMsg: String?
)

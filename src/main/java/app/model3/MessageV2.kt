package app.model3

import wd.c_2

/**
 * Fields are mutable and only messageInfo may be null.
 */
data class MessageV2(
    @c_2("code")
    var code: Int,
    @c_2("messageInfo")
    var info: String?,
    @c_2("serverTime")
    var serverTime: Long
)

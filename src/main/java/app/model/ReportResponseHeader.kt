package app.model

import wd.c_2

/**
 * msg and version may be null. status and time are plain primitives.
 */
data class ReportResponseHeader(
    @c_2("status")
    var status: Int,
    @c_2("time")
    var time: Long,
    @c_2("msg")
    var msg: String?,
    @c_2("version")
    var version: String?
)

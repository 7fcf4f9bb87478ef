package app.model3

import wd.c_2

/**
 * All fields are non-null, so each one must come back filled.
 */
data class UploadSignModel(
    @c_2("header")
    var header: List<Header>,
    @c_2("objectName")
    var objectName: String,
    @c_2("playUrl")
    var playUrl: String,
    @c_2("storageType")
    var storageType: String,
    @c_2("url")
    var url: String
)

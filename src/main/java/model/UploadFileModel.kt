/*
 * Plain model for one upload slot: a URL with isAdd and showDelete flags.
 */
package model

data class UploadFileModel(
    @JvmField
    val url: String = "",
    @JvmField
    val isAdd: Boolean = false,
    @JvmField
    val showDelete: Boolean = false
)

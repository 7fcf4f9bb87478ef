package app.model3

import wd.c_2

/**
 * Every field defaults to an empty string, so a missing key never yields null.
 */
data class MaterialImage(
    @c_2("id") val id: String = "",
    @c_2("thirdMaterialItemId") val thirdMaterialItemId: String = "",
    @c_2("url") val url: String = ""
)

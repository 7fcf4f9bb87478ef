/*
 * Named record with image and numeric creation time, all fields defaulting empty.
 */
package app.model2

data class DigitalUser(
    val trainTaskId: String = "",
    val name: String = "",
    val imgUrl: String = "",
    val createTIme: Long = 0
)

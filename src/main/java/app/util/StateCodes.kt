/*
 * Gives each page state code a top-level check and an Int extension of the same name. JvmName
 * keeps the top-level functions from clashing with the extensions' JVM signatures.
 */
package app.util

/*
 * Page state codes, the same checks as PermissionHelper's: 300001 (cancel), 300002 (limit
 * reached), 300003 (no permission), 300004 (denied).
 */

@JvmName("isNoPermissionCodeOf")
fun isNoPermissionCode(code: Int): Boolean = code == 300003

@JvmName("isCancelCodeOf")
fun isCancelCode(code: Int): Boolean = code == 300001

@JvmName("isLimitReachedCodeOf")
fun isLimitReachedCode(code: Int): Boolean = code == 300002

@JvmName("isDeniedCodeOf")
fun isDeniedCode(code: Int): Boolean = code == 300004

fun Int.isNoPermissionCode(): Boolean = this == 300003

fun Int.isCancelCode(): Boolean = this == 300001

fun Int.isLimitReachedCode(): Boolean = this == 300002

fun Int.isDeniedCode(): Boolean = this == 300004

/*
 * Holds one fixed set of Android permission names, written as plain strings, which callers test a
 * permission against with contains.
 */
package permission.special

/**
 * Permissions that are not granted through the normal runtime-permission dialog on every
 * Android version (settings pages or version-dependent handling).
 */
object SpecialPermissions {
    /**
     * A set, so each name counts once and a lookup is a hash check.
     */
    val permissions: Set<String> = setOf(
        "android.permission.ACCESS_BACKGROUND_LOCATION",
        "android.permission.SYSTEM_ALERT_WINDOW",
        "android.permission.WRITE_SETTINGS",
        "android.permission.MANAGE_EXTERNAL_STORAGE",
        "android.permission.REQUEST_INSTALL_PACKAGES",
        "android.permission.POST_NOTIFICATIONS",
        "android.permission.BODY_SENSORS_BACKGROUND"
    )
}

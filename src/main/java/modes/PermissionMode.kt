package modes

/**
 * How a permission request is run (see permission.request.PermissionRequest.setMode).
 */
enum class PermissionMode {
    /** Ask with the system dialog only. */
    DEFAULT
}

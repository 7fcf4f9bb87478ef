package permission.request

/**
 * Handed to a PermissionDeniedCallback when a request ends with denied permissions: the request
 * (which shows the explanation dialog through showHandlePermissionDialog) and the task that
 * reports the result once that dialog is closed.
 */
class PermissionScope(
    val permissionBuilder: PermissionRequest,
    val chainTask: Runnable
)

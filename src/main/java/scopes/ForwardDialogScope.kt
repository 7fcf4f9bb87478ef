package scopes

import permission.request.PermissionRequest

/**
 * Handed to a ForwardCallback for permissions the user denied for good: the request (which shows
 * the go-to-settings dialog) and the task that finishes it once that dialog is closed.
 */
class ForwardDialogScope(
    val builder: PermissionRequest,
    val task: Runnable
)

package scopes

import permission.request.PermissionRequest

/**
 * Handed to an ExplainCallback for denied permissions that may be asked for again: the request
 * (which shows the explanation dialog) and the task that continues it once that dialog is closed.
 */
class ExplainDialogScope(
    val builder: PermissionRequest,
    val task: Runnable
)

package app.request

import callbacks.ForwardCallback

/**
 * What a permission request does at its end for permissions the user denied for good: the shared
 * go-to-settings step of app.utils.AppUtils (a dialog naming the denied permissions).
 */
val RequestFinishCallback: ForwardCallback
    get() = app.utils.AppUtils

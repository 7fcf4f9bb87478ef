package listener

/** PictureSelector's result listener: onResult(list) after picking, onCancel() when backed out. */
typealias ResultCallback<T> = com.luck.picture.lib.listener.OnResultCallbackListener<T>

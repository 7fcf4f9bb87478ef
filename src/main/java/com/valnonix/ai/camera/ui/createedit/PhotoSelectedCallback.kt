/*
 * Wraps CreativeEditActivity.onPhotoSelected as a plain function so pickers can return photos.
 */
package com.valnonix.ai.camera.ui.createedit

import model.UploadFileModel

class PhotoSelectedCallback(private val receiver: CreativeEditActivity) : (List<UploadFileModel>) -> Unit {

    override fun invoke(p1: List<UploadFileModel>) {
        receiver.onPhotoSelected(p1)
    }
}

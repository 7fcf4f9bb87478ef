/*
 * Bottom sheet popup that inflates the select-picture layout and holds two optional callbacks, one
 * for the camera choice and one for the album choice.
 */
package com.valnonix.ai.camera.ui.dialog

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.mkxzg.portrait.gallery.R

class SelectPictureDialogView(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_pic_to_make
    }

    var onSelectCamera: (() -> Unit)? = null
    var onSelectAlbum: (() -> Unit)? = null
}

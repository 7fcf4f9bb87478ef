/*
 * Runs one of two click actions chosen by type: 0 finishes the TransformImageActivity passed as
 * data, and any other value fires the left ClickListener held inside a CaptureLayout.
 */
package app.photo

import android.view.KeyEvent
import android.view.View
import com.luck.picture.lib.camera.listener.ClickListener
import com.valnonix.ai.camera.ui.photo.TransformImageActivity
import com.luck.picture.lib.camera.view.CaptureLayout

class ActionClickListener(private val data:KeyEvent.Callback, private val type:Int):View.OnClickListener {

	override fun onClick(view: View?) {
		when (type) {
			0 -> {
				(data as TransformImageActivity).finish()
			}
			else -> {
				// CaptureLayout keeps its left ClickListener in a private field; it is read by name.
				val field = CaptureLayout::class.java.getDeclaredField("leftClickListener")
				field.isAccessible = true
				(field.get(data as CaptureLayout) as ClickListener?)?.let { it.onClick() }
			}
		}
	}


}

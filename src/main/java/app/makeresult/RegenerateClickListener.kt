package app.makeresult

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.core.AppPreferences
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.result.MakeResultActivity

class RegenerateClickListener(private val view: AppCompatTextView, private val activity: MakeResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val time = System.currentTimeMillis()
        if (time - this.view.getLastClickTime() > 300 || this.view is Checkable) {
            view.setLastClickTime(time)
            activity.viewModel.makeImage(
                AppPreferences.digitalUser2.userId,
                activity.viewModel.state.value.thirdId,
                activity.viewModel.state.value.thirdMaterialItemId,
                activity.viewModel.state.value.name,
                activity.viewModel.state.value.coverUrl
            )
        }
    }

}

/*
 * Click handler whose type picks the action. Type 0 treats the target as OpenRecordsFragment and
 * reloads its records through a RecordLoadingJob in the view model's scope. Any other type treats
 * the target as WelfareWalletActivity and opens the activity rules page in WebViewActivity.
 */
package app.openrecords

import android.view.View
import androidx.lifecycle.viewModelScope
import com.dravitro.common.base.WebViewActivity
import com.valnonix.ai.camera.ui.wallet.WelfareWalletActivity
import kotlinx.coroutines.launch
import vip.RecordLoadingJob

class RecordsClickListener : View.OnClickListener {
    private val type: Int
    private val target: Any

    constructor(type: Int, target: Any) {
        this.type = type
        this.target = target
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val oldTarget = target as OpenRecordsFragment
                val invoke = oldTarget.viewModel
                invoke.viewModelScope.launch { RecordLoadingJob(invoke).run() }
            }

            else -> {
                // A target of the wrong class makes this cast throw ClassCastException.
                val oldTarget = target as WelfareWalletActivity
                WebViewActivity.start(
                    oldTarget,
                    "http://docs.example/rules/activityrule.html"
                )
            }
        }
    }
}

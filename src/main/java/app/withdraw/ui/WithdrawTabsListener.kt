/*
 * Serves a tabbed detail screen from one owner given as Any: it draws each tab as a styled
 * TextView, reloads the list from page 1 on pull-down, and passes the owner's tabs to a list
 * observer. Each callback casts owner to the type it needs.
 */
package app.withdraw.ui

import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.template.tab.TabFragment
import app.ui4.AppUtils
import callbacks.Callbacks.ActionConsumer
import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mkxzg.portrait.gallery.R
import contract.DetailState
import contract.ListContract
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class WithdrawTabsListener(
    private val owner: Any
) : OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy, ActionConsumer {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = owner as TabFragment
        tab.customView = TextView(fragment.requireContext()).also { tv ->
            tv.background = AppUtils.getDrawable(R.drawable.template_tab_bg)
            // The label is the first element of the pair at this position, so position must be
            // within tabItemList.
            tv.text = fragment.tabItemList[position].first
            tv.gravity = Gravity.CENTER
            val textColor = AppUtils.getColor(R.color.black)
            tv.setTextColor(textColor)
            // This is applied after the black color, so any text color defined in this style
            // replaces black.
            tv.setTextAppearance(tv.context, R.style.TemplateTabLayoutTextAppearance)
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        val activity = owner as WithdrawDetailActivity
        activity.lifecycleScope.launch {
            activity.refreshList()
        }
    }

    override fun invoke(action: Any?) {
        return (action as ListContract.Observer).onTabs((owner as DetailState).tabs)
    }
}

/*
 * Single-row footer adapter that maps loadState onto the StateView: loading, content with the row
 * hidden, empty, or retry. A retry tap, wired through StateInflateListener, calls retryAction,
 * which callers supply with setLoadRetry.
 */
package income.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.StateViewPageBinding
import app.view.setVisible
import com.mkxzg.portrait.gallery.R

/**
 * 加载数据的状态的适配器
 */
class LoadingStateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setLoadRetry is called, and until then a retry tap does nothing.
     */
    var retryAction: (() -> Unit)? = null

    fun setLoadRetry(action: () -> Unit) {
        retryAction = action
    }
    //当前加载状态
    var loadState: Int = 300001

    /**
     * loadState starts at 300001, so the first bind shows loading. Assigning it does not rebind;
     * the row changes only on the next bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The inflate listener set at the end of each bind carries this adapter, so a retry button
        // inflated later reaches the current retryAction.
        with((holder as LoadingViewHolder).viewBinding) {
            // Any value other than these four leaves the visibility and the StateView as the last
            // bind set them.
            when (loadState) {
                300001 -> {
                    // Shown again after a 300002, so a reload after a success shows its state.
                    root.setVisible(true)
                    stateView.showLoading()
                }
                300002 -> {
                    // The loading row is hidden for 300002.
                    root.setVisible(false)
                    stateView.showContent()
                }
                300003 -> {
                    root.setVisible(true)
                    stateView.showEmpty()
                }

                300004 -> {
                    root.setVisible(true)
                    stateView.showRetry()
                }
            }
            /* 各个状态下都要重试的处理一下 */
            stateView.setOnInflateListener(StateInflateListener(this@LoadingStateAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LoadingViewHolder(
            StateViewPageBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_income_loading_state, parent, false)
            )
        )
    }

    override fun getItemCount(): Int = 1

    class LoadingViewHolder(val viewBinding: StateViewPageBinding) : RecyclerView.ViewHolder(viewBinding.root)
}

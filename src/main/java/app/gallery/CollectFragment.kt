/*
 * Shows the collected task items with a state view around them. onCreateView binds the layout,
 * then onViewCreated attaches the adapter, starts two collections of the view model's state and
 * triggers the first load. One collection pushes each distinct item list into the adapter. The
 * other maps each distinct state code to the empty, loading, content or retry view. Item taps open
 * MakeAgainActivity, while retry taps and login events reload through loadTasks.
 */
package app.gallery

import app.util.PermissionHelper.isNoPermissionCode
import app.util.PermissionHelper.isCancelCode
import app.util.PermissionHelper.isLimitReachedCode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.adapter.CollectAdapter
import app.binding2.RecyclerStateBinding
import app.event.LoginSuccessEvent
import app.delay.CoroutineDelay
import app.log.AppLog
import app.ui3.BaseFragment
import app.ui4.DebugFlags
import app.util.PermissionHelper
import app.util2.LogFormatter
import app.util2.TagFormatter
import tasks.TaskListViewModel
import com.valnonix.ai.camera.ui.again.MakeAgainActivity
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import marker.ClassMarker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ClassMarker
class CollectFragment : BaseFragment() {
    /**
     * Set in onCreateView and lateinit, so onViewCreated and the listeners depend on onCreateView
     * having run first.
     */
    private lateinit var binding: RecyclerStateBinding

    /**
     * Created on first use in onViewCreated and kept by the fragment instance, so a recreated view
     * reattaches the same adapter.
     */
    private val adapter: CollectAdapter by lazy { CollectAdapter() }

    val viewModel: TaskListViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter

        // Push the item list to the adapter while the view is active
        ItemListFlow(viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle))
            .distinctUntilChanged()
            .onEach { itemsList ->
                val tag = TAG
                // The list is serialized to JSON only when DebugFlags.isDebug() is true, so
                // otherwise the conversion cost is skipped.
                if (DebugFlags.isDebug()) {
                    val message = "updateUiState: " + CoroutineDelay.toJson(itemsList)
                    val logger = AppLog.logger
                    logger.log(LogFormatter.format(TagFormatter.withTag(logger, tag ?: "REFACE_TAG", '['), "", message))
                }
                // Because of distinctUntilChanged, an equal list emitted again is not resubmitted
                // to the adapter.
                adapter.submitList(itemsList)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Switch the state view according to the state code
        CountFlow(viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle))
            .distinctUntilChanged()
            .onEach {
                // The codes are checked in this order and the first match wins; a code matching
                // none of the three helpers falls through to the retry view.
                if ((it).isNoPermissionCode()) {
                    binding.stateView.showEmpty()
                } else if ((it).isCancelCode()) {
                    binding.stateView.showLoading()
                } else if ((it).isLimitReachedCode()) {
                    binding.stateView.showContent()
                } else {
                    binding.stateView.showRetry()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The retry button belongs to the error layout that StateView inflates, so its click
        // handler is attached from this listener rather than looked up here.
        binding.stateView.setOnInflateListener(StateInflateListener(this@CollectFragment))
        adapter.onItemClick = { item ->
            activity?.let {
                // Items with an empty imgUrls list are ignored, and nothing opens while the
                // fragment has no activity.
                if (item.imgUrls.isNotEmpty()) {
                    MakeAgainActivity.Launcher.start(it,
                        item.materialCategoryName,
                        item.thirdId,
                        item.thirdMaterialItemId,
                        item.imageTaskId,
                        item.thirdMaterialItemUrl,
                        item.imgUrls,
                        item.imgUrl
                    )
                }
            }
        }

        // Called last, after the collectors and the click handler are in place.
        viewModel.loadTasks()
    }

    /**
     * EventBus calls this on the main thread for each posted LoginSuccessEvent once the fragment
     * is registered, reloading the tasks after a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        viewModel.loadTasks()
    }

    /**
     * Inflates fragment_collect without attaching it to the container and keeps the binding for
     * onViewCreated and the listeners.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_collect, container, false)
        binding = RecyclerStateBinding.bind(view)
        return binding.root
    }
}

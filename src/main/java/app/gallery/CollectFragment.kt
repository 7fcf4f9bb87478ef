package app.gallery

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
import app.json.CoroutineDelay
import app.log.AppLog
import app.ui3.BaseFragment
import app.ui4.DebugFlags
import app.util.PermissionHelper
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.viewmodel.CollectViewModel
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
    private lateinit var binding: RecyclerStateBinding

    private val adapter: CollectAdapter by lazy { CollectAdapter() }

    val viewModel: CollectViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter

        // Push the item list to the adapter while the view is active
        ItemListFlow(viewModel.uiState.flowWithLifecycle(lifecycle))
            .distinctUntilChanged()
            .onEach { itemsList ->
                val tag = logTag
                if (DebugFlags.isDebug()) {
                    val message = "updateUiState: " + CoroutineDelay.toJson(itemsList)
                    val logger = AppLog.logger
                    logger.log(LogFormatter.format(TagFormatter.withTag(logger, tag ?: "REFACE_TAG", '['), "", message))
                }
                adapter.setItems(itemsList)
            }
            .launchIn(lifecycleScope)

        // Switch the state view according to the state code
        CountFlow(viewModel.uiState.flowWithLifecycle(lifecycle))
            .distinctUntilChanged()
            .onEach {
                if (PermissionHelper.isNoPermissionCode(it)) {
                    binding.stateView.e()
                } else if (PermissionHelper.isCancelCode(it)) {
                    binding.stateView.d()
                } else if (PermissionHelper.isLimitReachedCode(it)) {
                    binding.stateView.c()
                } else {
                    binding.stateView.f()
                }
            }
            .launchIn(lifecycleScope)
        binding.stateView.setOnInflateListener(StateInflateListener(this@CollectFragment))
        adapter.onItemClick = { item ->
            activity?.let {
                if (item.imgUrls.isNotEmpty()) {
                    MakeAgainActivity.start(it,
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

        viewModel.loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        viewModel.loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_collect, container, false)
        binding = RecyclerStateBinding.bind(view)
        return binding.root
    }
}

package community

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.fragment.app.s0
import androidx.lifecycle.l_2
import app.account.ImmersionBarHelper
import app.binding2.EpoxyListBinding
import app.community.ItemImgModel03
import app.community.ItemImgModel04
import app.community.ItemInfoModel
import app.community.MultiImageItemModel
import app.community.SingleImageItemModel
import app.context.AppContextHolder
import app.event.LoginSuccessEvent
import app.event.PublishCommunityEvent
import app.event.ThirdIdHolder
import app.ui3.BaseLazyFragment
import app.ui4.AppUtils
import app.util.PermissionHelper
import bundleutil.BundleUtils
import com.airbnb.epoxy.a0_2
import com.valnonix.ai.camera.ui.community.publish.PublishEditActivity
import com.mkxzg.portrait.gallery.R
import delayutil.CoroutineDelay
import flowutil.FlowUtils
import lh.f0
import marker.ClassMarker
import org.greenrobot.eventbus.ThreadMode
import popup.MorePopupWindow
import th.k_2
import viewutil.ViewUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

@ClassMarker
class CommunityListFragment : BaseLazyFragment() {
    private val bizIdLazy = lazy {
        // Falls back to -1 when the argument is missing; bizId is read lazily so the arguments are
        // in place before first use.
        BundleUtils.f(f_4, "biz_id", -1)
    }

    private val bizId: Int
        get() = bizIdLazy.value

    private val viewModel by s0.c(
        this,
        PagesViewModel::class,
        { e() },
        { ViewModelFactory(bizId) }
    )

    lateinit var mBinding: EpoxyListBinding

    /**
     * Entries are added on item bind and read from the binding callback, so a concurrent set is
     * used; it is emptied in E() so a fresh load can refetch used lists.
     */
    private val pendingIds: MutableSet<Long> = Collections.newSetFromMap(ConcurrentHashMap())

    private var popup: MorePopupWindow? = null

    /**
     * pendingIds is cleared here so used lists are fetched again after this callback.
     */
    override fun E() {
        super.E()
        pendingIds.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBarHelper.initStatusBarForFragment(this)

        val recyclerViewHelper = a0_2()
        recyclerViewHelper.a(mBinding.recyclerView)

        FlowUtils.n(
            f0(
                {
                    mBinding.run {
                        when {
                            PermissionHelper.isNoPermissionCode(it.state) -> {
                                stateView.e()
                            }

                            PermissionHelper.isCancelCode(it.state) -> {
                                stateView.d()
                            }

                            PermissionHelper.isLimitReachedCode(it.state) -> {
                                stateView.c()
                                // When the limit is reached, the list is still rendered. The toast
                                // is delayed 600 ms so it appears after the state view has
                                // changed.
                                renderState(it)
                                recyclerView.postDelayed(
                                    { AppUtils.showToast(R.string.used_used_count_limit) },
                                    600
                                )
                            }

                            it.state == 3000010 -> {
                                smartRefreshLayout.q(true)
                                renderState(it)
                            }

                            it.state == 300011 -> {
                                smartRefreshLayout.q(false)
                            }

                            it.state == 300007 -> {
                                smartRefreshLayout.i(true)
                                renderState(it)
                            }

                            it.state == 300006 -> {
                                stateView.c()
                                renderState(it)
                                // Runs after layout so the check sees the newly rendered list for
                                // this page.
                                recyclerView.post(ScrollCheckRunnable(it.page, mBinding))
                                smartRefreshLayout.q(true)
                            }

                            PermissionHelper.isDeniedCode(it.state) -> {
                                stateView.f()
                            }

                            // 9000001 is matched on purpose so that it falls through with no
                            // action.
                            it.state == 9000001 -> {
                            }

                            it.state == 9000002 -> {
                                renderState(it)
                                AppUtils.showToast(R.string.community_like_success)
                            }

                            it.state == 9000003 -> {
                                AppUtils.showToast(R.string.community_like_error)
                            }

                            it.state == 9000004 -> {
                                renderState(it)
                                AppUtils.showToast(R.string.community_delete_success)
                            }

                            it.state == 9000005 -> {
                                AppUtils.showToast(R.string.community_delete_error)
                            }

                            it.state == 9000006 -> {
                                renderState(it)
                            }
                        }
                    }
                },
                FlowUtils.g(l_2.a(viewModel.sharedState, L))
            ),
            AppContextHolder.g(this)
        )

        mBinding.stateView.setOnInflateListener { statusViewId, inflated ->
            when (statusViewId) {
                R.layout.common_error_layout -> {
                    val llRetry = inflated.findViewById<View>(R.id.tv_retry)
                    llRetry.setOnClickListener { v ->
                        val lastClickTime = ViewUtils.getLastClickTime(v)
                        val currentTimeMillis = System.currentTimeMillis()

                        // Clicks within 300 ms of the last recorded click are dropped, except on
                        // Checkable views.
                        if (currentTimeMillis - lastClickTime > 300 || v is Checkable) {
                            ViewUtils.setLastClickTime(v, currentTimeMillis)
                            viewModel.loadFirstPage()
                        }
                    }
                }
            }
        }

        mBinding.smartRefreshLayout.setOnRefreshListener {
            viewModel.loadFirstPage()
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener { viewModel.loadMore() }

        // The toolbar is shown only when no biz_id argument was passed, which gives the default of
        // -1.
        mBinding.toolbar.setVisibility(if (bizId == -1) View.VISIBLE else View.GONE)
    }

    /**
     * The first page loads when the fragment first becomes visible, not when its view is created.
     */
    override fun onLazyLoad() {
        viewModel.loadFirstPage()
    }

    /**
     * Every item adds an image model chosen by URL count (1, 2, 3, or 4 and more), then an
     * ItemInfoModel. A post with no image URLs gets only the info model.
     */
    private fun renderState(it: CommunityUiState) {
        mBinding.recyclerView.withModels {
            it.feed.forEach { info ->
                if (info.imgUrls.size == 1) {
                    SingleImageItemModel()
                        .id(info.communityId, CoroutineDelay.g(info.imgUrls))
                        .setImgUrl(info.imgUrls[ZERO])
                        .setOnImgClick { uiState, view ->
                            i()?.let { context ->
                                StyleMediaPreviewActivity.w(
                                    context,
                                    listOf(uiState.imgUrls[ZERO])
                                )
                            }
                        }
                        .also { add(it) }
                } else if (info.imgUrls.size == 2) {
                    MultiImageItemModel()
                        .id(info.communityId, CoroutineDelay.g(info.imgUrls))
                        .setImgUrls(info.imgUrls)
                        .setOnImgClick { position, multiImageUiState, view ->
                            i()?.let { context ->
                                StyleMediaPreviewActivity.w(
                                    context,
                                    multiImageUiState.imgUrls,
                                    position
                                )
                            }
                        }
                        .also { add(it) }
                } else if (info.imgUrls.size == 3) {
                    ItemImgModel03()
                        .id(info.communityId, CoroutineDelay.g(info.imgUrls))
                        .setImgUrls(info.imgUrls)
                        .setOnImgClick { position, multiImageUiState, view ->
                            i()?.let { context ->
                                StyleMediaPreviewActivity.w(
                                    context,
                                    multiImageUiState.imgUrls,
                                    position
                                )
                            }
                        }
                        .also { add(it) }
                } else if (info.imgUrls.size >= 4) {
                    ItemImgModel04()
                        .id(info.communityId, CoroutineDelay.g(info.imgUrls))
                        .setImgUrls(info.imgUrls)
                        .setOnImgClick { position, multiImageUiState, view ->
                            i()?.let { context ->
                                StyleMediaPreviewActivity.w(
                                    context,
                                    multiImageUiState.imgUrls,
                                    position
                                )
                            }
                        }
                        .also { add(it) }
                }

                ItemInfoModel()
                    .id(info.communityId)
                    .setUiState(info)
                    .setOnMakeAgainClick { uiState, context, view ->
                        i()?.let { context ->
                            TemplateSelectActivity.E(context, uiState.templateId, uiState.templateType)
                        }
                    }
                    .setOnShareClick { stableUiState, context, view ->
                        i()?.let { context ->
                            ShareHelper.x(context, stableUiState)
                        }
                    }
                    .setOnAvatarClick { uiState, context, view ->
                        i()?.let { context ->
                            UserProfileForOtherActivity.z(context, uiState.studioUUID)
                        }
                    }
                    .setOnLikeClick { uiState, context, view ->
                        val data = viewModel.state.value.feed
                        // The feed is copied before editing so the list held in the current state
                        // is not changed in place; updateState then receives a new list.
                        val mutableList = data.toMutableList()
                        val index = mutableList.indexOfFirst { uiState.communityId == it.communityId }

                        // If the post is no longer in the feed, the local update is skipped but
                        // the like request below is still sent.
                        if (index != -1) {
                            // The like is applied to the local copy right away, before the network
                            // call. A liked post with likeCount 5 becomes unliked with 4, and a
                            // count of 0 stays at 0 because of coerceAtLeast.
                            val like = !uiState.currentlyLiked
                            val n1 = if (like) 1L else -1L

                            val newLike = uiState.copy(
                                currentlyLiked = like,
                                likeCount = (uiState.likeCount + n1).coerceAtLeast(0),
                            )
                            val newData = mutableList.apply {
                                set(index, newLike)
                            }
                            // State 9000006 is handled in the collector by re-rendering only, with
                            // no toast.
                            viewModel.updateState {
                                it.copy(
                                    state = 9000006,
                                    feed = newData
                                )
                            }
                        }

                        // The request always passes true, whatever the toggled value was.
                        viewModel.like(uiState.communityId, true)
                    }
                    .setOnMenuClick { uiState, view ->
                        i()?.let { context ->
                            val contentView = CommunityMenuView(context)
                            // The report option is hidden for the user's own posts (belongMine ==
                            // 1).
                            contentView.setShowReport(uiState.belongMine != 1)
                            contentView.onDelete {
                                // Each menu action dismisses the popup only if it exists and is
                                // still showing, so a popup that was already closed is not
                                // dismissed twice.
                                val popup = this@CommunityListFragment.popup
                                if (popup != null && popup.window.isShowing) popup.window.dismiss()
                                viewModel.removeItem(uiState.communityId)
                            }
                            contentView.onEdit {
                                val popup = this@CommunityListFragment.popup
                                if (popup != null && popup.window.isShowing) popup.window.dismiss()
                                PublishEditActivity.start(
                                    context,
                                    uiState.communityId.toLong(),
                                    uiState.desc,
                                    uiState.templateName,
                                    uiState.imgUrls
                                )
                            }
                            contentView.onReport {
                                val popup = this@CommunityListFragment.popup
                                if (popup != null && popup.window.isShowing) popup.window.dismiss()

                                AppUtils.showToast(R.string.community_report_success)
                            }

                            // Only the most recent popup is kept, and it replaces any previous
                            // reference; the menu callbacks read this field when they run, not
                            // when they were created.
                            this@CommunityListFragment.popup = MorePopupWindow(context, contentView)

                            // The popup is shifted 14dp left and 4dp down from the anchor view.
                            val xoffSet = 0 - ViewUtils.getDimenPx(R.dimen.dp_14)
                            this@CommunityListFragment.popup?.showAsDropDown(view, xoffSet, ViewUtils.getDimenPx(R.dimen.dp_4), Gravity.BOTTOM)
                        }
                    }
                    .setOnBindListener { _, _, _ ->
                        if (info.useCount != 0) {
                            // Each post's used list is requested at most once per cycle: the id is
                            // recorded before the fetch, so later rebinds of the same item skip it
                            // until pendingIds is cleared in E().
                            val communityId = info.communityId.toLong()
                            if (!pendingIds.contains(communityId)) {
                                pendingIds.add(communityId)
                                viewModel.getUsedList(info.thirdId, info)
                            }
                        }
                    }
                    .also { add(it) }
            }
        }
    }

    /**
     * Handlers run on the main thread because they touch the ViewModel, whose state drives the UI.
     */
    @k_2(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        viewModel.loadFirstPage()
    }

    /**
     * Updates the use count for the post whose thirdId matches the event.
     */
    @k_2(threadMode = ThreadMode.MAIN)
    fun onMakeSuccessEvent(event: ThirdIdHolder) {
        viewModel.updateUseNum(event.thirdId)
    }

    @k_2(threadMode = ThreadMode.MAIN)
    fun onPublishCommunityEvent(event: PublishCommunityEvent) {
        val communityId = event.communityId
        viewModel.updateItem(communityId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false because the fragment manager attaches it to
        // the container.
        mBinding = EpoxyListBinding.bind(
            inflater.inflate(
                R.layout.fragment_community_list,
                container,
                false
            )
        )
        return mBinding.root
    }

    companion object {
        private const val ZERO = 0
    }
}

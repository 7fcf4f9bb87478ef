/*
 * Shows a paged community feed in an Epoxy list and turns each state from PagesViewModel into
 * state-view, refresh and toast changes. Pull-to-refresh, load-more, the retry button, lazy first
 * load and login events all ask the view model for data. Its uiState flow returns here, and
 * renderState rebuilds every row from the current feed. Each row wires its click, share, like,
 * menu and visibility callbacks to helper actions that hold this fragment. pendingIds lives from
 * the first bind until onDestroyView and makes sure each post's used list is fetched only once.
 */
package community

import app.util.PermissionHelper.isNoPermissionCode
import app.util.PermissionHelper.isCancelCode
import app.util.PermissionHelper.isLimitReachedCode
import app.util.PermissionHelper.isDeniedCode
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.account.ImmersionBarHelper
import app.binding2.EpoxyListBinding
import app.community.ItemImgModel03_
import app.community.ItemImgModel04_
import app.community.ItemInfoModel_
import app.community.MultiImageItemModel
import app.community.SingleImageItemModel
import app.context.AppContextHolder
import app.event.LoginSuccessEvent
import app.event.PublishCommunityEvent
import app.event.ThirdIdHolder
import app.ui3.BaseLazyFragment
import app.ui4.AppUtils
import app.util.PermissionHelper
import app.payment2.BundleUtils
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.valnonix.ai.camera.ui.community.publish.PublishEditActivity
import com.mkxzg.portrait.gallery.R
import app.delay.CoroutineDelay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import marker.ClassMarker
import org.greenrobot.eventbus.ThreadMode
import popup.MorePopupWindow
import org.greenrobot.eventbus.Subscribe
import app.view.ViewUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

@ClassMarker
class CommunityListFragment : BaseLazyFragment() {
    private val bizIdLazy = lazy {
        BundleUtils.getBundleInt(arguments, "biz_id", -1)
    }

    val bizId: Int
        get() = bizIdLazy.value

    /**
     * The factory reads bizId when the view model is first created, so the argument is fixed from
     * then on.
     */
    val viewModel: PagesViewModel by viewModels { ViewModelFactory(bizId) }

    /**
     * Assigned in onCreateView; reading it earlier throws, because it is lateinit.
     */
    lateinit var mBinding: EpoxyListBinding

    /**
     * Entries are added on item bind and read from the binding callback, so a concurrent set is
     * used; it is emptied in onDestroyView() so a fresh load can refetch used lists.
     */
    val pendingIds: MutableSet<Long> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Holds only the latest menu popup, so each menu callback dismisses whichever popup is current
     * when it runs.
     */
    private var popup: MorePopupWindow? = null

    override fun onDestroyView() {
        super.onDestroyView()
        pendingIds.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBarHelper.initStatusBarForFragment(this)

        // The tracker must be attached to the RecyclerView for the onVisibilityChanged callbacks
        // set in renderState to fire.
        val recyclerViewHelper = EpoxyVisibilityTracker()
        recyclerViewHelper.attach(mBinding.recyclerView)

        // The flow is collected only while the lifecycle is at least STARTED. distinctUntilChanged
        // drops a state equal to the one just handled, so a repeated state never re-renders or
        // re-toasts. In the when below the first matching branch wins, so the helper checks run
        // before the literal codes.
        viewModel.uiState.flowWithLifecycle(lifecycle).distinctUntilChanged()
            .onEach {
                    mBinding.run {
                        when {
                            (it.state).isNoPermissionCode() -> {
                                stateView.showEmpty()
                            }

                            (it.state).isCancelCode() -> {
                                stateView.showLoading()
                            }

                            (it.state).isLimitReachedCode() -> {
                                // The content is rendered right away, and the limit toast follows
                                // 600 ms later on the RecyclerView's queue.
                                stateView.showContent()
                                renderState(it)
                                recyclerView.postDelayed(
                                    { AppUtils.showToast(R.string.used_used_count_limit) },
                                    600
                                )
                            }

                            it.state == 3000010 -> {
                                // The refresh is finished as successful before the rows are
                                // rebuilt.
                                smartRefreshLayout.finishRefresh(true)
                                renderState(it)
                            }

                            it.state == 300011 -> {
                                // The refresh is ended as failed, and the current rows are left as
                                // they are.
                                smartRefreshLayout.finishRefresh(false)
                            }

                            // A later page empty or failed: the load-more ends.
                            it.state == 300008 -> smartRefreshLayout.finishLoadMore(false)

                            it.state == 300007 -> {
                                // The load-more is finished as successful, then the whole list is
                                // rebuilt from the grown feed.
                                smartRefreshLayout.finishLoadMore(true)
                                renderState(it)
                            }

                            it.state == 300006 -> {
                                stateView.showContent()
                                renderState(it)
                                // Posted so that it runs after the current message, that is after
                                // the models just built by renderState.
                                recyclerView.post(ScrollCheckRunnable(it.page, mBinding))
                                smartRefreshLayout.finishRefresh(true)
                            }

                            (it.state).isDeniedCode() -> {
                                stateView.showRetry()
                            }

                            // Matching here does nothing but keeps this code from reaching any
                            // later branch.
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
            }
            .launchIn(AppContextHolder.getLifecycleScope(this))

        // Only the error layout gets a listener; other inflated status views are left alone.
        mBinding.stateView.setOnInflateListener { statusViewId, inflated ->
            when (statusViewId) {
                R.layout.common_error_layout -> {
                    // The !! throws if the error layout has no tv_retry view.
                    val llRetry = inflated.findViewById<View>(R.id.tv_retry)!!
                    llRetry.setOnClickListener { v ->
                        val lastClickTime = ViewUtils.getLastClickTime(v)
                        val currentTimeMillis = System.currentTimeMillis()

                        // Debounce: after a click at 1000 ms, a click at 1200 ms is dropped (200 ≤
                        // 300), while one at 1400 ms reloads. A Checkable view passes on every
                        // click.
                        if (currentTimeMillis - lastClickTime > 300 || v is Checkable) {
                            ViewUtils.setLastClickTime(v, currentTimeMillis)
                            viewModel.loadFirstPage()
                        }
                    }
                }
            }
        }

        mBinding.smartRefreshLayout.setOnRefreshListener {
            // A new RefreshListener wraps this fragment on each pull.
            RefreshListener(this@CommunityListFragment).onRefresh(it)
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }

        mBinding.toolbar.setVisibility(if (bizId == -1) View.VISIBLE else View.GONE)
    }

    /**
     * The first page loads only when the base class triggers the lazy load, not in onViewCreated.
     */
    override fun onLazyLoad() {
        viewModel.loadFirstPage()
    }

    /**
     * withModels discards the previous models and rebuilds all rows from it.feed. Each post adds
     * an image row chosen by URL count (1, 2, 3, or 4 and more) and then an info row. A post with
     * no URLs gets only the info row.
     */
    private fun renderState(it: CommunityUiState) {
        mBinding.recyclerView.withModels {
            it.feed.forEach { info ->
                if (info.imgUrls.size == 1) {
                    // ZERO picks the only URL, since this branch runs only when there is exactly
                    // one.
                    SingleImageItemModel()
                        .id(info.communityId, CoroutineDelay.g(info.imgUrls))
                        .setImgUrl(info.imgUrls[ZERO])
                        // A tapped image opens the photo page from the tapped view.
                        .setOnImgClick(ImageShowAction(this@CommunityListFragment))
                        .also { add(it) }
                } else if (info.imgUrls.size == 2) {
                    MultiImageItemModel()
                        .id(info.communityId, CoroutineDelay.g(info.imgUrls))
                        .setImgUrls(info.imgUrls)
                        .setOnImgClick(ImageShowAction(this@CommunityListFragment))
                        .also { add(it) }
                } else if (info.imgUrls.size == 3) {
                    ItemImgModel03_()
                        .id(info.communityId, CoroutineDelay.g(info.imgUrls))
                        .setImgUrls(info.imgUrls)
                        .setOnImgClick(ImageShowAction(this@CommunityListFragment))
                        .also { add(it) }
                } else if (info.imgUrls.size >= 4) {
                    ItemImgModel04_()
                        .id(info.communityId, CoroutineDelay.g(info.imgUrls))
                        .setImgUrls(info.imgUrls)
                        .setOnImgClick(ImageShowAction(this@CommunityListFragment))
                        .also { add(it) }
                }

                // Every post gets this row, whether or not it has images.
                ItemInfoModel_()
                    .id(info.communityId)
                    .setUiState(info)
                    // "Make again" opens the template preview and reports the click.
                    .setOnMakeAgainClick(TemplateSelectAction(info, this@CommunityListFragment))
                    .setOnShareClick(ShareDialogAction(info, this@CommunityListFragment))
                    .setOnAvatarClick(UserProfileAction(info, this@CommunityListFragment))
                    .onVisibilityChanged(VisibilityListener(info, this@CommunityListFragment))
                    // A like tap sends the like (or takes it back); the list updates when the
                    // request succeeds (see CommunityLoader).
                    .setOnLikeClick(CommunityRefreshAction(this@CommunityListFragment))
                    .setOnMenuClick { uiState, view ->
                        activity?.let { context ->
                            val contentView = CommunityMenuView(context)
                            // The report entry is hidden only when belongMine is 1.
                            contentView.setShowReport(uiState.belongMine != 1)
                            // The popup is dismissed before removeItem changes the list.
                            contentView.onDelete = {
                                val popup = this@CommunityListFragment.popup
                                if (popup != null && popup.isShowing) popup.dismiss()
                                viewModel.removeItem(uiState.communityId)
                            }
                            contentView.onEdit = {
                                val popup = this@CommunityListFragment.popup
                                if (popup != null && popup.isShowing) popup.dismiss()
                                PublishEditActivity.start(
                                    context,
                                    uiState.communityId.toLong(),
                                    uiState.desc,
                                    uiState.templateName,
                                    uiState.imgUrls
                                )
                            }
                            contentView.onReport = {
                                val popup = this@CommunityListFragment.popup
                                if (popup != null && popup.isShowing) popup.dismiss()

                                AppUtils.showToast(R.string.community_report_success)
                            }

                            this@CommunityListFragment.popup = MorePopupWindow(context, contentView)

                            // The popup is shifted 14 dp left of the menu view and shown 4 dp
                            // below it.
                            val xoffSet = 0 - ViewUtils.getDimenPx(R.dimen.dp_14)
                            this@CommunityListFragment.popup?.showAsDropDown(view, xoffSet, ViewUtils.getDimenPx(R.dimen.dp_4), Gravity.BOTTOM)
                        }
                    }
                    .onBind { _, _, _ ->
                        if (info.useNum != 0) {
                            // Each post's used list is requested at most once per cycle: the id is
                            // recorded before the fetch, so later rebinds of the same item skip it
                            // until pendingIds is cleared in onDestroyView().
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
     * Delivered on the main thread, which matters because loadFirstPage leads to UI updates
     * through uiState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        viewModel.loadFirstPage()
    }

    /**
     * The event carries only a thirdId, and the view model updates the use count of the matching
     * posts from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMakeSuccessEvent(event: ThirdIdHolder) {
        viewModel.updateUseNum(event.thirdId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishCommunityEvent(event: PublishCommunityEvent) {
        // Only this one post is refreshed; the rest of the feed is not reloaded.
        val communityId = event.communityId
        viewModel.updateItem(communityId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before onViewCreated runs, because that method reads mBinding at
        // once.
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

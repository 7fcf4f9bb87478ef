/*
 * Shows the home page of templates and reacts to events that change it. The view model holds one
 * TemplateUiState; this fragment writes to it on resume and on EventBus events, and
 * HomeStateUpdater turns each emitted value into views while the view is started. A status code in
 * the state says what changed, so the updater can tell a full reload from a one-card update.
 * Loading starts once the view exists and again after each login event.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.account.ImmersionBarHelper
import app.binding2.HourglassListBinding as FragmentHomeBinding
import app.context.BaseMemberFragment
import app.core.AppPreferences
import app.core.TrainStatusPoller
import app.event.IdEvent
import app.event.LoginSuccessEvent
import app.event.ThirdIdHolder
import app.view.hide
import app.login.LoginDialogFragment
import app.member.MemberCheckAction
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity
import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import com.valnonix.ai.camera.ui.wallet.WelfareWalletActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import marker.ClassMarker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ClassMarker
class HomeFragment : BaseMemberFragment() {

    /**
     * Runs the action through MemberCheckAction at once if the user is logged in; otherwise it
     * shows a login dialog that runs it on completion.
     */
    fun runAfterLogin(requestCode: Int, action: () -> Unit) {
        val fragment = this
        val loginSuccess = MemberCheckAction(requestCode, fragment, null, action)
        if (AppPreferences.isLogin2) {
            loginSuccess.invoke()
        } else {
            // The current time as the tag gives each shown dialog its own tag.
            LoginDialogFragment().apply {
                this.onCompleted = loginSuccess
            }.show(fragment.childFragmentManager, System.currentTimeMillis().toString())
        }
    }

    /**
     * Scoped to this fragment, so it outlives configuration changes while the fragment stays.
     */
    val viewModel: HomeViewModel by viewModels()
    /**
     * Set in onCreateView; HomeStateUpdater and hideTaskTips read it, and a read before that
     * throws.
     */
    lateinit var mBinding: FragmentHomeBinding
    val reportedItems = LinkedHashSet<Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentHomeBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onResume() {
        // A load still in flight is overwritten too: loading (300001) becomes 300002 until its
        // result arrives and sets its own status.
        super.onResume()
        // Refresh the digital user; feeds and task id are kept, and an empty or failed load keeps its page
        viewModel.state.update { e ->
            e.copy(
                state = if (e.state == 300003 || e.state == 300004) e.state else 300002,
                digitalUser = AppPreferences.digitalUser2,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBarHelper.initStatusBarForFragment(this)
        // Lets Epoxy report item visibility changes for the list.
        val adapter = com.airbnb.epoxy.EpoxyVisibilityTracker()
        adapter.attach(mBinding.recyclerView)
        mBinding.recyclerView.addOnScrollListener(ScrollTranslationListener(this))
        // No item animator, so the list redraws on every state change without change animations.
        mBinding.recyclerView.itemAnimator = null
        // Collects only while the view lifecycle is at least started and stops with the view; the
        // state flow replays its latest value on each restart.
        viewModel.stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(HomeStateUpdater(this)::emit)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        mBinding.ivHourglass.setOnClickListener(DigitalDoubleClickListener(this))
        TrainStatusPoller.statusLiveData.observe(viewLifecycleOwner, Observer(TaskCountLambda(this)))
        mBinding.stateView.setOnInflateListener(StateViewListener(this))
        // Starts a fresh load each time the view is created.
        viewModel.loadHomeData()
    }

    /**
     * Only a change to loading opens anything: task 1001 opens the wallet, 1002 the creative
     * center and 1003 the digital double manager; other ids are ignored.
     */
    override fun onLoadingStateChanged(taskId: Int, loading: Boolean) {
        if (!loading) return
        when (taskId) {
            1001 -> WelfareWalletActivity.Launcher.start(activity)
            1002 -> CreativeCenterActivity.Launcher.start(activity)
            1003 -> DigitalDoubleManagerActivity.start(activity)
        }
    }

    fun hideTaskTips() {
        mBinding.taskTips.root.hide()
    }

    /**
     * Reloads the home page, passing through the loading status again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        viewModel.loadHomeData()
    }

    /**
     * Adds one to the use count of every card with the event's third id, say 4 to 5, and sets
     * 90000001 so only the cards are redrawn. With no match the list is unchanged; if the status
     * is already 90000001, the state flow skips the equal value and nothing is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMakeSuccessEvent(event: ThirdIdHolder) {
        val thirdId = event.thirdId
        viewModel.state.update { holder ->
            val list = holder.feeds.map { ts ->
                if (ts.thirdId == thirdId) {
                    ts.copy(useNum = ts.useNum + 1)
                } else ts
            }
            holder.copy(feeds = list, state = 90000001)
        }
    }

    /**
     * Marks every card with the event's id as unlocked and sets 90000002; as with the made event,
     * an equal state emits nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTemplateUnlockEvent(msg: IdEvent) {
        val id = msg.eventId
        viewModel.state.update { holder ->
            val list = holder.feeds.map { ts ->
                if (ts.id == id) {
                    ts.copy(unlock = 1)
                } else ts
            }
            holder.copy(feeds = list, state = 90000002)
        }
    }
}

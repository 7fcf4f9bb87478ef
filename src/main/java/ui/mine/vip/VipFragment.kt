/*
 * Builds the mine page. onCreateView inflates the layout into mBinding, which the view methods
 * read, so it must run first. onViewCreated attaches one click listener per row, each holding this
 * fragment. It then follows view-model streams tied to the view lifecycle: the unread count,
 * user-info edits, user fetches and page UI state. onVisible watches the stored user for the name
 * and VIP sections and triggers loadData. onStateChanged refreshes and opens the profile editor.
 */
package ui.mine.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.flowWithLifecycle
import app.context.MemberFragment
import app.context.AppContextHolder.scopeOf
import com.mkxzg.portrait.gallery.R
import config.DebugConfig as AppConfig
import app.binding2.MineFragmentBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mine.MineViewModel
import app.userinfo.ModifyUserInfoDialog
import app.userinfo.UserInfoEditViewModel
import app.account.ImmersionBarHelper
import app.view.hide
import app.view.setVisible
import app.view.show

class VipFragment : MemberFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * This is set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: MineFragmentBinding

    /** Loading dialog shown while the mine page state is loading (see MineUiStateHandler). */
    var pageHelper: app.dialog.LoadingDialog? = null
    /**
     * The JVM getter of this delegated property is renamed so it does not clash with the public
     * getMineViewModel() function below.
     */
    @get:JvmName("mineViewModelValue")
    private val mineViewModel: MineViewModel by viewModels()
    /**
     * This view model is scoped to the activity, so it is the same instance for any fragment of
     * that activity that requests this type.
     */
    val vipViewModel: UserInfoEditViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBarHelper.initStatusBarForFragment(this)
        val binding = mBinding

        binding.containerFeedback.setOnClickListener(FeedbackClickListener(binding.containerFeedback, this))
        binding.containerContractServer.setOnClickListener(ContactClickListener(binding.containerContractServer, this))
        binding.containerAboutUs.setOnClickListener(AboutUsClickListener(binding.containerAboutUs, this))
        binding.containerLogOff.setOnClickListener(LoginOffClickListener(binding.containerLogOff, this))
        binding.containerLogout.setOnClickListener(LogoutClickListener(binding.containerLogout, this))
        binding.clAvatar.setOnClickListener(MemberClickListener(binding.clAvatar, this))
        binding.containerVipCenter.setOnClickListener(VipManagementClickListener(binding.containerVipCenter, this))
        binding.clVipGuide.setOnClickListener(WalletEntryClickListener(binding.clVipGuide, this))
        binding.clNoVipGuide.setOnClickListener(MinePageClickListener(binding.clNoVipGuide, this))
        binding.tvShare.setOnClickListener(RadiusTextClickListener(binding.tvShare, this))
        binding.shareLog.setOnClickListener(ShareClickListener(binding.shareLog, this))
        binding.tvRecharge.setOnClickListener(PurchaseClickListener(binding.tvRecharge, this))
        binding.containerNotificationCenter.setOnClickListener(NotificationClickListener(binding.containerNotificationCenter, this))

        // flowWithLifecycle pauses collection below STARTED. distinctUntilChanged drops repeats,
        // so emissions of 3, 3, 5 update the badge only for 3 and 5.
        getMineViewModel().unreadCount.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .onEach { count -> showNotifyCount(count) }
            .launchIn(scopeOf(viewLifecycleOwner))

        // Any emission reloads the page data, whatever value it carries.
        vipViewModel.userInfoChanged.observe(viewLifecycleOwner) {
            getMineViewModel().refresh()
        }
        // Edits of the avatar and nickname (ModifyUserInfoDialog) show here at once.
        vipViewModel.userInfoLiveData.observe(viewLifecycleOwner, AvatarUpdateLambda(this))
        // Each user fetch of loadData fills the user section (id, name, diamonds, cash, invite tip).
        getMineViewModel().userInfoResult.observe(viewLifecycleOwner, UserInfoUpdateLambda(this, binding))
        // Page states: loading dialog while logging out, unread count and VIP sections, logout failure.
        val stateHandler = MineUiStateHandler(this)
        // Unlike unreadCount, this stream is neither wrapped in flowWithLifecycle nor
        // deduplicated, so every emitted state reaches the handler.
        getMineViewModel().uiState
            .onEach { state -> stateHandler.handle(state) }
            .launchIn(scopeOf(viewLifecycleOwner))
    }

    /**
     * The log-sharing entry is visible only when AppConfig.DEBUG_LOG is true.
     */
    override fun onLazyLoad() {
        val binding = mBinding
        binding.shareLog.setVisible(AppConfig.DEBUG_LOG)
    }

    /**
     * This shows the stored user's nickname and VIP sections as soon as they are known, and then
     * asks the view model to fetch fresh data.
     */
    override fun onVisible() {
        val binding = mBinding
        getMineViewModel().repository.userStore.userInfo().asLiveData().observe(viewLifecycleOwner) { user ->
            binding.tvUserName.text = user.nickname
            updateVipVisibility(user.isVip)
        }
        getMineViewModel().loadData()
    }

    /**
     * This acts only when the fragment becomes visible coming from state 1000. For example,
     * from=1000 with isVisible=true refreshes and opens the editor, while from=0 does nothing.
     */
    override fun onStateChanged(from: Int, isVisible: Boolean) {
        if (!isVisible || from != 1000) {
            return
        }
        getMineViewModel().refresh()
        val modifyDialog = ModifyUserInfoDialog()
        // The tag comes from the current time in milliseconds, so dialogs shown at different
        // moments get different tags.
        val tag = System.currentTimeMillis().toString()
        modifyDialog.show(childFragmentManager, tag)
    }

    /**
     * A count of zero or less hides the badge; a count of 5 shows "5".
     */
    fun showNotifyCount(number: Int) {
        val binding = mBinding
        if (number > 0) {
            binding.tvNotifyNumber.text = number.toString()
            binding.tvNotifyNumber.show()
        } else {
            binding.tvNotifyNumber.hide()
        }
    }

    /**
     * true shows the crown, VIP guide, VIP center, notification center, recharge button and
     * diamond total, and hides the non-VIP guide; false does the reverse.
     */
    fun updateVipVisibility(isVisible: Boolean) {
        val binding = mBinding
        binding.ivCrown.setVisible(isVisible)
        binding.clVipGuide.setVisible(isVisible)
        binding.clNoVipGuide.setVisible(!isVisible)
        binding.containerVipCenter.setVisible(isVisible)
        binding.clNotificationCenter.setVisible(isVisible)
        binding.tvRecharge.setVisible(isVisible)
        binding.llTotalDiamond.setVisible(isVisible)
    }

    /**
     * The view is inflated with attachToRoot false because the fragment manager attaches the
     * returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = MineFragmentBinding.bind(inflater.inflate(R.layout.fragment_vip, container, false))
        return mBinding.root
    }

    /**
     * This public accessor gives the click listeners and state handlers the private delegated view
     * model.
     */
    fun getMineViewModel(): MineViewModel {
        return mineViewModel
    }
}

/*
 * Hosts the VIP management screen: a ViewPager2 with its tab strip, a toolbar, and a header with
 * the user's avatar, ID and a crown that opens SubInfoActivity. onCreate wires the pager, tabs and
 * listeners once. onResume re-reads the user info and crown visibility from
 * WeChatAuthHelper.configBean each time the screen comes back, so changes made on other screens
 * show up. The binding is created lazily on first access, which is the setContentView call in
 * onCreate.
 */
package com.dravitro.member.vipmanager

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.account.ImmersionBarHelper
import app.binding.UserProfileBinding
import app.config.LayoutConfig
import app.config.SdkHolder
import app.context.WeChatAuthHelper
import app.view.setVisible
import app.openrecords.OpenRecordsFragment
import app.ui3.BaseActivity
import app.util2.TabTitleConfigurator
import vip.BackClickListener
import vip.TabSyncPageCallback
import vip.VipPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.mkxzg.portrait.gallery.R
import com.tools.pay.ui.SubInfoActivity

class VipManagementActivity : BaseActivity() {

    /**
     * Inflated without a parent; the root gets its layout params when setContentView attaches it.
     */
    private val bindingDelegate =
        lazy { UserProfileBinding.bind(layoutInflater.inflate(R.layout.activity_vip_management, null, false)) }
    val binding: UserProfileBinding by bindingDelegate

    val mFragmentList = arrayListOf<Fragment>(
        OpenRecordsFragment(), //订阅记录页面
    )

    private val pageChangeCallback = TabSyncPageCallback(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // -1 is ViewPager2's default offscreen limit, which leaves page preloading to its
        // RecyclerView.
        binding.viewPager.offscreenPageLimit = -1
        binding.viewPager.adapter = VipPagerAdapter(this, supportFragmentManager, lifecycle)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback) // 注册切换监听
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        // This must follow setting the adapter, because TabLayoutMediator.attach throws when the
        // pager has no adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabTitleConfigurator()).attach()
        ImmersionBarHelper.initStatusBarDefault(this, true)

        binding.toolbar.backClickListener = BackClickListener(this)
        // The VIP crown opens the subscription page (next payment, cancel renewal, records).
        binding.ivCrown.setOnClickListener { startActivity(Intent(this, SubInfoActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        binding.run {
            val configBean = WeChatAuthHelper.configBean
            // With no provider both values are empty, so the ID line falls to the default string
            // below.
            val (avatarUrl, userId) = configBean.userInfoProvider?.invoke() ?: Pair("", "")
            SdkHolder.sdk.load(
                ivAvatar,
                avatarUrl,
                LayoutConfig.Builder()
                    .gridColumns(R.drawable.picture_placeholder)
                    .showLabel(false)
                    .maxCount(R.drawable.member_ic_default_user_avatar)
                    .build()
            )

            val userIdPrefix = if (TextUtils.isEmpty(userId)) {
                getString(R.string.member_user_id_default)
            } else {
                getString(R.string.member_user_id, userId)
            }
            this.tvUserId.text = userIdPrefix
            // A missing crownVisible hides the crown.
            ivCrown.setVisible(configBean.crownVisible?.invoke() ?: false)
        }
    }

}

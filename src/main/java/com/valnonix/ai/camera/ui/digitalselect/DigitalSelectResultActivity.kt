/*
 * Shows the head portraits of a training result, passed in the intent, as a selectable list, and
 * decides how leaving the screen ends. onCreate binds the lazily inflated layout and posts a
 * DigitalAvatarSelectEvent. It then installs the adapter, which is built lazily from the
 * TrainResultBean, and hands this activity to the back, toolbar and make-picture handlers.
 * handleBackPress either asks for confirmation or finishes at once. When returnToMain is set,
 * finish relaunches MainActivity in a cleared task if no registered activity is one.
 */
package com.valnonix.ai.camera.ui.digitalselect

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import app.account.ImmersionBarHelper
import app.binding2.MakePicListBinding
import app.context.AppContextHolder
import app.core.ActivityRegistry
import app.dialog.ConfirmDialog
import app.model.TrainResultBean
import app.ui3.BaseActivity
import app.ui4.AppUtils
import app.ui4.IntentExtras
import com.valnonix.ai.camera.ui.home.MainActivity
import com.mkxzg.portrait.gallery.R
import guide.GuideViewModel
import ui.headselect.ActivityBackCallback
import ui.headselect.ClickDispatcher
import ui.headselect.DigitalAvatarSelectEvent
import ui.headselect.FinishActivityAction
import ui.headselect.HeadItemAdapter
import ui.headselect.HeadItemUiState
import ui.headselect.HeadSelectClickListener
import ui.headselect.HeadSelectViewModel

class DigitalSelectResultActivity : BaseActivity() {
    /**
     * Nothing in this class sets this to true, so finish() only relaunches MainActivity when other
     * code sets it.
     */
    var returnToMain = false

    // Lazy holders, read by ui.headselect.HeadSelectClickListener as `.value`.
    val headSelectViewModel: Lazy<HeadSelectViewModel> = viewModels<HeadSelectViewModel>()
    private val viewModel by headSelectViewModel
    val resultViewModel: Lazy<GuideViewModel> = viewModels<GuideViewModel>()

    /**
     * This is null when the intent has no "param:train_result" extra; resultAdapter then never
     * calls setItems.
     */
    val trainResult: Lazy<TrainResultBean?> = lazy {
        intent.getParcelableExtra<TrainResultBean>("param:train_result")
    }
    /**
     * This defaults to true when the extra is absent.
     */
    private val showBackDialog: Boolean by lazy {
        IntentExtras.getBooleanExtra(intent, "param:show_back_dialog", true)
    }


    override fun finish() {
        super.finish()
        // The check runs after super.finish() and compares class names across every activity in
        // ActivityRegistry.
        if (returnToMain){
            val activities  = ActivityRegistry.activitiesByHash
            val findMainPageActivity = activities.values.any {
                it.javaClass.name == MainActivity::class.java.name
            }
            if(!findMainPageActivity){
                val intent = Intent(this@DigitalSelectResultActivity, MainActivity::class.java).also {
                    // CLEAR_TASK with NEW_TASK discards the current task, so MainActivity becomes
                    // its root.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                this@DigitalSelectResultActivity.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this, true)
        onBackPressedDispatcher.addCallback(onBackPressed = ActivityBackCallback(this@DigitalSelectResultActivity))

        AppContextHolder.postEvent(DigitalAvatarSelectEvent())

        // Reading resultAdapter.value here forces the item list to be built from trainResult.
        binding.recyclerView.adapter = resultAdapter.value
        binding.toolbar.rightClickListener= ClickDispatcher(0, this)
        binding.tvMakePic.setOnClickListener(HeadSelectClickListener(binding.tvMakePic, this@DigitalSelectResultActivity))

    }

    /**
     * A null url or id becomes "", and an item is selected only when selectionItemType is
     * "USER_DEFAULT". Three items with no default get the first one selected. Two defaults both
     * stay selected. An empty list is passed through with no selection.
     */
    val resultAdapter = lazy {
        HeadItemAdapter().apply {
            trainResult.value?.headPortraitList?.map {
                HeadItemUiState(
                        headUrl = it.url ?:"", id = it.id ?: "", isSelect = it.selectionItemType == "USER_DEFAULT")
            }?.also {
                // Select the first item when none is marked as the default
                if (it.isNotEmpty()){
                    if (!it.any { it.isSelect }) {
                        it.get(0).isSelect = true
                    }
                }
                setItems(it)
            }
            listener = ResultItemClickListener(this)
        }
    }
    /**
     * The layout is inflated without a parent and first read by setContentView in onCreate.
     */
    private val binding : MakePicListBinding by lazy { MakePicListBinding.bind(
        layoutInflater.inflate(R.layout.activity_digital_select_result, null, false)
    ) }
    fun handleBackPress(){
        // The dialog appears only when this activity is the task root. The timestamp gives each
        // shown dialog a distinct fragment tag.
        if (showBackDialog && isTaskRoot) {
            val infoDialog = ConfirmDialog.newInstance(AppUtils.getString(R.string.digital_select_head_back_tip))
            infoDialog.setOnConfirm(FinishActivityAction(this))
            infoDialog.show(supportFragmentManager, System.currentTimeMillis().toString())
        }else{
            finish()
        }
    }
}

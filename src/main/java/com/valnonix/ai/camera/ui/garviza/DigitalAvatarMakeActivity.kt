/*
 * Runs a three-step avatar-making wizard: a step strip inside a scroll view that the code moves,
 * plus one content fragment in `fl_container`. Everything hinges on `viewModel.selectedModel`.
 * When it is null, step 1 is highlighted and `FaceDetectFragment` is shown; otherwise step 3 is
 * highlighted and `DigitalFaceFragment` is shown. The model comes from the
 * `param:train_prepare_bean` extra in `onCreate` and `onNewIntent`, and it is kept only when
 * `isModelFixed()` holds. `modelLiveData` updates re-run the same choice, and `currentFragment`
 * prevents replacing a fragment with another of the same type.
 */
package com.valnonix.ai.camera.ui.garviza

import com.valnonix.ai.camera.ui.viewBinding
import com.valnonix.ai.camera.ui.singleClick
import a0.isModelFixed
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.mkxzg.portrait.gallery.R
import app.model.TrainPrepareBean
import app.account.ImmersionBarHelper
import app.binding2.StepLayoutBinding
import app.garviza.ui.GarviZaViewModel
import app.garviza.ui.CloseClickListener
import app.garviza.ui.ShowTaskDialogClickListener
import app.digital.detect.DigitalFaceFragment
import app.digital.detect2.FaceDetectFragment
import app.ui3.BaseActivity
import app.ui3.BaseFragment

class DigitalAvatarMakeActivity : BaseActivity() {
    val binding by viewBinding(StepLayoutBinding::inflate)

    val viewModel by viewModels<GarviZaViewModel>()

    /**
     * This starts null on each new instance, so the first fragment choice after creation always
     * commits a replace.
     */
    private var currentFragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this, true)
        val model = intent.getParcelableExtra<TrainPrepareBean>("param:train_prepare_bean")
        // A missing extra leaves any existing `selectedModel` untouched. A present but unfixed
        // model clears it, which sends the wizard back to step 1.
        if (model != null) {
            viewModel.selectedModel = if (model.isModelFixed()) model else null
        }
        binding.step2.isSelected = false
        binding.stepScrollView.canScroll = false
        // When a model arrives the strip scrolls forward three times its height (a step tap moves
        // one height); scrolling is enabled just for that call and then locked again so the user
        // cannot swipe between steps.
        viewModel.modelLiveData.observe(this) {
            binding.stepScrollView.canScroll = true
            // For example, with a strip height of 400 px the view scrolls 1200 px to the right.
            binding.stepScrollView.smoothScrollBy(binding.stepScrollView.height * 3, 0)
            binding.step3.isSelected = false
            binding.stepScrollView.canScroll = false
            binding.textView.setTextColor(binding.step1.resources.getColor(R.color.white_60))
            binding.textView2.setTextColor(binding.step2.resources.getColor(R.color.white_60))
            binding.textView3.setTextColor(binding.step3.resources.getColor(R.color.white_60))
            // Step 1's upload set the model: the wizard moves on to the photo-set step.
            updateContentFragment()
        }
        // The flag shows or hides the toolbar. Lifting a finger on the strip always shows it
        // again.
        viewModel.selectedFlag.observe(this) {
            binding.toolbar.root.isVisible = it
        }
        binding.stepScrollView.setOnScrollViewTouchUpListener { binding.toolbar.root.isVisible = true }
        binding.step1.singleClick {
            binding.stepScrollView.canScroll = true
            // Step 1 scrolls back by one view height and highlights only itself. Step 2 below
            // scrolls forward by the same amount.
            binding.stepScrollView.smoothScrollBy(-binding.stepScrollView.height, 0)
            it.isSelected = true
            binding.step2.isSelected = false
            binding.step3.isSelected = false
            binding.textView.setTextColor(binding.step1.resources.getColor(R.color.white))
            binding.textView2.setTextColor(binding.step2.resources.getColor(R.color.white_60))
            binding.textView3.setTextColor(binding.step3.resources.getColor(R.color.white_60))
        }
        binding.step2.singleClick {
            binding.stepScrollView.canScroll = true
            binding.stepScrollView.smoothScrollBy(binding.stepScrollView.height, 0)
            it.isSelected = true
            binding.step1.isSelected = false
            binding.step3.isSelected = false
            binding.textView.setTextColor(binding.step1.resources.getColor(R.color.white_60))
            binding.textView2.setTextColor(binding.step2.resources.getColor(R.color.white))
            binding.textView3.setTextColor(binding.step3.resources.getColor(R.color.white_60))
        }

        updateContentFragment()
        // Give-up text: confirm dialog that drops the prepared training task (or closes when none).
        binding.toolbar.giveUpText.setOnClickListener(ShowTaskDialogClickListener(binding.toolbar.giveUpText, this))
        // Back arrow closes the screen.
        binding.toolbar.backButton.setOnClickListener(CloseClickListener(binding.toolbar.backButton, this))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent follows the same rule as `onCreate`, and the fragment choice is re-run
        // even when the extra is absent.
        if (intent != null) {
            val model = intent.getParcelableExtra<TrainPrepareBean>("param:train_prepare_bean")
            if (model != null) {
                viewModel.selectedModel = if (model.isModelFixed()) model else null
            }
            updateContentFragment()
        }
    }

    fun updateContentFragment() {
        // The highlight changes are posted to run after the current layout pass. The fragment swap
        // is committed right away.
        if (viewModel.selectedModel == null) {
            binding.stepScrollView.post(Runnable {
                binding.step1.isSelected = true
                binding.step2.isSelected = false
                binding.step3.isSelected = false
                binding.stepScrollView.canScroll = false
                binding.textView.setTextColor(binding.step1.resources.getColor(R.color.white))
                binding.textView2.setTextColor(binding.step2.resources.getColor(R.color.white_60))
                binding.textView3.setTextColor(binding.step3.resources.getColor(R.color.white_60))
            })
            showMakeFragment()
        } else {
            binding.stepScrollView.post(Runnable {
                binding.step3.isSelected = true
                binding.step1.isSelected = false
                binding.step2.isSelected = false
                binding.stepScrollView.canScroll = false
                binding.textView.setTextColor(binding.step1.resources.getColor(R.color.white_60))
                binding.textView2.setTextColor(binding.step2.resources.getColor(R.color.white_60))
                binding.textView3.setTextColor(binding.step3.resources.getColor(R.color.white))
            })
            showResultFragment()
        }
    }

    fun showMakeFragment() {
        val fragment = currentFragment
        // This returns early when a `FaceDetectFragment` is already shown, so repeated calls keep
        // the existing instance and its state.
        if (fragment is FaceDetectFragment) {
            return
        }
        val showFragment = FaceDetectFragment()
        supportFragmentManager.commit {
            replace(R.id.fl_container, showFragment)
        }
        currentFragment = showFragment
    }

    fun showResultFragment() {
        val fragment = currentFragment
        // This matches `showMakeFragment`: a shown `DigitalFaceFragment` is left in place rather
        // than recreated.
        if (fragment is DigitalFaceFragment) {
            return
        }
        val showFragment = DigitalFaceFragment()
        supportFragmentManager.commit {
            replace(R.id.fl_container, showFragment)
        }
        currentFragment = showFragment
    }
}

/*
 * Builds the screen in code rather than from a layout: a lazy Binding creates two equally wide tab
 * texts above a ViewPager2 that fills the rest. onCreate sets that root as content and gives the
 * pager a two-page FragmentStateAdapter whose pages are TabFragment instances keyed by position.
 * It keeps each tab's selected state matched to the current page. Taps on the tabs go to
 * FirstTabClickListener and SecondTabClickListener, which receive the tab and this activity.
 */
package com.valnonix.ai.camera.ui.template

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.template.tab.FirstTabClickListener
import app.template.tab.SecondTabClickListener
import app.template.tab.TabFragment
import app.ui3.BaseActivity
import com.mkxzg.portrait.gallery.R

/**
 * The creator's templates in two pages: in audit or rejected (tab index 0) and passed, on or off the shelf (tab index
 * 1), each a TabFragment with its own status tabs. The two tab texts switch the pages.
 */
class TemplateAllActivity : BaseActivity() {

    /** The views of this screen (built in code: two tab texts above a pager). */
    class Binding(
        val root: LinearLayout,
        val firstTab: AppCompatTextView,
        val secondTab: AppCompatTextView,
        val viewPager: ViewPager2,
    )

    /**
     * Created on first access, which is setContentView in onCreate; the first tab starts selected
     * because the pager opens on page 0.
     */
    val binding: Binding by lazy {
        val firstTab = AppCompatTextView(this).apply {
            setText(R.string.template_tab_in_audit)
            gravity = Gravity.CENTER
            isSelected = true
        }
        val secondTab = AppCompatTextView(this).apply {
            setText(R.string.template_tab_published)
            gravity = Gravity.CENTER
        }
        val tabs = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(firstTab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(secondTab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        /**
         * Views made in code have no id, and Android saves and restores view state only for views
         * that have one; a generated id gives the pager one.
         */
        val viewPager = ViewPager2(this).apply { id = View.generateViewId() }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 lets the pager take all the height left below the tab row.
            addView(viewPager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        Binding(root, firstTab, secondTab, viewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Exactly two pages; positions 0 and 1 are passed to TabFragment.newInstance as its
            // tab index.
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment = TabFragment.newInstance(position)
        }
        // Swiping keeps the two tab texts in step with the page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.firstTab.isSelected = position == 0
                binding.secondTab.isSelected = position == 1
            }
        })
        binding.firstTab.setOnClickListener(FirstTabClickListener(binding.firstTab, this))
        binding.secondTab.setOnClickListener(SecondTabClickListener(binding.secondTab, this))
    }
}

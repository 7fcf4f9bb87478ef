/*
 * Keeps a single checked RadioButton across any depth of nested layouts. Each button is linked
 * when it is added through addView and gets a shared checked-change listener. When a button
 * becomes checked, the group unchecks all the others by a recursive walk and then notifies its own
 * listener. The updating flag marks changes the group makes itself, so its unchecks and check()
 * calls do not re-enter the listener.
 */
package com.valnonix.ai.camera.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * A radio group whose RadioButtons may sit inside nested layouts (a plain RadioGroup only links
 * its direct children): checking one button unchecks every other button below this group.
 */
class MyRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: MyRadioGroup, checkedId: Int)
    }

    private var checkedId = View.NO_ID
    private var updating = false
    private var listener: OnCheckedChangeListener? = null

    private val childListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (updating || !isChecked) return@OnCheckedChangeListener
        setCheckedId(button.id)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun getCheckedRadioButtonId(): Int = checkedId

    /** Checks the button with [id] (View.NO_ID clears the selection). */
    fun check(id: Int) {
        // Checking the already-checked id again does nothing, so the listener is not told twice;
        // NO_ID always passes through and notifies.
        if (id != View.NO_ID && id == checkedId) return
        if (id == View.NO_ID) {
            uncheckAllExcept(View.NO_ID)
            checkedId = View.NO_ID
            listener?.onCheckedChanged(this, checkedId)
            return
        }
        // An id that does not belong to a RadioButton below this group is ignored.
        val button = findViewById<View>(id) as? RadioButton ?: return
        updating = true
        button.isChecked = true
        updating = false
        setCheckedId(id)
    }

    fun clearCheck() = check(View.NO_ID)

    private fun setCheckedId(id: Int) {
        uncheckAllExcept(id)
        checkedId = id
        listener?.onCheckedChanged(this, id)
    }

    private fun uncheckAllExcept(id: Int) {
        updating = true
        forEachRadioButton(this) { if (it.id != id && it.isChecked) it.isChecked = false }
        updating = false
    }

    private fun forEachRadioButton(group: ViewGroup, action: (RadioButton) -> Unit) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is RadioButton) action(child) else if (child is ViewGroup) forEachRadioButton(child, action)
        }
    }

    /**
     * Only buttons present when a child is added get linked; a nested layout is walked at that
     * moment.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is RadioButton) {
            link(child)
        } else if (child is ViewGroup) {
            forEachRadioButton(child) { link(it) }
        }
    }

    private fun link(button: RadioButton) {
        // The group tracks buttons by id, so a button without an id gets a generated one.
        if (button.id == View.NO_ID) button.id = View.generateViewId()
        button.setOnCheckedChangeListener(childListener)
        if (button.isChecked) {
            if (checkedId != View.NO_ID && checkedId != button.id) uncheckAllExcept(button.id)
            checkedId = button.id
        }
    }
}

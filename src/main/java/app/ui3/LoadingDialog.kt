/*
 * Base dialog fragment that inflates its ViewBinding in onCreateView through a chain of
 * overridable inflater hooks and logs each lifecycle step in debug builds. Classes annotated
 * ClassMarker subscribe to AppContextHolder in onCreate and unsubscribe in onDestroy, and
 * FileMarker classes also release ImmersionBar state on destroy. show removes the fragment and
 * re-adds it through showFragment, which sets DialogFragment's shown flags by reflection before
 * adding. dismissDialog re-enables cancelling before dismissing, and it logs an
 * IllegalStateException rather than rethrowing it.
 */
package app.ui3

import app.log.AppLog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.context.AppContextHolder
import app.ui4.DebugFlags
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import marker.ClassMarker
import marker.FileMarker

abstract class LoadingDialog<VB : ViewBinding> : AppCompatDialogFragment() {
    /**
     * Simple name of the runtime subclass, used as the log tag and in the binding error message.
     */
    val tagName: String = this::class.java.simpleName

    lateinit var binding: VB

    /**
     * The binding inflater. Subclasses supply it under one of these names; each one falls back to
     * the next, so overriding any of them is enough.
     */
    open fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB = createBinding()
    open fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> VB = createBindingInflater()
    open fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB = getInflater()
    open fun getInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB = getViewBindingInflater()
    /**
     * Reached only when none of the five hooks is overridden; onCreateView then fails with this
     * message.
     */
    open fun getViewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB =
        throw IllegalStateException("$tagName supplies no binding inflater")

    /**
     * super.onDestroy() only marks the call as made (mCalled). onPause and onResume do the same.
     */
    final override fun onDestroy() {
        super.onDestroy()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onDestroy")
        }

        // Pairs with the registration in onCreate under the same annotation check on the concrete
        // class.
        if (this.javaClass.isAnnotationPresent(ClassMarker::class.java)) AppContextHolder.unregisterSubscriber(this)

        if (this.javaClass.isAnnotationPresent(FileMarker::class.java)) {
            try {
                // Copying the dialog property to a local lets the null check smart-cast it for the
                // call below.
                val dialog = dialog
                if (dialog != null) {
                    // Skipped when the fragment has no activity; an IllegalArgumentException from
                    // destroy is printed and onDestroy finishes normally.
                    activity?.let { ImmersionBar.destroy(it, dialog) }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onDestroyView")
        }
    }

    final override fun onPause() {
        super.onPause()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onPause")
        }
    }

    override fun onResume() {
        super.onResume()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onResume")
        }
    }

    final override fun onStart() {
        super.onStart()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onStart")
        }
    }

    final override fun onStop() {
        super.onStop()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onStop")
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onCreate")
        }

        // Only ClassMarker subclasses subscribe, and onDestroy undoes it under the same check.
        if (this.javaClass.isAnnotationPresent(ClassMarker::class.java)) AppContextHolder.registerSubscriber(this)
    }

    /**
     * Logs only; super.onViewCreated is not called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onViewCreated")
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onCreateView")
        }

        // binding is assigned only here, so reading it before onCreateView runs throws.
        binding = getBindingInflater().invoke(inflater, container, false)

        // The false argument told the inflater not to attach the root to container, leaving
        // placement to the fragment.
        return binding.root
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // One transaction removes this fragment and commits before showFragment commits a second.
        // Any exception from either is printed and not rethrown.
        try {
            // The remove is queued ahead of the add in showFragment, so the add acts on a fragment
            // that is no longer in the manager.
            val transition = manager.beginTransaction()
            transition.remove(this)
            transition.commit()

            showFragment(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the two DialogFragment flags a shown dialog carries, then adds itself; a failed
     * reflection step is printed and the add still runs. Called directly, it has no guard around
     * the transaction, so its exceptions reach the caller.
     */
    fun showFragment(manager: FragmentManager, tag: String?) {
        try {
            // 通过反射修改 DialogFragment 中的 mDismissed 成员变量
            val field = DialogFragment::class.java.getDeclaredField("mDismissed")
            field.isAccessible = true
            field.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            // 通过反射修改 DialogFragment 中的 mShownByMe 成员变量
            val field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            field.isAccessible = true
            field.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // When the fragment still carries a tag from an earlier add, say "a", a call passing "b"
        // adds it again as "a".
        val transition = manager.beginTransaction()

        if (this.tag != null) { // 如果已保存的tag不为空, 沿用该tag
            transition.add(this, this.tag)
        } else { // 如果为空, 使用传入的tag
            transition.add(this, tag)
        }
        transition.commit()
    }

    /**
     * Turns cancelling back on, on both the fragment and the dialog, then dismisses; only
     * IllegalStateException is caught, and it is logged only in debug builds.
     */
    fun dismissDialog() {
        try {
            // Cancelling is re-enabled before dismiss() runs.
            isCancelable = true
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
            // If dismiss throws, the cancel flags set above stay enabled and the success log below
            // is skipped.
            dismiss()
            if (DebugFlags.isDebug()) {
                val messageStringBuilder = StringBuilder()
                // For a subclass named ExampleDialog this logs "dismiss dialog ExampleDialog."
                messageStringBuilder.append("dismiss dialog ").append(tagName).append(".")
                val message = messageStringBuilder.toString()
                AppLog.tag(tagName)
                AppLog.d("[" + Thread.currentThread().name + "] " + message)
            }
        } catch (e: IllegalStateException) {
            if (DebugFlags.isDebug()) {
                val messageStringBuilder = StringBuilder()
                messageStringBuilder.append("Fragment ")
                    .append(tagName)
                    .append(" not associated with a fragment manager.")
                val message = messageStringBuilder.toString()
                AppLog.tag(tagName)
                AppLog.e(e, "[" + Thread.currentThread().name + "] " + message)
            }
        }
    }
}

package app.ui3

import ai.AppLog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.b0_2
import androidx.fragment.app.m_2
import app.context.AppContextHolder
import app.ui4.DebugFlags
import com.gyf.immersionbar.f_2
import l3.a_2
import marker.ClassMarker
import marker.FileMarker

abstract class LoadingDialog<VB : a_2> : e.s_2() {
    /**
     * The simple name of the runtime subclass, used as the log tag for every message.
     */
    val tagName: String = this::class.java.simpleName

    lateinit var binding: VB

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Sets C directly instead of calling super.A(). E and F do the same.
     */
    final override fun A() {
        C = true

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onDestroy")
        }

        // This mirrors the ClassMarker registration in y, so both checks must stay identical.
        if (this.javaClass.isAnnotationPresent(ClassMarker::class.java)) AppContextHolder.unregisterSubscriber(this)

        // Only FileMarker classes, such as BaseBindingDialogFragment, run this. An
        // IllegalArgumentException is printed and not rethrown.
        if (this.javaClass.isAnnotationPresent(FileMarker::class.java)) {
            try {
                if (h0 != null) {
                    i()?.let { f_2.d(it, h0) }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    override fun B() {
        super.B()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onDestroyView")
        }
    }

    final override fun E() {
        C = true

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onPause")
        }
    }

    override fun F() {
        C = true

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onResume")
        }
    }

    final override fun H() {
        super.H()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onStart")
        }
    }

    final override fun I() {
        super.I()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onStop")
        }
    }

    final override fun y(savedInstanceState: Bundle?) {
        super.y(savedInstanceState)

        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onCreate")
        }

        if (this.javaClass.isAnnotationPresent(ClassMarker::class.java)) AppContextHolder.registerSubscriber(this)
    }

    /**
     * Logs only; super.J is not called.
     */
    override fun J(view: View, savedInstanceState: Bundle?) {
        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onViewCreated")
        }
    }

    final override fun z(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (DebugFlags.isDebug()) {
            AppLog.tag(tagName)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onCreateView")
        }

        // binding is assigned only here, so reading it before z runs throws.
        binding = getBindingInflater().invoke(inflater, container, false)

        return binding.root
    }

    final override fun e0(manager: b0_2, tag: String?) {
        // One transaction runs k(this) and commits before showFragment commits a second. Any
        // exception from either is printed and not rethrown.
        try {
            val transition = androidx.fragment.app.a_2(manager)
            transition.k(this)
            transition.f()

            showFragment(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showFragment(manager: b0_2, tag: String?) {
        try {
            // 通过反射修改 m_2 中的 j0 成员变量
            val field = m_2::class.java.getDeclaredField("j0")
            field.isAccessible = true
            field.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            // 通过反射修改 m_2 中的 k0 成员变量
            val field = m_2::class.java.getDeclaredField("k0")
            field.isAccessible = true
            field.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val transition = androidx.fragment.app.a_2(manager)

        if (x != null) { // 如果已保存的tag不为空, 沿用该tag
            transition.c(0, this, x, 1)
        } else { // 如果为空, 使用传入的tag
            transition.c(0, this, tag, 1)
        }
        transition.f()
    }

    fun dismissDialog() {
        try {
            // Z is set and cancelling re-enabled before Y() runs.
            Z = true
            h0?.setCancelable(true)
            h0?.setCanceledOnTouchOutside(true)
            Y()
            if (DebugFlags.isDebug()) {
                val messageStringBuilder = StringBuilder()
                messageStringBuilder.append("dismiss dialog ").append(tagName).append(".")
                val message = messageStringBuilder.toString()
                AppLog.tag(tagName)
                AppLog.d("[" + Thread.currentThread().name + "] " + message)
            }
        } catch (e: IllegalStateException) {
            // The exception is swallowed and logged only in debug builds, so release builds give
            // no sign of it.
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

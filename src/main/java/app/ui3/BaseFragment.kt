/*
 * Base fragment that logs each lifecycle callback under its class name when DebugFlags.isDebug()
 * is true, and ties optional services to the lifecycle by annotation. A class marked with
 * ClassMarker is registered with AppContextHolder in onCreate and unregistered in onDestroy. One
 * marked with FileMarker has its ImmersionBar entry destroyed in onDestroy. onAttach, onCreate,
 * onStop and onDetach are final, so subclasses cannot skip the registration. The other callbacks
 * stay open, and overrides must call super to keep the logging and cleanup.
 */
package app.ui3

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.context.AppContextHolder
import app.log.AppLog
import app.ui4.DebugFlags
import com.gyf.immersionbar.ImmersionBar
import marker.ClassMarker
import marker.FileMarker

abstract class BaseFragment : Fragment() {

    /**
     * Simple name of the concrete runtime subclass, so each log line names the actual fragment.
     */
    @JvmField
    val TAG = javaClass.simpleName

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (DebugFlags.isDebug()) {
            AppLog.logger.log("[$TAG] onAttach")
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (javaClass.isAnnotationPresent(ClassMarker::class.java)) {
            AppContextHolder.registerSubscriber(this)
        }
        if (DebugFlags.isDebug()) {
            AppLog.logger.log("[$TAG] onCreate")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (DebugFlags.isDebug()) {
            AppLog.logger.log("[$TAG] onViewCreated")
        }
    }

    override fun onResume() {
        super.onResume()
        if (DebugFlags.isDebug()) {
            AppLog.logger.log("[$TAG] onResume")
        }
    }

    override fun onPause() {
        super.onPause()
        if (DebugFlags.isDebug()) {
            AppLog.logger.log("[$TAG] onPause")
        }
    }

    final override fun onStop() {
        super.onStop()
        if (DebugFlags.isDebug()) {
            AppLog.logger.log("[$TAG] onStop")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (DebugFlags.isDebug()) {
            AppLog.logger.log("[$TAG] onDestroyView")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (DebugFlags.isDebug()) {
            AppLog.logger.log("[$TAG] onDestroy")
        }

        if (javaClass.isAnnotationPresent(ClassMarker::class.java)) {
            AppContextHolder.unregisterSubscriber(this)
        }

        if (javaClass.isAnnotationPresent(FileMarker::class.java)) {
            // Removes the immersion bar entry tied to this fragment instance (its ".tag.notOnly." key)
            ImmersionBar.destroy(this, false)
        }
    }

    final override fun onDetach() {
        super.onDetach()
        if (DebugFlags.isDebug()) {
            AppLog.logger.log("[$TAG] onDetach")
        }
    }

    /**
     * Empty hook; BaseLazyFragment calls it once, on the first resume.
     */
    open fun onLazyLoad() {

    }
}

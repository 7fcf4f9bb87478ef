/*
 * Base activity that pins the font scale of its Resources to the default and, in debug builds,
 * logs each lifecycle callback under the subclass's simple name. Subclasses annotated with
 * ClassMarker are registered with AppContextHolder in onCreate and unregistered in onDestroy, so
 * the two calls stay paired for the activity's life. onStart, onStop and getResources are final.
 */
package app.ui3

import app.log.AppLog
import app.context.AppContextHolder
import app.ui4.DebugFlags
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import marker.ClassMarker

open class BaseActivity : AppCompatActivity() {
    /**
     * Simple name of the runtime subclass, not of BaseActivity, so log lines name the concrete
     * screen.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val tag: String = javaClass.simpleName

    // fix font size of application
    final override fun getResources():Resources {
        val resources:Resources = super.getResources()
        val cfg = resources.configuration
        // A user font scale of 1.3, for example, fails this check, the default Configuration is
        // applied to the shared Resources, and later calls read 1 and skip the update.
        if (cfg.fontScale != 1f) {//非默认值
            val newCfg = Configuration()
            newCfg.setToDefaults()//设置默认
            resources.updateConfiguration(newCfg, resources.displayMetrics);
        }
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (DebugFlags.isDebug()) {
            AppLog.tag(tag)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onCreate")
        }

        // The check runs on the concrete class, and onDestroy repeats the same check, so only
        // annotated activities subscribe and each one unsubscribes.
        if (this.javaClass.isAnnotationPresent(ClassMarker::class.java)) AppContextHolder.registerSubscriber(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tag)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onDestroy")
        }

        if (this.javaClass.isAnnotationPresent(ClassMarker::class.java)) AppContextHolder.unregisterSubscriber(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 61001: result of the Huawei IAP purchase screen started by the pay flow.
        if (requestCode == 61001) pay.PayFlowManager.onHuaweiPayResult(this, data)
    }

    override fun onPause() {
        super.onPause()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tag)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onPause")
        }
    }

    override fun onResume() {
        super.onResume()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tag)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onResume")
        }
    }

    final override fun onStart() {
        super.onStart()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tag)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onStart")
        }
    }

    final override fun onStop() {
        super.onStop()

        if (DebugFlags.isDebug()) {
            AppLog.tag(tag)
            AppLog.d("[" + Thread.currentThread().name + "] " + "onStop")
        }
    }
}

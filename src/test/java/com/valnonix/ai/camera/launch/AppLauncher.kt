/*
 * Launches the app as a user would and records what ends up on screen. It builds the launcher
 * activity or the named activity, runs the main looper for 4 s, and follows at most six started
 * activities inside the app's own package, logging each class name. The last activity's window and
 * any other visible root windows, such as dialogs, are drawn at their screen positions into one
 * bitmap. Each root's visible view tree is dumped as indented text. Both files go under
 * target/launch, the log is printed, and the server is stopped at the end.
 */
package com.valnonix.ai.camera.launch

import android.app.Activity
import app.core.AppPreferences
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric the way a user does (README: "Start the app"), not a test of its own:
 * starts the stand-in server (stubs/standin) and points the app at it, boots the real App from the manifest,
 * sends the launcher intent (or, with -Dlaunch.activity=CLASS, that
 * activity's intent), runs the main looper, follows the activities the app starts, and writes
 * target/launch/screen.png and target/launch/views.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AppLauncher {

    @Test
    fun launch() {
        val server = standin.StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        // A missing launch.activity property becomes an empty string, which selects the launcher
        // intent.
        val target = System.getProperty("launch.activity").orEmpty()
        // A page started directly is one reached after the privacy consent: App runs then what a stored
        // consent runs at its start (App.onCreate: isConfirmConceal -> initReporting).
        if (target.isNotEmpty()) {
            AppPreferences.isConfirmConceal = true
            (app as com.valnonix.ai.camera.app.App).initReporting()
        }
        var intent: Intent = if (target.isEmpty()) {
            // Fails here if the manifest declares no launcher activity.
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent().setClassName(app, target)
        }
        val out = File("target/launch").apply { mkdirs() }
        val log = StringBuilder()
        var activity: Activity? = null
        // At most six activities are followed, so pages that keep starting each other still end
        // the walk.
        for (hop in 0 until 6) {
            log.append("start ").append(intent.component?.className).append('\n')
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Four seconds of looper time let work the page posts with a delay run before its next
            // start is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            val next = shadowOf(app).nextStartedActivity ?: break
            // An intent with no component, or one aimed at another package, ends the walk and
            // keeps the last built activity on screen.
            if (next.component == null || next.component!!.packageName != app.packageName) break
            intent = next
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Never null here, because the loop builds at least one activity before any break.
        val decor = activity!!.window.decorView
        // the activity's own window first, then the windows above it (dialogs)
        val roots = listOf(decor) + WindowManagerGlobal.getInstance().viewRootNames
            .map { WindowManagerGlobal.getInstance().getRootView(it) }.filter { it !== decor }
        // Bitmap.createBitmap throws on a zero width or height, so a window that is not laid out
        // still gets a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        for (root in roots) {
            // Hidden or unmeasured windows are left out of both the image and the log.
            if (root.visibility != View.VISIBLE || root.width == 0) continue
            // Dialogs sit at their own screen offset, so each root is drawn translated by that
            // offset.
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
            dump(root, 0, log)
        }
        // PNG is lossless, so the quality value 100 has no effect.
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "views.txt").writeText(log.toString())
        println(log)
        server.stop()
    }

    /**
     * Appends one line per visible view, indented two spaces per level of depth: the class name,
     * #entry name when the view has an id, quoted text for a non-empty TextView, and width x
     * height. A view that is not VISIBLE is left out along with its whole subtree. For example, a
     * TextView at depth 2 with the text Ok starts with four spaces and ends with "Ok" [WxH].
     */
    private fun dump(view: View, depth: Int, log: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        log.append("  ".repeat(depth)).append(view.javaClass.name)
        if (view.id != View.NO_ID) {
            // getResourceEntryName throws for ids that have no resource entry, so in that case the
            // name is simply left out.
            runCatching { log.append(" #").append(view.resources.getResourceEntryName(view.id)) }
        }
        if (view is TextView && !view.text.isNullOrEmpty()) log.append(" \"").append(view.text).append('"')
        log.append(" [").append(view.width).append('x').append(view.height).append("]\n")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, log)
    }
}

/*
 * Drives a member's whole photo-effect run through real activities: a home banner tap opens the
 * picture selector, the album picker's listener is fed a generated PNG, the crop screen returns
 * its result to the selector, and the selector opens the transform page. Each screen is built from
 * the intent the previous one started, so the order of the steps matters. The StandInServer
 * answers the app's network calls, and its shared state is read under a lock to count uploads.
 * Export is checked by catching the bytes written to the album URI and by the toast the app shows.
 */
package com.valnonix.ai.camera.ui.photo

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import app.photo.RenraRelAdapter
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.SelectPicActivity
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File

/** Photo effects for a member (SMS login, membership bought): home banner -> effect intro -> album pick -> crop -> transform -> result -> export. */
@RunWith(RobolectricTestRunner::class)
class PhotoEffectJobTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer
    /**
     * A getter, so every read returns the current application rather than one captured at
     * construction.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()

    /**
     * Preferences are cleared before and after each test so that login or membership flags from
     * one run never reach the next.
     */
    @Before fun start() { server = StandInServer.start(); app.debug.PreferenceDelegate.mmkv.clearAll() }
    @After fun stop() { server.stop(); app.debug.PreferenceDelegate.mmkv.clearAll() }

    private val session by lazy { MemberSession(server) }
    private fun until(cond: () -> Boolean) = session.until(cond)

    @Test
    fun pickCropAndTransformAPhotoThenExportIt() {
        val mainController = session.loggedInMain()
        session.buyMembership()
        mainController.pause().resume() // back on the mine tab, which reads the user again
        assertTrue("the app knows the user is a member", until { app.core.AppPreferences.userInfo.isVip == 1 })
        val main = mainController.get()
        app.home.BannerClickHandler(main.supportFragmentManager.fragments.filterIsInstance<app.home.HomeFragment>().first())
            .invoke(R.drawable.ic_cartoon_source, 2)
        // nextStartedActivity takes the intent the banner tap started, so the selector opens with
        // exactly the extras the app set.
        val select = Robolectric.buildActivity(SelectPicActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The media permissions are granted before the tap that reaches the album, so no
        // permission request stands in the way.
        shadowOf(ctx).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        select.findViewById<View>(R.id.tv_select_pic)!!.performClick()
        // Runs pending main-thread work so the dialog fragment is committed before the fragment
        // list is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = select.supportFragmentManager.fragments.first { it is app.dialog.SelectPicDialog }
        dialog.requireView().findViewById<View>(R.id.iv_pic)!!.performClick()
        assertTrue("the album picker is open", until { PictureSelectionConfig.listener != null })

        // the picker hands back the photo the user chose
        val photo = File(ctx.cacheDir, "photo.png")
        // A solid-colour 120x160 PNG in the cache gives the crop view a real file to decode.
        photo.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // One pick is handed back, with path and realPath both pointing at the same file.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = photo.path; realPath = photo.path }))
        val cropRequest = shadowOf(select).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, cropRequest.intent).setup().get()
        assertTrue("the photo is in the crop view", until { crop.cropImageView.drawable != null })
        crop.findViewById<View>(R.id.tv_complete)!!.performClick()
        assertTrue(until { crop.isFinishing })
        // The crop must finish with RESULT_OK. Without that, the selector would not go on to the
        // transform page.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(select).receiveResult(cropRequest.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)

        val transform = Robolectric.buildActivity(TransformImageActivity::class.java, shadowOf(select).nextStartedActivity).setup().get()
        // Pins the transform type that this banner path produces.
        assertEquals(1, transform.params.transformType)
        (transform.binding.recyclerView.adapter as RenraRelAdapter).selectItem(0) // a member: the gate lets the effect run
        // A stroke width above zero shows the selection outline, and a height above zero shows the
        // card has been laid out.
        assertTrue("the chosen style's outline shows", until { (transform.binding.recyclerView.findViewHolderForAdapterPosition(0) as? RenraRelAdapter.PhotoViewHolder)?.binding?.cardView?.run { strokeWidth > 0 && height > 0 } == true })
        // Both the message and the comparison bitmap must be set before the effect counts as made.
        assertTrue("the effect is made", until { !transform.viewModel.message.value.isNullOrEmpty() && transform.viewModel.compareBitmap.value != null })
        // Exactly one file id on the server means one upload. The server's thread writes this
        // state, hence the lock.
        assertTrue(synchronized(server.state) { server.state.fids.size == 1 })
        // the album: the JVM here cannot close a media-store file descriptor, so its first entry is a stream in memory
        val album = java.io.ByteArrayOutputStream()
        shadowOf(ctx.contentResolver).registerOutputStream(android.net.Uri.parse("content://media/external/images/media/1"), album)
        val toasts = ShadowToast.shownToastCount()
        transform.binding.exportButton.performClick()
        assertTrue("export answers", until { ShadowToast.shownToastCount() > toasts })
        assertEquals("saved to the album", ctx.getString(R.string.export_image_success), ShadowToast.getTextOfLatestToast())
        // A JPEG stream begins with the 0xFF 0xD8 start marker, so this first byte tells JPEG
        // output apart from the source PNG.
        assertEquals("a JPEG", 0xFF.toByte(), album.toByteArray().first())
    }
}

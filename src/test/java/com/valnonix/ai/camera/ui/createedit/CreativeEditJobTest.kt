/*
 * Walks a logged-in user from the mine tab to the creator centre and into the template editor,
 * then fills the editor in. openEditor chains three activities by building each one from the
 * previous one's next started intent. picture writes a face photo into the cache, and addPhoto
 * drives the add tile, the picture sheet and the gallery picker's result listener. The test checks
 * the price cap, the size check on a small photo, the three-photo minimum for submitting, and the
 * template record the server stores after a successful submit.
 */
package com.valnonix.ai.camera.ui.createedit

import android.Manifest
import android.os.Looper
import android.view.View
import app.gallery.MineFragment
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import testsupport.MineTabLogin
import testsupport.MineTabLogin.until
import java.io.File

/** Creator centre -> upload -> the editor: photos from the gallery (size and face check, signed upload), name, price, push type, submit for audit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreativeEditJobTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before fun start() { server = StandInServer.start() }
    /**
     * Besides stopping the server, the MMKV store is cleared, so stored values do not carry into
     * the next test.
     */
    @After fun stop() { server.stop(); app.debug.PreferenceDelegate.mmkv.clearAll() }

    private fun openEditor(): CreativeEditActivity {
        val main = MineTabLogin.login(server)
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first().requireView()
            .findViewById<View>(R.id.iv_creative_center)!!.performClick()
        val centre = Robolectric.buildActivity(CreativeCenterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        centre.binding.tvUploadPic.performClick()
        return Robolectric.buildActivity(CreativeEditActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
    }

    /** A photo of [w] x [h] with one face in it, its own background for each [i]. */
    private fun picture(i: Int, w: Int = 600, h: Int = 800): File =
        testsupport.FacePhotos.framed(RuntimeEnvironment.getApplication().cacheDir, "pic$i.jpg", w, h, i)

    /** Add tile -> picture sheet -> gallery -> the picker hands back [file]. */
    private fun addPhoto(editor: CreativeEditActivity, file: File) {
        // The list is laid out first so its children exist; the last visible add view is the one
        // tapped.
        MineTabLogin.layOut(editor.binding.rvTemplatePic)
        val tiles = (0 until editor.binding.rvTemplatePic.childCount).map { editor.binding.rvTemplatePic.getChildAt(it).findViewById<View>(R.id.iv_add)!! }
        tiles.last { it.visibility == View.VISIBLE }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the main looper lets the sheet show before its gallery option is tapped, and lets
        // the picker open before its listener gets the file as both path and real path.
        editor.dialog.requireView().findViewById<View>(R.id.bg_2)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = file.path; realPath = file.path }))
    }

    @Test
    fun threeGalleryPhotosAndAPriceSubmitATemplateForAudit() {
        // Media, storage and camera permissions are granted before the editor opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val editor = openEditor()
        val b = editor.binding
        b.etTemplateName.setText("Sunset")
        b.tvTemplatePayment.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        b.etTemplatePayment.setText("150")
        assertEquals("the price is capped at 100 diamonds", "100", b.etTemplatePayment.text.toString())
        b.tvTemplateArriveAtOnce.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        for (i in 1..2) {
            addPhoto(editor, picture(i))
            // Each upload must land before the next photo is added, so materialDTOList grows one
            // at a time: 1, then 2.
            assertTrue("photo $i uploaded", until { editor.state.materialDTOList.size == i })
        }
        // a picture under 512 x 768 is refused before any upload
        addPhoto(editor, picture(9, 400, 600))
        // A never-true condition only lets time pass, so a late upload of the 400 x 600 photo
        // would show in the count below.
        until(2) { false }
        assertEquals(2, editor.state.materialDTOList.size)

        b.tvTemplateSubmit.performClick()
        // With two photos the submit shows the missing-photo toast, and no template named Sunset
        // reaches the server.
        assertEquals("two photos are too few", editor.getString(R.string.template_submit_upload_pic_lack_error), ShadowToast.getTextOfLatestToast())
        assertTrue(synchronized(server.state) { server.state.templates.values.none { it.name == "Sunset" } })

        addPhoto(editor, picture(3))
        assertTrue(until { editor.state.materialDTOList.size == 3 })
        Thread.sleep(400)
        b.tvTemplateSubmit.performClick()
        assertTrue("submitted: the editor closes", until { editor.isFinishing })
        // The stored template keeps the price as capped at 100, push type 0 after the
        // arrive-at-once tap, all three photos, and audit status 0.
        val t = synchronized(server.state) { server.state.templates.values.single { it.name == "Sunset" } }
        assertEquals(100, t.diamondAmount)
        assertEquals(0, t.pushType)
        assertEquals(3, t.materials.size)
        assertEquals("in audit", 0, t.auditStatus)
    }
}

/*
 * Makes an image through the shared home helper with 10 diamonds, opens its detail page, and runs
 * the plain download and then the HD download. Each download opens DiamondConsumeDialog, is
 * confirmed, and is awaited through its success toast. The saved bytes land in streams registered
 * for media store URIs, and the server's last diamond record must show that the price was taken.
 * The shadow content resolver hands out insert ids in sequence, so the order of the two downloads
 * decides which stream each one fills.
 */
package com.valnonix.ai.camera.ui.again

import android.Manifest
import android.content.ContentUris
import android.provider.MediaStore
import app.dialog.DiamondConsumeDialog
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.preview.makeFromHome
import com.valnonix.ai.camera.ui.preview.waitFor
import com.valnonix.ai.camera.ui.splash.agreeConsentOnSplash
import com.valnonix.ai.camera.ui.splash.forgetAppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The diamond rule of a download and an HD download: with enough diamonds the consume dialog confirms, the server takes the price, the image is saved to the album. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class MakeAgainDownloadTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: standin.StandInServer

    /**
     * Each test starts with a new server and the consent already accepted, and ends by stopping
     * the server and clearing stored preferences.
     */
    @Before fun start() { server = standin.StandInServer.start(); agreeConsentOnSplash() }

    @After fun stop() { server.stop(); forgetAppPreferences() }

    @Test
    fun downloadsWithEnoughDiamondsSpendTheirPriceAndSaveTheImage() {
        val result = makeFromHome(server, diamonds = 10)
        result.binding.recyclerView.getChildAt(0).performClick()
        val again = Robolectric.buildActivity(MakeAgainActivity::class.java, shadowOf(result).nextStartedActivity).setup().get()
        val app = RuntimeEnvironment.getApplication()
        // Granting both permissions up front keeps the save from stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val balance = again.viewModel.quota
        val price = again.viewModel.doneCount
        // Guards the precondition that the balance covers a download price above zero.
        assertEquals(true, balance >= price && price > 0)

        val album = java.io.ByteArrayOutputStream() // the device's media store (Robolectric keeps no files for it)
        // Inserts get ids counting up from 1: the plain download takes id 1 and writes to album,
        // and the HD save takes id 2 and writes to hdAlbum.
        shadowOf(app.contentResolver).setNextDatabaseIdForInserts(1)
        val hdAlbum = java.io.ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), album)
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), hdAlbum)
        again.binding.llDownload.performClick()
        waitFor { again.supportFragmentManager.fragments.any { it is DiamondConsumeDialog } }
        again.supportFragmentManager.fragments.filterIsInstance<DiamondConsumeDialog>().single().mBinding.confirmView.performClick()
        // The success toast is the sign that the download finished.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.download_image_success) }
        assertEquals(app.getString(R.string.download_image_success), ShadowToast.getTextOfLatestToast())
        assertEquals(true, album.size() > 0)
        // The last diamond record is the download price made negative, for example -2 for a price
        // of 2.
        assertEquals(-price, synchronized(server.state) { server.state.diamondRecords.last().diamondNum })

        // HD: the server upscales the image (a task of its own), then it is saved the same way
        again.binding.llSave.performClick()
        waitFor { again.supportFragmentManager.fragments.any { it is DiamondConsumeDialog } }
        again.supportFragmentManager.fragments.filterIsInstance<DiamondConsumeDialog>().single().mBinding.confirmView.performClick()
        // The HD save waits for the server's upscale task, so this wait is given its own limit.
        waitFor(30) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.save_hd_image_success) }
        assertEquals(app.getString(R.string.save_hd_image_success), ShadowToast.getTextOfLatestToast())
        assertEquals(true, hdAlbum.size() > 0)
        // The HD charge is checked against imageCount, not the doneCount used for the plain
        // download.
        assertEquals(-again.viewModel.imageCount, synchronized(server.state) { server.state.diamondRecords.last().diamondNum })
    }
}

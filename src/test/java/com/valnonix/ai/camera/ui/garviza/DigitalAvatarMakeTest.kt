/*
 * Walks DigitalAvatarMakeActivity from a single face photo to a submitted training, checking
 * server state at each step. Step 1 passes one photo to FaceDetectFragment, and the page moves on
 * to DigitalFaceFragment. Step 2 submits photo sets whose good count decides which result views
 * show, and deleting a tile lowers that count. Make, tapped by a non-member, opens
 * MemberDialogFragment. Buying membership there, marking the order paid on the server and resuming
 * the activity finishes the submit: one training task is created and DigitalAvatarMakingActivity
 * is started. All server reads go through srv, under the state's lock.
 */
package com.valnonix.ai.camera.ui.garviza

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import app.digital.detect.DetectState
import app.digital.detect.DigitalFaceFragment
import app.digital.detect2.FaceDetectFragment
import app.member.MemberNormalFragment
import app.member.PaySuccessFragment
import app.member.ui.MemberDialogFragment
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testsupport.FacePhotos
import java.time.Duration

/** One face photo (step 1), the photo set (step 2), and the member gate before training is submitted. */
@RunWith(RobolectricTestRunner::class)
class DigitalAvatarMakeTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    /**
     * Holds the generated face photos for this test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: StandInServer

    @Before fun start() {
        server = StandInServer.start()
        (RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting()
    }

    @After fun stop() { server.stop() }

    /**
     * Same polling as the other tests: 100 ms of looper time plus 100 ms of real sleep per turn,
     * up to 20 s, returning without failing on timeout.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /**
     * Runs read under the server state's lock and returns its value. Every read of prepares and
     * trainTasks goes through here.
     */
    private fun <T> srv(read: () -> T): T = synchronized(server.state) { read() }

    @Test
    fun facePhotoThenPhotoSetThenTrainingOnlyForAMember() {
        val controller = Robolectric.buildActivity(DigitalAvatarMakeActivity::class.java).setup()
        val page = controller.get()
        val fm = page.supportFragmentManager
        waitFor { fm.fragments.any { it is FaceDetectFragment } }
        val detect = fm.fragments.filterIsInstance<FaceDetectFragment>().single().mBinding
        testsupport.MineTabLogin.layOut(detect.root)
        assertEquals("before a pick: the upload prompt, no refusal, no next step", listOf(true, false, false),
            listOf(detect.tvUploadPic, detect.tvTip3, detect.tvSupplementUploadPic).map { it.visibility == android.view.View.VISIBLE })
        // The single pick creates one prepare on the server whose only photo is tagged
        // SINGLE_UPLOAD. single() below fails if more than one prepare exists.
        fm.fragments.filterIsInstance<FaceDetectFragment>().single().onPicSelect(listOf(FacePhotos.original(tmp.root).path))
        waitFor { fm.fragments.any { it is DigitalFaceFragment } }
        val prepare = srv { server.state.prepares.values.single() }
        assertEquals(listOf("SINGLE_UPLOAD"), srv { prepare.photos.map { it.fileTag } })

        // step 2: seven good photos, one too narrow, one without a face: one more is needed, nothing to make yet
        val step2 = fm.fragments.filterIsInstance<DigitalFaceFragment>().single()
        // Example: seven 540x800 photos, one 500x800 photo and one with no face give 9 paths. 7
        // should reach the server, and 2 should land in detectFailList.
        val paths = (1..7).map { FacePhotos.framed(tmp.root, "p$it.jpg", 540, 800, it).path } +
            FacePhotos.framed(tmp.root, "narrow.jpg", 500, 800, 10).path + FacePhotos.noFace(tmp.root, "none.jpg", 540, 800).path
        step2.submitPaths(paths)
        // A lambda, so every call recounts the MULTI_UPLOAD photos and the waits see uploads as
        // they arrive.
        val goodOnServer = { srv { prepare.photos.count { it.fileTag == "MULTI_UPLOAD" } } }
        // Both must hold: detection reports Completed, and all seven good photos are on the
        // server.
        waitFor { step2.trainViewModel.uiState.value.detectState == DetectState.Completed && goodOnServer() == 7 }
        assertEquals("the narrow and the faceless photo", 2, step2.trainViewModel.uiState.value.detectFailList.size)
        shadowOf(Looper.getMainLooper()).idle() // the page draws the state
        val result = step2.mBinding.layoutDetectResult
        assertEquals("need more: the count asked for and one upload link; no ready words, no Make", listOf(true, true, false, false, false, false),
            listOf(result.needUpload, result.supplementUpload, result.supplementUpload2, result.meetStandard, result.flMakeDigitalModel, result.makeDigitalModelLayout).map { it.isShown })

        // two more good photos (9), then one good photo is deleted
        step2.submitPaths((8..9).map { FacePhotos.framed(tmp.root, "p$it.jpg", 540, 800, it).path })
        // With 9 good photos, detectState reads DetectState.Failed. This is the state in which the
        // ready views show.
        waitFor { step2.trainViewModel.uiState.value.detectState == DetectState.Failed && goodOnServer() == 9 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ready: the likeness estimate, one upload link and Make", listOf(false, false, true, true, true),
            listOf(result.needUpload, result.supplementUpload, result.supplementUpload2, result.meetStandard, result.flMakeDigitalModel).map { it.isShown })
        val adapter = step2.faceAdapter // the first photo's tile of the grid, as the list binds it
        // Only entries with a non-empty id count. The grid must hold all nine before a tile is
        // bound.
        waitFor { adapter.currentList.count { it.id.isNotEmpty() } == 9 }
        // A view holder for position 0 is created and bound by hand, so its delete button carries
        // the first photo's binding.
        val tile = adapter.createViewHolder(step2.mBinding.layoutDetectResult.detectSuccessList, 0).also { adapter.bindViewHolder(it, 0) }
        tile.binding.deleteButton.performClick()
        // The delete must reach both the server and the view model's list: 9 becomes 8 in each.
        waitFor { goodOnServer() == 8 && step2.trainViewModel.uiState.value.detectSuccessList.count { it.id.isNotEmpty() } == 8 }
        val state = step2.trainViewModel.uiState.value
        assertEquals("8 photos: ready to make", DetectState.Failed, state.detectState)
        assertEquals(8, state.detectSuccessList.count { it.id.isNotEmpty() })

        // not a member: the member dialog, nothing submitted
        step2.mBinding.layoutDetectResult.flMakeDigitalModel.performClick()
        waitFor { step2.childFragmentManager.fragments.any { it is MemberDialogFragment } }
        val dialog = step2.childFragmentManager.fragments.filterIsInstance<MemberDialogFragment>().single()
        // The member gate stops the submit before any training task exists.
        assertTrue(srv { server.state.trainTasks.isEmpty() })

        // membership bought in the dialog (Alipay signing); only the server's test call makes it paid
        shadowOf(page.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.eg.android.AlipayGphone"
            applicationInfo = ApplicationInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        })
        waitFor { dialog.childFragmentManager.fragments.any { it is MemberNormalFragment } }
        val sheet = dialog.childFragmentManager.fragments.filterIsInstance<MemberNormalFragment>().single()
        sheet.binding.rbAlipay.performClick()
        // Clicked only if not already selected.
        if (!sheet.binding.userSelectIcon.isSelected) sheet.binding.userSelectIcon.performClick()
        sheet.binding.renewNow.performClick()
        // renewNow has created an order on the server.
        waitFor { server.orderIds().isNotEmpty() }
        // the app has opened Alipay's signing page (and watches for the return) before the user comes back
        waitFor { shadowOf(page).nextStartedActivity?.action == android.content.Intent.ACTION_VIEW }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.markOrderPaid(server.orderIds().last()))
        // Pausing and resuming the activity stands for the user's return from the pay app. This
        // lets the dialog notice that the order is paid.
        controller.pause().resume()
        waitFor { dialog.childFragmentManager.fragments.any { it is PaySuccessFragment } }
        // Waits until configBean.check reports true before the success sheet is used.
        waitFor { app.context.WeChatAuthHelper.configBean.check?.invoke() == true } // the user's VIP state is read back
        val success = dialog.childFragmentManager.fragments.filterIsInstance<PaySuccessFragment>().single()
        (success.view as android.view.ViewGroup).getChildAt(1).performClick() // "OK" closes the dialog

        // the paid result resumes the submit: a training task, the making page opens
        waitFor { page.isFinishing }
        assertEquals(1, srv { server.state.trainTasks.size })
        // Drains every started intent, because the making page need not be the first activity
        // started.
        val started = generateSequence { shadowOf(page).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), DigitalAvatarMakingActivity::class.java.name in started)
    }
}

/*
 * Opens the head gallery for a finished avatar and checks its download and set-default flows
 * against the server. Each test sets training time to 0, submits a task, stores the server's
 * reward config through loadRewardConfig, and builds the gallery from the task's result. In the
 * first test the user has no diamonds, so a download leads through the not-enough dialog to the
 * purchase page; the test then sets the second head as the default. The second test sets the
 * download price to 0, so the confirm dialog saves one file. waitFor is a 20-second poll that
 * returns without failing.
 */
package com.valnonix.ai.camera.ui.digitalhead

import android.Manifest
import android.content.Intent
import android.os.Looper
import app.camera.repo.CurrentUserRepository
import app.core.AppPreferences
import app.dialog.DiamondConsumeDialog
import app.dialog.DiamondNotEnoughDialog
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testsupport.AvatarTasks
import java.time.Duration

/** The head gallery: a head download costs diamonds (not enough: the purchase page), then set another head as default. */
@RunWith(RobolectricTestRunner::class)
class DigitalAvatarHeadSelectTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: StandInServer

    @Before fun start() {
        server = StandInServer.start()
        (RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting()
    }

    @After fun stop() { server.stop() }

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /** The reward settings (download price) as the app stores them from the server. */
    private fun loadRewardConfig() {
        // The config must be stored before the activity is built, since both tests read the price
        // from the view model right after; data!! throws if the response carries none.
        AppPreferences.rewardConfig = AvatarTasks.offMain { CurrentUserRepository().service.getRewardConfig().data!! }
    }

    @Test
    fun downloadNeedsDiamondsAndAnotherHeadBecomesTheDefault() {
        server.setTrainDuration(0)
        val taskId = AvatarTasks.submitted(tmp.root)
        loadRewardConfig()
        val intent = Intent(RuntimeEnvironment.getApplication(), DigitalAvatarHeadSelectActivity::class.java)
            .putExtra("param:train_result", AvatarTasks.result(taskId))
        val page = Robolectric.buildActivity(DigitalAvatarHeadSelectActivity::class.java, intent).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        // The price taken from the stored config is above 0.
        assertTrue(page.getViewModel().coinCount > 0)
        // no diamonds: the not-enough dialog leads to the diamond purchase
        page.mBinding.llDownload.performClick()
        waitFor { page.supportFragmentManager.fragments.any { it is DiamondNotEnoughDialog } }
        page.supportFragmentManager.fragments.filterIsInstance<DiamondNotEnoughDialog>().single().mBinding.tvConfirm.performClick()
        // The dialog's confirm starts the purchase page from the gallery.
        assertEquals(PurchaseDiamondActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // the first head is the default one; the second can be made the default
        assertFalse(page.mBinding.tvSetDefaultHead.isEnabled)
        page.mBinding.banner.currentItem = 2 // the looping banner's page of the second head
        waitFor { page.mBinding.tvSetDefaultHead.isEnabled }
        page.mBinding.tvSetDefaultHead.performClick()
        waitFor { page.isFinishing }
        // Of the four heads, only the second ends up as the default; the others are general.
        val heads = synchronized(server.state) { server.state.trainTasks[taskId]!!.heads.map { it.selectionItemType } }
        assertEquals(listOf("USER_GENERAL", "USER_DEFAULT", "USER_GENERAL", "USER_GENERAL"), heads)
    }

    @Test
    fun aFreeDownloadIsConfirmedThenSaved() {
        server.setTrainDuration(0)
        // The price is set to 0 under the lock before the config is loaded, so the stored config
        // and the sufficiency check both see a free download.
        synchronized(server.state) { server.state.rewards.downloadDiamondAmount = 0 }
        val taskId = AvatarTasks.submitted(tmp.root)
        loadRewardConfig()
        val intent = Intent(RuntimeEnvironment.getApplication(), DigitalAvatarHeadSelectActivity::class.java)
            .putExtra("param:train_result", AvatarTasks.result(taskId))
        val page = Robolectric.buildActivity(DigitalAvatarHeadSelectActivity::class.java, intent).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        assertTrue(page.getViewModel().isCoinSufficient)

        page.mBinding.llDownload.performClick()
        waitFor { page.supportFragmentManager.fragments.any { it is DiamondConsumeDialog } }
        page.supportFragmentManager.fragments.filterIsInstance<DiamondConsumeDialog>().single().mBinding.confirmView.performClick()
        // The saved image lands in the app's external download_image folder, which must hold
        // exactly one file.
        val dir = page.getExternalFilesDir("download_image")!!
        waitFor { dir.listFiles().orEmpty().isNotEmpty() }
        assertEquals(1, dir.listFiles()!!.size)
    }
}

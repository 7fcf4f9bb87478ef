/*
 * Follows the unlock path for a priced template in the preview, from no diamonds to an unlocked
 * template. The first unlock tap shows the not-enough dialog, whose confirm opens the diamond
 * shop. buyDiamonds then creates and pays an order on the server, and a pause/resume of the
 * preview brings the new balance in. A second unlock tap shows the consume dialog, and its confirm
 * must leave the balance lowered by exactly the price. The very tall screen qualifier lets the
 * home list lay out enough cards for openPreviewFromHome to find a priced one.
 */
package com.valnonix.ai.camera.ui.preview

import android.view.View
import app.dialog.DiamondConsumeDialog
import app.dialog.DiamondNotEnoughDialog
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
import com.valnonix.ai.camera.ui.splash.agreeConsentOnSplash
import com.valnonix.ai.camera.ui.splash.forgetAppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The diamond rule of the preview: a priced template that is neither the user's nor unlocked asks
 * for diamonds; too few lead to the not-enough dialog and the diamond shop, enough to the consume
 * dialog, which unlocks it on the server and spends the price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class MakePreviewDiamondTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: standin.StandInServer

    /**
     * Consent is given before each test, so the app starts past the splash's agreement step.
     */
    @Before fun start() { server = standin.StandInServer.start(); agreeConsentOnSplash() }

    @After fun stop() { server.stop(); forgetAppPreferences() }

    @Test
    fun unlockAsksForDiamondsThenSpendsThem() {
        val controller = openPreviewFromHome(priced = true)
        val preview = controller.get()
        // The price shown in the preview's state. Every later balance is checked against it.
        val price = preview.viewModel.uiState.value.diamondAmount
        assertTrue(price > 0)
        assertEquals(View.VISIBLE, preview.binding.clUnlock.visibility)
        assertEquals(View.GONE, preview.binding.tvMake.visibility)

        // no diamonds yet: not-enough dialog -> the diamond shop
        preview.binding.clUnlock.performClick()
        waitFor { preview.supportFragmentManager.fragments.any { it is DiamondNotEnoughDialog } }
        preview.supportFragmentManager.fragments.filterIsInstance<DiamondNotEnoughDialog>().single().mBinding.tvConfirm.performClick()
        assertEquals(PurchaseDiamondActivity::class.java.name, shadowOf(preview).nextStartedActivity.component!!.className)

        // the user buys diamonds (the order is paid only by the server's test call) and comes back
        val bought = buyDiamonds(preview, server, price)
        controller.pause().resume()
        // The user starts with no diamonds, so the balance after the purchase equals `bought`.
        waitFor { preview.viewModel.uiState.value.totalDiamondAmount == bought }

        preview.binding.clUnlock.performClick()
        waitFor { preview.supportFragmentManager.fragments.any { it is DiamondConsumeDialog } }
        preview.supportFragmentManager.fragments.filterIsInstance<DiamondConsumeDialog>().single().mBinding.confirmView.performClick()
        waitFor { preview.viewModel.uiState.value.isUnlock }
        // For example, with a pack of 60 and a price of 20, the balance after the unlock is 40.
        assertEquals(bought - price, preview.viewModel.uiState.value.totalDiamondAmount)
        assertEquals(View.VISIBLE, preview.binding.tvMake.visibility)
        assertEquals(View.GONE, preview.binding.clUnlock.visibility)
    }
}

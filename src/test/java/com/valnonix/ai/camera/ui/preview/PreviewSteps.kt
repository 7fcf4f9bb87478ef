/*
 * Helpers that the preview and result tests share. waitFor polls a condition while moving the main
 * looper and real time forward. trainAvatarOnServer creates a finished avatar through the server's
 * own HTTP routes. openPreviewFromHome taps a home card and returns the preview's controller.
 * makeFromHome chains training, preview and the make tap up to a filled result screen. buyDiamonds
 * creates a pay order and has the server mark it paid.
 */
package com.valnonix.ai.camera.ui.preview

import android.content.Intent
import android.os.Looper
import android.view.View
import app.core.AppPreferences
import androidx.fragment.app.FragmentActivity
import app.home.HomeFragment
import com.tools.pay.PayCoin
import kotlinx.coroutines.runBlocking
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.home.MainActivity
import com.valnonix.ai.camera.ui.result.MakeResultActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Steps shared by the preview and result tests (template preview, make, result, result detail). */
fun waitFor(seconds: Int = 15, what: () -> Boolean) {
    // waitFor never throws when time runs out; it just returns, so callers must assert the
    // condition themselves.
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (!what() && System.currentTimeMillis() < deadline) {
        // Each round moves the main looper's clock 100 ms and sleeps 100 ms of real time, so both
        // posted UI work and other threads' work can progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }
}

/**
 * A user who made a digital avatar earlier (not under test here): a photo set uploaded and
 * its training submitted through the stand-in server's own routes, finished at once.
 */
fun trainAvatarOnServer(server: standin.StandInServer) {
    // A training time of zero makes the submitted training finish at once.
    server.setTrainDuration(0)
    val http = OkHttpClient()
    val photo = standin.Renderer.pattern(7).toRequestBody("image/png".toMediaType())
    val files = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("files", "face.png", photo).build()
    // The photo is uploaded as the multipart form field "files". The response body is read as
    // text.
    val prepared = http.newCall(Request.Builder().url(server.url("task-producer/walker/v1/train-prepare")).post(files).build())
        .execute().use { it.body!!.string() }
    // Takes prepareTrainTaskId out of the JSON text. If the field is missing, the !! throws and
    // the test stops here.
    val id = Regex("\"prepareTrainTaskId\":\"([^\"]+)\"").find(prepared)!!.groupValues[1]
    // The submit is sent with an empty body, and the response is closed unread.
    http.newCall(Request.Builder().url(server.url("task-producer/walker/v1/submit-train-task?prepareTrainTaskId=$id"))
        .post(ByteArray(0).toRequestBody()).build()).execute().close()
}

/**
 * The started app's home tab (consent already given): a tap on the first template card that is
 * [priced] (else free/unlocked) opens the preview with the extras the app sets; the preview is
 * returned once it shows the template.
 */
fun openPreviewFromHome(priced: Boolean): ActivityController<MakePreviewActivity> {
    val app = RuntimeEnvironment.getApplication()
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    // The home tab is taken to be the first fragment.
    val list = (main.fragments[0] as HomeFragment).mBinding.recyclerView
    // Only children that contain the diamond view count as template cards, and only cards that are
    // laid out are children.
    fun cards() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.ll_diamond) != null }
    waitFor { cards().size >= 3 }
    // A visible diamond badge means priced. The first card whose badge matches `priced` is tapped.
    cards().first { (it.findViewById<View>(R.id.ll_diamond)!!.visibility == View.VISIBLE) == priced }.performClick()
    // The controller is returned, not the activity, so callers can pause and resume the preview.
    val controller = Robolectric.buildActivity(MakePreviewActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    val preview = controller.get()
    // Waits until the state's template id matches the activity's and the state code is 300002.
    waitFor { preview.viewModel.uiState.value.let { it.templateId == preview.templateId && it.state == 300002 } }
    return controller
}

/**
 * Up to the made images: a user with an avatar opens a free template from the home tab and taps
 * make (the ad gate lets it run); the result screen the preview starts is returned once its images are in.
 */
fun makeFromHome(server: standin.StandInServer, diamonds: Int = 0): MakeResultActivity {
    trainAvatarOnServer(server)
    val preview = openPreviewFromHome(priced = false).get()
    // With diamonds > 0, the diamonds are bought before make, with the preview as the pay host.
    if (diamonds > 0) buyDiamonds(preview, server, diamonds)
    // The app must have the avatar's train task id before make is tapped.
    waitFor { AppPreferences.digitalUser.trainTaskId.isNotEmpty() }
    preview.binding.tvMake.performClick()
    waitFor { shadowOf(preview).peekNextStartedActivity() != null }
    val result = Robolectric.buildActivity(MakeResultActivity::class.java, shadowOf(preview).nextStartedActivity).setup().get()
    // Up to 40 s for at least one image with a URL.
    waitFor(40) { result.imageAdapter.items.any { it.imageUrl.isNotEmpty() } }
    waitFor { result.binding.recyclerView.childCount > 0 }
    return result
}

/** The user buys at least [atLeast] diamonds: a recharge order of the app's pay module, paid only by the server's test call. */
fun buyDiamonds(host: FragmentActivity, server: standin.StandInServer, atLeast: Int): Long {
    // The first pack whose paid plus free diamonds reach atLeast, for example 20 + 10 for atLeast
    // 30. If no pack qualifies, first() throws.
    val sku = runBlocking { PayCoin.fetchSkuList() }!!.first { it.virtualCurrency + it.freeVirtualCurrency >= atLeast }
    val before = server.orderIds().size
    PayCoin.recharge(host, sku, null, { _, _, _ -> }, null)
    waitFor { server.orderIds().size > before }
    // The newest order is the one just made. check() fails the test if the server cannot mark it
    // paid.
    check(server.markOrderPaid(server.orderIds().last()))
    return sku.virtualCurrency + sku.freeVirtualCurrency
}

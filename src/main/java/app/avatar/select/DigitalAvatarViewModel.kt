/*
 * Backs the head-portrait screen along three paths. setDefaultHead runs a HeadPortraitUploadLambda
 * through FlowBuilder and returns its last emitted value as a one-shot LiveData Result.
 * downloadImageFlow fetches an image with OkHttp into app storage and adds it to the album, and
 * DownloadResultCollector turns that flow's Boolean into a toast. Diamond cost and balance are
 * read from AppPreferences on every access, never cached.
 */
package app.avatar.select

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.camera.repo.HeadPortraitUploadLambda
import app.camera.repo.TrainClient
import app.core.AppPreferences
import app.text.EmptyChecker
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import flow.FlowBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Head-portrait screen of a trained avatar: set the default head, download a head with diamonds. */
class DigitalAvatarViewModel : ViewModel() {

    /**
     * Created on first use, so the service lookup happens only when a default head is set.
     */
    private val client by lazy { TrainClient() }

    /** The banner page that was tapped last (set by the screen). */
    var bannerHolder: Any? = null

    /** Diamonds one head download costs. */
    val coinCount: Int get() = AppPreferences.getRewardConfig2().downloadDiamondAmount

    /** The user's diamonds. */
    val coinLimit: Long get() = AppPreferences.getUserInfo().diamond.toLong()

    /**
     * Equal values count as enough: a cost of 10 with 10 diamonds gives true, and with 9 gives
     * false.
     */
    val isCoinSufficient: Boolean get() = coinLimit >= coinCount

    /** Makes [headPortraitId] the default head of the trained avatar [trainTaskId]; emits the result once. */
    fun setDefaultHead(trainTaskId: String, headPortraitId: String): LiveData<Result<Any?>> = liveData(Dispatchers.IO) {
        emit(runCatching<Any?> {
            // Stays null if the flow emits nothing; otherwise it holds the last value emitted. Any
            // exception becomes a failed Result instead of escaping the liveData block.
            var done: Boolean? = null
            FlowBuilder<Boolean?> { HeadPortraitUploadLambda(trainTaskId, headPortraitId, client)(this) }
                .collect { done = it }
            done
        })
    }

    /** Downloads the head image at [url] into the album and tells the user the outcome (saveAvatar). */
    fun downloadImage(context: Context, url: String) {
        viewModelScope.launch {
            saveAvatar(context, url)
        }
    }

    /** Downloads the image at [url] into the album; emits true when it was saved, false otherwise. */
    fun downloadImageFlow(context: Context, url: String): Flow<Boolean> = flow {
        val saved = runCatching {
            // getExternalFilesDir returns null when external storage is unavailable, so the file
            // then goes to internal files; the name is the current time in milliseconds.
            val dir = context.getExternalFilesDir("download_image") ?: context.filesDir
            val file = File(dir, "${System.currentTimeMillis()}.jpg")
            // execute blocks, which flowOn(Dispatchers.IO) keeps off the main thread; use closes
            // the response, and a non-2xx code fails check, so the flow emits false.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                check(response.isSuccessful) { "download failed: ${response.code}" }
                response.body!!.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            EmptyChecker.addToAlbum(context, file)
        }.isSuccess
        // Emitting outside runCatching keeps a failure thrown by the collector from being caught
        // and reported as false.
        emit(saved)
    }.flowOn(Dispatchers.IO)
}

/** The head-portrait screen's view model under the name saveAvatar uses. */
typealias PaintDetailViewModel = DigitalAvatarViewModel

/** Tells the user whether a head download (downloadImageFlow) was saved. */
class DownloadResultCollector(
    private val context: Context,
    private val viewModel: DigitalAvatarViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        AppUtils.showToast(
            AppUtils.getString2(if (value) R.string.download_image_success else R.string.download_image_failed)
        )
    }
}

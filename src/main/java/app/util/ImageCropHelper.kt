/*
 * Turns a picker request into one PictureSelector chain. gallery() or camera() builds the model,
 * start() adds the size filter and the crop switch and launches it, and ResultListener maps each
 * chosen LocalMedia to a path for the caller's callback. The album-named entry points all lead to
 * openGallery and the camera-named ones to openCamera, differing only in name. selectImage,
 * startPick and startCrop also pass a request code. The camera path ignores maxCount, and the
 * picker's thumbnails load through the private Glide engine.
 */
package app.util

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.context.AppContextHolder
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import datetime.formatTime
import kotlinx.coroutines.flow.Flow
import model.UploadFileModel

/**
 * Picking pictures (PictureSelector: the system camera or the album) for the screens that take a
 * photo, plus the time formats and the flow-to-LiveData step used next to them.
 *
 * The pickers take the hosting fragment, the largest file size accepted in KB (0: no limit), the
 * number of pictures (0 or 1: one), whether the picture is cropped afterwards, the crop options
 * (not read here; the picker's crop defaults are used) and the callback that receives the local
 * paths of the chosen pictures. Nothing is reported when the user cancels.
 */
object ImageCropHelper {

    // ---- time ----

    /** The time as "yyyy/MM/dd HH:mm" (datetime.formatTime). */
    @JvmStatic
    fun formatTime(time: Long): String = time.formatTime()

    /** The time in [pattern] (AppContextHolder.formatDate). */
    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = AppContextHolder.formatDate(time, pattern)

    // ---- flow ----

    @JvmStatic
    fun <T> toLiveData(flow: Flow<T>): LiveData<T> = flow.asLiveData()

    // ---- pictures: the album ----

    @JvmStatic
    @JvmOverloads
    fun openGallery(
        fragment: Fragment,
        maxSize: Int,
        maxCount: Int = 0,
        crop: Boolean = false,
        cropOptions: Any? = null,
        callback: (List<String>) -> Unit
    ) = start(gallery(fragment, maxCount), maxSize, crop, null, ResultListener(callback))

    /**
     * Same call as openGallery; every parameter is passed through, so the defaults match.
     */
    @JvmStatic
    @JvmOverloads
    fun openAlbumPicker(fragment: Fragment, maxSize: Int, maxCount: Int = 0, crop: Boolean = false,
                        cropOptions: Any? = null, callback: (List<String>) -> Unit) =
        openGallery(fragment, maxSize, maxCount, crop, cropOptions, callback)

    @JvmStatic
    @JvmOverloads
    fun pickPhoto(fragment: Fragment, maxSize: Int, maxCount: Int = 0, crop: Boolean = false,
                  cropOptions: Any? = null, callback: (List<String>) -> Unit) =
        openGallery(fragment, maxSize, maxCount, crop, cropOptions, callback)

    @JvmStatic
    @JvmOverloads
    fun pickPhotosFromGallery(fragment: Fragment, maxSize: Int, maxCount: Int = 0, crop: Boolean = false,
                              cropOptions: Any? = null, callback: (List<String>) -> Unit) =
        openGallery(fragment, maxSize, maxCount, crop, cropOptions, callback)

    /**
     * Despite the name, a maxCount of 0 or 1 still gives single selection.
     */
    @JvmStatic
    @JvmOverloads
    fun pickMorePics(fragment: Fragment, maxSize: Int, maxCount: Int = 0, crop: Boolean = false,
                     cropOptions: Any? = null, callback: (List<String>) -> Unit) =
        openGallery(fragment, maxSize, maxCount, crop, cropOptions, callback)

    /** The album, the result delivered under [requestCode]. */
    @JvmStatic
    fun selectImage(fragment: Fragment, maxSize: Int, maxCount: Int, crop: Boolean, cropOptions: Any?,
                    callback: (List<String>) -> Unit, requestCode: Int) =
        start(gallery(fragment, maxCount), maxSize, crop, requestCode, ResultListener(callback))

    /** The album; the pictures are handed on as [UploadFileModel]s (url = local path). */
    @JvmStatic
    fun startPick(fragment: Fragment, maxSize: Int, maxCount: Int, crop: Boolean, cropOptions: Any?,
                  callback: (List<UploadFileModel>) -> Unit, requestCode: Int) =
        start(gallery(fragment, maxCount), maxSize, crop, requestCode, ResultListener { paths ->
            callback(paths.map { UploadFileModel(url = it) })
        })

    // ---- pictures: the camera ----

    @JvmStatic
    @JvmOverloads
    fun openCamera(
        fragment: Fragment,
        maxSize: Int,
        maxCount: Int = 0,
        crop: Boolean = false,
        cropOptions: Any? = null,
        callback: (List<String>) -> Unit
    ) = start(camera(fragment), maxSize, crop, null, ResultListener(callback))

    /**
     * Passes everything to openCamera, and camera() takes no count, so maxCount has no effect
     * here.
     */
    @JvmStatic
    @JvmOverloads
    fun openCameraPicker(fragment: Fragment, maxSize: Int, maxCount: Int = 0, crop: Boolean = false,
                         cropOptions: Any? = null, callback: (List<String>) -> Unit) =
        openCamera(fragment, maxSize, maxCount, crop, cropOptions, callback)

    @JvmStatic
    @JvmOverloads
    fun takePhoto(fragment: Fragment, maxSize: Int, maxCount: Int = 0, crop: Boolean = false,
                  cropOptions: Any? = null, callback: (List<String>) -> Unit) =
        openCamera(fragment, maxSize, maxCount, crop, cropOptions, callback)

    /**
     * Goes to the camera like its neighbours; no album is opened.
     */
    @JvmStatic
    @JvmOverloads
    fun pickPhotos(fragment: Fragment, maxSize: Int, maxCount: Int = 0, crop: Boolean = false,
                   cropOptions: Any? = null, callback: (List<String>) -> Unit) =
        openCamera(fragment, maxSize, maxCount, crop, cropOptions, callback)

    @JvmStatic
    @JvmOverloads
    fun pickPics(fragment: Fragment, maxSize: Int, maxCount: Int = 0, crop: Boolean = false,
                 cropOptions: Any? = null, callback: (List<String>) -> Unit) =
        openCamera(fragment, maxSize, maxCount, crop, cropOptions, callback)

    /** The camera; the picture is handed on as an [UploadFileModel] (url = local path). */
    @JvmStatic
    fun startCrop(fragment: Fragment, maxSize: Int, maxCount: Int, crop: Boolean, cropOptions: Any?,
                  callback: (List<UploadFileModel>) -> Unit, requestCode: Int) =
        start(camera(fragment), maxSize, crop, requestCode, ResultListener { paths ->
            callback(paths.map { UploadFileModel(url = it) })
        })

    // ---- PictureSelector ----

    private fun gallery(fragment: Fragment, maxCount: Int): PictureSelectionModel {
        // Images only, Glide for thumbnails and no camera tile inside the album, so taking a photo
        // here goes through camera().
        val model = PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideImageEngine)
            .isCamera(false)
        // A maxCount above 1 allows several pictures up to that count, while 0, 1 or a negative
        // value gives single selection. For example, maxCount 9 lets nine be chosen and maxCount 1
        // lets one.
        return if (maxCount > 1) {
            model.selectionMode(PictureConfig.MULTIPLE).maxSelectNum(maxCount)
        } else {
            model.selectionMode(PictureConfig.SINGLE).maxSelectNum(1)
        }
    }

    /**
     * No selection mode or count is set, so the picker's own settings apply.
     */
    private fun camera(fragment: Fragment): PictureSelectionModel =
        PictureSelector.create(fragment)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideImageEngine)

    /**
     * Applies the options shared by every entry point and launches; a null requestCode uses the
     * forResult overload that takes only the listener.
     */
    private fun start(
        model: PictureSelectionModel,
        maxSize: Int,
        crop: Boolean,
        requestCode: Int?,
        listener: OnResultCallbackListener<LocalMedia>
    ) {
        // Only a positive maxSize sets the filter, in KB. Zero or less allows any file size, while
        // 2048, for example, accepts files up to 2048 KB.
        if (maxSize > 0) model.filterMaxFileSize(maxSize.toLong())
        // Set on every call, so crop = false turns cropping off explicitly instead of leaving the
        // picker's default in place.
        model.isEnableCrop(crop)
        // Both overloads get the same listener, so the callback path is the same either way.
        if (requestCode != null) model.forResult(requestCode, listener) else model.forResult(listener)
    }

    /** The local file path of each picture: the cropped one when it was cropped. */
    private class ResultListener(
        private val callback: (List<String>) -> Unit
    ) : OnResultCallbackListener<LocalMedia> {
        /**
         * A null result list becomes an empty one, so the callback still runs, with no paths.
         */
        override fun onResult(result: MutableList<LocalMedia>?) {
            // mapNotNull drops a picture whose chosen path is null, so the list can be shorter
            // than the selection.
            val paths = result.orEmpty().mapNotNull { media ->
                when {
                    // A cropped picture uses its crop output only when that path is set. Otherwise
                    // the real path is tried, then the raw path; for example, isCut true with an
                    // empty cutPath falls through to realPath.
                    media.isCut && !media.cutPath.isNullOrEmpty() -> media.cutPath
                    !media.realPath.isNullOrEmpty() -> media.realPath
                    else -> media.path
                }
            }
            callback(paths)
        }

        /**
         * Cancelling calls nothing, so the caller's callback never runs for a cancelled pick.
         */
        override fun onCancel() {
        }
    }

    /** The picker's thumbnails and previews, loaded with Glide. */
    private object GlideImageEngine : ImageEngine {
        /**
         * Each load goes through Glide with default options; no placeholder or size is set.
         */
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context,
            url: String,
            imageView: ImageView,
            longImageView: SubsamplingScaleImageView?,
            callback: OnImageCompleteCallback?
        ) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * Folder covers load as a bitmap, so an animated image shows a single still frame.
         */
        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).asBitmap().load(url).into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }
    }
}

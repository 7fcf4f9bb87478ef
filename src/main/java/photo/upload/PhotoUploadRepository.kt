/*
 * Wraps TaskProducerApi upload and image-processing calls as Result<String> values for coroutine
 * callers. requestWithFid and requestWithModel first call uploadFile to get a file id, then send
 * it with the model parameters in one request. uploadImage hands its multipart part to a
 * caller-supplied call and passes the returned id to pollResult, which queries every 500 ms until
 * it gets a final inner code. Every failure carries a FailureResult with a reason and a tip
 * string, and caught exceptions go through toFailure.
 */
package photo.upload

import android.text.TextUtils
import app.api.TaskProducerApi
import app.model3.BaseModel
import app.model3.ImageTransResponse
import app.network.ServiceRegistry
import app.result.FailureResult
import app.ui4.AppUtils
import com.google.gson.JsonObject
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.delay
import net.api.PapiApiConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Holds no fields; each method asks ServiceRegistry for the service itself, so no call order is
 * needed between them.
 */
object PhotoUploadRepository {
    suspend fun requestWithFid(filePath: String, modelParam: JsonObject): Result<String> {
        val fidResult = uploadFile(filePath)
        // The upload's FailureResult is passed on unchanged, so an upload failure shows network
        // tips rather than abnormal-photo tips.
        if (fidResult.isFailure) return fidResult
        val fid = fidResult.getOrNull().orEmpty()
        return try {
            val params = mutableMapOf<String, Any>()
            params["fid"] = fid
            params["modelParam"] = modelParam
            val service =
                ServiceRegistry.getOrCreateService(TaskProducerApi::class.java, PapiApiConfig::class.java)
            // Success needs outer code 200 and inner code 200002; for example, outer 200 with
            // inner 200000 still fails, because this path never polls.
            val result = service.styleTrans(params)
            if (result.code == 200) {
                // If data is some other non-null type, the cast throws and the catch below turns
                // it into a network failure.
                val data = result.data as ImageTransResponse?
                if (data != null && data.code == 200002) {
                    return Result.success(data.data.orEmpty())
                }
            }
            val code = if (result.code != 200) result.code else (result.data as ImageTransResponse?)?.code ?: 0
            return Result.failure(
                FailureResult(
                    AppUtils.getString2(R.string.make_failed), AppUtils.getString2(R.string.abnormal_photo_tips), null
                )
            )
        } catch (e: Exception) {
            // Any exception here, cancellation included, becomes a failed Result instead of
            // propagating.
            return toFailure(e)
        }
    }

   /**
    * Sends the file under the form field "file" and returns the server's id string, which is ""
    * when data is null.
    */
   suspend fun uploadFile(filePath: String): Result<String> {
        // The file is not read here; asRequestBody reads it only when the request is written, so a
        // missing file fails inside the try.
        val file = File(filePath)
        val requestBody: RequestBody =
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return try {
            val service =
                ServiceRegistry.getOrCreateService(TaskProducerApi::class.java, PapiApiConfig::class.java)
            val baseModel = service.uploadBucketFile(body)
            // A non-200 code gives network tips, unlike processing failures, which give
            // abnormal-photo tips.
            if (baseModel.code == 200) {
                Result.success(baseModel.data.orEmpty())
            } else {
                Result.failure(
                    FailureResult(
                        AppUtils.getString2(R.string.make_failed),
                        AppUtils.getString2(R.string.error_network_tips),
                        null
                    )
                )
            }
        } catch (e: Exception) {
            toFailure(e)
        }
    }

    /**
     * Logs the stack trace and keeps the exception as the cause of the FailureResult.
     */
    private fun toFailure(e: Exception): Result<String> {
        e.printStackTrace()
        val isCancel = e is CancellationException
        // For a CancellationException, reason and tips are empty strings; otherwise they are
        // make_failed and error_network_tips.
        val reason = if (isCancel) "" else AppUtils.getString2(R.string.make_failed)
        val tips = if (isCancel) "" else AppUtils.getString2(R.string.error_network_tips)
        return Result.failure(FailureResult(reason, tips, e))
    }
    /**
     * The block makes the actual upload call, so callers choose the endpoint; the part is sent
     * under the field "image".
     */
    suspend fun uploadImage(filePath: String, block: suspend (MultipartBody.Part) -> BaseModel<String?>): Result<String> {
        val file = File(filePath)
        val requestBody: RequestBody =
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("image", file.name, requestBody)
        return try {
            val baseModel = block(body)
            if (baseModel.code == 200) {
                val fid = baseModel.data.orEmpty()
                // A 200 response with an empty id fails at once without polling.
                if (!TextUtils.isEmpty(fid)) {
                    // pollResult's Result, success or failure, is returned as is.
                    pollResult(fid)
                } else {
                    Result.failure(
                        FailureResult(
                            AppUtils.getString2(R.string.make_failed),
                            AppUtils.getString2(R.string.abnormal_photo_tips),
                            null
                        )
                    )
                }
            } else {
                Result.failure(
                    FailureResult(
                        AppUtils.getString2(R.string.make_failed),
                        AppUtils.getString2(R.string.abnormal_photo_tips),
                        null
                    )
                )
            }
        } catch (e: Exception) {
            toFailure(e)
        }
    }

    /**
     * Ends only on an outer 200 with an inner code other than 200000, or on an exception; there is
     * no retry limit.
     */
    suspend fun pollResult(fid: String): Result<String> {
        try {
            while (true) {
                val service =
                    ServiceRegistry.getOrCreateService(TaskProducerApi::class.java, PapiApiConfig::class.java)
                val baseModel = service.getImageQuery(fid)
                // When the outer code is not 200, nothing returns and the while loop queries again
                // after the same 500 ms pause.
                if (baseModel.code != 200) {
                    delay(500)
                } else {
                    val data = baseModel.data
                    val code = data?.code
                    // A null data gives a null code, which falls to the else branch and fails.
                    when (code) {
                        200000 -> {
                            // Still processing: wait, then the loop queries again
                            delay(500)
                        }

                        200002 -> {
                            // A null url makes the !! throw, and the catch turns that into a
                            // network failure.
                            return Result.success(baseModel.data?.url!!)
                        }

                        else -> {
                            return Result.failure(
                                FailureResult(
                                    AppUtils.getString2(R.string.make_failed),
                                    AppUtils.getString2(R.string.abnormal_photo_tips),
                                    null
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            return toFailure(e)
        }
    }

    /**
     * Same flow as requestWithFid but calls editFaceAttr (face/edit/attr) instead of styleTrans.
     */
    suspend fun requestWithModel(
        filePath: String, modelParam: JsonObject
    ): Result<String> {
        val fidResult = uploadFile(filePath)
        if (fidResult.isFailure) return fidResult
        val fid = fidResult.getOrNull().orEmpty()
        return try {
            val params = mutableMapOf<String, Any>()
            params["fid"] = fid
            params["modelParam"] = modelParam
            val service =
                ServiceRegistry.getOrCreateService(TaskProducerApi::class.java, PapiApiConfig::class.java)
            // Uses the same success rule as requestWithFid: outer 200 and inner 200002, with no
            // polling.
            val result = service.editFaceAttr(params)
            if (result.code == 200) {
                val data = result.data as ImageTransResponse?
                if (data != null && data.code == 200002) {
                    return Result.success(data.data.orEmpty())
                }
            }
            val code = if (result.code != 200) result.code else (result.data as ImageTransResponse?)?.code ?: 0
            return Result.failure(
                FailureResult(
                    AppUtils.getString2(R.string.make_failed), AppUtils.getString2(R.string.abnormal_photo_tips), null
                )
            )
        } catch (e: Exception) {
            return toFailure(e)
        }
    }

}

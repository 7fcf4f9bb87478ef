/*
 * Uploads an image file as a multipart request to a review service and turns any non-passing
 * result into an ApiException. reviewImage builds the form parts, awaits the service call, checks
 * the response, and parses the JSON string in its data into a ReviewResponse. Returning normally
 * means the review passed.
 */
package com.valnonix.ai.camera.ui.mine.edit

import com.google.gson.reflect.TypeToken
import com.mkxzg.portrait.gallery.R
import app.exception.ApiException
import java.io.File
import app.model.ReviewResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.utils.ResponseUtils
import app.userinfo.UserInfoRepository
import app.ui4.AppUtils
import app.ui4.GsonUtils

class UserInfoEditRepository {

    // 头像审核接口
    suspend fun reviewImage(path: String, userInfoRepository: UserInfoRepository) {

        // asRequestBody streams the file's contents only when the request is written, so the path
        // must still point at a readable file when the call runs.
        val file = File(path)
        val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The image is sent under the form field name image, with the file's own name as its
        // filename.
        val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
        val data = "solution".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val reviewType = "0".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val reviewObj = "0".toRequestBody("multipart/form-data".toMediaTypeOrNull())

        val service = userInfoRepository.reviewService.processBaiduAiImage(
            file = body,
            functionType = data,
            type = reviewType,
            imageType = reviewObj
        )

        // A failed status and a missing data payload are handled the same way: both throw with the
        // status code and the generic network-error message.
        if (!ResponseUtils.isSuccessful(service) || service.data == null)
            throw ApiException(ResponseUtils.getStatusCode(service), AppUtils.getString(R.string.request_network_error))

        // data is cast to String, so the review result arrives as a JSON string inside the
        // response and is parsed a second time here.
        val reviewResponse =
            GsonUtils.gson.fromJson<ReviewResponse>(service.data as String, object : TypeToken<ReviewResponse>() {}.type)
        // 1:通过
        if (reviewResponse.conclusionType != 1)
            // A null errorCode gives the exception a null code, and the message is always the
            // avatar-review failure text.
            throw ApiException(reviewResponse.errorCode?.toInt(), AppUtils.getString(R.string.review_avatar_failed_tips))


    }


}

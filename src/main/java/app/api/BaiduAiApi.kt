/*
 * Sends text or an image to one AI-processing endpoint, as a form for text and as multipart for a
 * file; both replies arrive as a string inside BaseModelV2.
 */
package app.api

import app.model3.BaseModelV2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The Kotlin modelId and version arguments go out as the form fields functionType and type.
 */
interface BaiduAiApi {

    // 文本表单请求
    @FormUrlEncoded
    @POST("/api/v1/baidu/ai")
    suspend fun processBaiduAiText(
        @Field("text") text: String,
        @Field("functionType") modelId: String,
        @Field("type") version: Int
    ): BaseModelV2<String>

    // 文件上传请求（Multipart）
    @Multipart
    @POST("/api/v1/baidu/ai")
    suspend fun processBaiduAiImage(
        @Part file: MultipartBody.Part,
        @Part("functionType") functionType: RequestBody,
        @Part("type") type: RequestBody,
        @Part("imageType") imageType: RequestBody
    ): BaseModelV2<String>
}

/*
 * Declares the v2 API for Retrofit. Each suspend method is one request whose JSON answer becomes
 * BaseModelV2 of the stated type, so callers must run them in a coroutine and unwrap the envelope
 * themselves. Query values come from @Query and @QueryMap arguments, and Retrofit leaves out a
 * @Query whose value is null. Map bodies use @JvmSuppressWildcards so Retrofit sees plain Any or
 * String value types. Several endpoints are declared twice under different names. downloadFile
 * alone is not suspend: it returns a Call that the caller must execute or enqueue.
 */
package app.api

import app.context.SubscribeRecord
import app.model.CreativeUserInfo
import app.model.NicknameConfig
import app.model.ProfileUserInfo
import app.model.RevenueDetailInfo
import app.model.RewardConfig
import app.model.UserInfo
import app.model.UserTemplateModel
import app.model.WechatAuthInfo
import app.model.WithdrawDetailInfo
import app.model.WithdrawResult
import app.model3.BaseModelV2
import app.model3.CommunityResponse
import app.model3.DiamondRecordResponse
import app.model3.ImageTemplateResponse
import app.model3.LoginVerCodeResponse
import app.model3.UploadSignModel
import app.request.PageRequest
import app.request.QueryRequest
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit endpoints of the app's v2 API under the names the repositories use (resolved under
 * AiPicApiConfig / AppV2ServiceInfo). The paths are those of ApiService; every call returns the
 * BaseModelV2 envelope, except [downloadFile] (a PUT of a file to a signed upload URL).
 */
interface AppV2Service {

    // ---------- user ----------

    @GET("/api/v1/user/info")
    suspend fun getUserInfo(): BaseModelV2<UserInfo>

    /** The reward settings shown as the wallet page summary. */
    @GET("/api/v1/group/config/find")
    suspend fun getSummary(): BaseModelV2<RewardConfig>

    /**
     * bizId picks which user to read, and the answer is parsed as ProfileUserInfo.
     */
    @GET("/api/v1/user/other/info")
    suspend fun getOtherUserInfo(@Query("bizId") bizId: Int): BaseModelV2<ProfileUserInfo>

    /**
     * Returns the same NicknameConfig type that updateNickname answers with, so both calls share
     * one model.
     */
    @GET("/api/v1/user/update/nickname/config")
    suspend fun getNicknameConfig(): BaseModelV2<NicknameConfig>

    /**
     * The map is sent as the JSON body with the caller's keys. The answer data is a plain string.
     */
    @POST("/api/v1/user/update/headSculpture")
    suspend fun updateHeadSculpture(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModelV2<String>

    /**
     * The map is sent as the JSON body. The answer carries a NicknameConfig, not a string.
     */
    @POST("/api/v1/user/update/nickname")
    suspend fun updateNickname(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModelV2<NicknameConfig>

    /**
     * Sends the caller's map as the JSON body, and the answer data is a string.
     */
    @POST("/api/v1/user/audit")
    suspend fun auditUser(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModelV2<String>

    /** Sends the SMS login code to the (encrypted) phone number. */
    @POST("/api/v1/user/send/message")
    suspend fun sendPhoneCode(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModelV2<LoginVerCodeResponse>

    /** Logs in with the (encrypted) phone number and the SMS code. */
    @POST("/api/v1/user/login")
    suspend fun verifyPhone(@Body paramsMap: Map<String, @JvmSuppressWildcards String?>): BaseModelV2<Boolean>

    /** Deletes the account (log off). */
    @POST("/api/v1/user/logoff")
    suspend fun queryEnabled(): BaseModelV2<String>

    /** Logs out. */
    @POST("/api/v1/user/logout")
    suspend fun queryVisible(): BaseModelV2<String>

    /**
     * The subscribe records come back as a list of SubscribeRecord.
     */
    @GET("/api/v1/user/subscribe/record")
    suspend fun fetchTasks(): BaseModelV2<List<SubscribeRecord>>

    /**
     * Same path and answer type as getSummary, so both read the same reward settings.
     */
    @GET("/api/v1/group/config/find")
    suspend fun getRewardConfig(): BaseModelV2<RewardConfig>

    /**
     * The current user's creator info, parsed as CreativeUserInfo.
     */
    @GET("/api/v1/user/creator/info")
    suspend fun getServiceStatus(): BaseModelV2<CreativeUserInfo>

    // ---------- WeChat withdraw ----------

    /** Exchanges a WeChat auth code for the WeChat account. */
    @GET("/api/v1/user/wechat/auth")
    suspend fun fetchByName(@Query("code") code: String): BaseModelV2<WechatAuthInfo>

    /** Binds the WeChat account for withdrawals. */
    @POST("/api/v1/user/update/wechat/withdraw")
    suspend fun submit(@Body params: PageRequest): BaseModelV2<String>

    /** Withdraws the income to the bound WeChat account. */
    @POST("/api/v1/withdraw")
    suspend fun query(@Body params: QueryRequest): BaseModelV2<WithdrawResult>

    /** One page of the income (revenue) records. */
    @GET("/api/v1/withdraw/revenue/detail")
    suspend fun getPage(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseModelV2<RevenueDetailInfo>

    /** One page of the withdraw records. */
    @GET("/api/v1/withdraw/detail")
    suspend fun getRecords(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseModelV2<WithdrawDetailInfo>

    /**
     * Paged the same way as getPage and getRecords, with pageNum and pageSize as query parameters.
     * The answer is parsed as InviteeRevenueResult.
     */
    @GET("/api/v1/user/invitee/revenue/detail")
    suspend fun getInviteeRevenueDetail(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseModelV2<app.model.InviteeRevenueResult>

    // ---------- templates and payment ----------

    @GET("/api/v1/template/list")
    suspend fun getTemplateList(
        @Query("pageNum") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseModelV2<List<ImageTemplateResponse>>

    /** One template, by id or by third id. */
    @GET("/api/v1/template/one")
    suspend fun lookupRecord(
        @Query("templateId") templateId: Long?,
        @Query("thirdId") thirdId: String?
    ): BaseModelV2<ImageTemplateResponse>

    /** Counts a use of the template [thirdId] (after a result was made). */
    @POST("/api/v1/template/use/report")
    suspend fun getByName(@Query("thirdId") thirdId: String): BaseModelV2<String>

    /** Unlocks the template with diamonds. */
    @POST("/api/v1/payment/template")
    suspend fun getByTimestamp(@Query("templateId") templateId: Long): BaseModelV2<String>

    /** Sets the business type of the next template payment. */
    @POST("/api/v1/payment/template/business")
    suspend fun getPageById(@Query("templateBusinessType") templateBusinessType: Int): BaseModelV2<String>

    /** The diamond purchase and spending records. */
    @GET("/api/v1/payment/diamond/record")
    suspend fun getConfig(): BaseModelV2<List<DiamondRecordResponse>>

    // ---------- the creator's templates ----------

    /** The creator's templates under audit or rejected (3, 4), optionally of one status: the first template tab. */
    @GET("/api/v1/user/template/audit/list")
    suspend fun updateTaskStatus(@QueryMap map: Map<String, Int>): BaseModelV2<List<UserTemplateModel>>

    /** The creator's passed templates (2 waiting, 1 online, 0 offline), optionally of one status: the second tab. */
    @GET("/api/v1/user/template/list")
    suspend fun reportStatus(@QueryMap map: Map<String, Int>): BaseModelV2<List<UserTemplateModel>>

    /** All the creator's templates. */
    @GET("/api/v1/user/template/list/all")
    suspend fun getFetchResult(): BaseModelV2<List<UserTemplateModel>>

    /** Modifies a template (JSON body). */
    @POST("/api/v1/user/template/modify")
    suspend fun postJson(@Body body: RequestBody): BaseModelV2<String>

    /** Submits a new template for audit (JSON body). */
    @POST("/api/v1/user/template/audit/submit")
    suspend fun putJson(@Body body: RequestBody): BaseModelV2<String>

    /** Puts a template on or off the shelf. */
    @POST("/api/v1/user/template/manager")
    suspend fun pagedRequest(
        @Query("templateId") templateId: Long,
        @Query("status") status: Int
    ): BaseModelV2<String>

    /** Deletes a published template. */
    @DELETE("/api/v1/user/template/delete")
    suspend fun delayedRequest(@Query("templateId") templateId: Long): BaseModelV2<String>

    /** Deletes a template under audit. */
    @DELETE("/api/v1/user/template/audit/delete")
    suspend fun fetchDelayed(@Query("templateId") templateId: Long): BaseModelV2<String>

    // ---------- community ----------

    @GET("/api/v1/community/list")
    suspend fun fetchPage(
        @Query("pageNum") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("bizId") bizId: Int?
    ): BaseModelV2<List<CommunityResponse>>

    /**
     * Same request as fetchPage. A null bizId leaves the parameter out of the query.
     */
    @GET("/api/v1/community/list")
    suspend fun getTaskPage(
        @Query("pageNum") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("bizId") bizId: Int?
    ): BaseModelV2<List<CommunityResponse>>

    /**
     * Same endpoint as getTaskResult, but parsed into CommunityResponse instead of a map.
     */
    @GET("/api/v1/community/find")
    suspend fun getTaskDetail(@Query("communityId") communityId: Long): BaseModelV2<CommunityResponse>

    /** One post as a plain map. */
    @GET("/api/v1/community/find")
    suspend fun getTaskResult(@Query("communityId") communityId: Long): BaseModelV2<Map<String?, Any?>>

    /** Likes (1) or unlikes (0) a post. */
    @POST("/api/v1/community/handle/like")
    suspend fun pollResult(
        @Query("communityId") communityId: Long,
        @Query("likeType") likeType: Int
    ): BaseModelV2<String>

    /**
     * Reports a tap on the template card [templateId] (ThirdPartyRepository.removeRecord, called by
     * the home feed, the template feed and the community "make same" action).
     */
    @POST("/api/v1/template/click/report")
    suspend fun removeRecord(@Query("templateId") templateId: Long): BaseModelV2<String>

    /** Deletes the user's own post. */
    @DELETE("/api/v1/community/delete")
    suspend fun deleteCommunity(@Query("communityId") communityId: Long): BaseModelV2<String>

    // ---------- notifications ----------

    /** Marks the notifications read. */
    @POST("/api/v1/notification/read")
    suspend fun fetchAll(): BaseModelV2<String>

    /**
     * The unread notification count comes back as a plain Int.
     */
    @GET("/api/v1/notification/unread/size")
    suspend fun fetchList(): BaseModelV2<Int>

    /** One page of the user's notifications. */
    @GET("/api/v1/notification/list")
    suspend fun getNotifications(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseModelV2<app.model3.NotificationResponse>

    // ---------- uploads ----------

    /** A signed upload URL for a file of [contentType] named [objectName]. */
    @GET("/api/v1/upload/sign")
    suspend fun uploadImage(
        @Query("contentType") contentType: String,
        @Query("objectName") objectName: String
    ): BaseModelV2<UploadSignModel>

    /** Deletes an uploaded file. */
    @DELETE("/api/v1/upload/del")
    suspend fun confirmStatus(@Query("url") url: String): BaseModelV2<String>

    /** PUTs [bodyData] to the signed [url] with its [headers]. */
    @PUT
    fun downloadFile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body bodyData: RequestBody
    ): Call<ResponseBody>
}

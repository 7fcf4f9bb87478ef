/*
 * Declares the Retrofit endpoints of the app's main backend: account and profile, template payment
 * and diamond records, templates, community posts, user-made templates and their audit, group
 * reward config, invitee revenue and withdrawal, notifications, and upload signing. Every method
 * except downloadFile suspends and decodes its reply into BaseModelV2, typed by the payload it
 * carries. Request data goes out as query parameters, as a Map or request object turned into the
 * body by the converter, or as a ready RequestBody sent unchanged. Paths begin with a slash, so
 * Retrofit resolves them against the host of the base URL and drops any path the base URL has.
 */
package app.api

import app.context.SubscribeRecord
import app.model.CreativeUserInfo
import app.model.InviteeRevenueResult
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
import app.model3.NotificationResponse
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

interface ApiService {

    // ---------- 用户 ----------
    @POST("/api/v1/user/login")
    suspend fun login(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModelV2<String>

    @POST("/api/v1/user/logout")
    suspend fun logout(): BaseModelV2<String>

    @POST("/api/v1/user/logoff")
    suspend fun logoff(): BaseModelV2<String>

    @GET("/api/v1/user/info")
    suspend fun getUserInfo(): BaseModelV2<UserInfo>

    @GET("/api/v1/user/other/info")
    suspend fun getOtherUserInfo(@Query("bizId") bizId: Int): BaseModelV2<ProfileUserInfo>

    @GET("/api/v1/user/wechat/auth")
    suspend fun wechatAuth(@Query("code") code: String): BaseModelV2<WechatAuthInfo>

    @POST("/api/v1/user/update/headSculpture")
    suspend fun updateHeadSculpture(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModelV2<String>

    @GET("/api/v1/user/update/nickname/config")
    suspend fun getNicknameConfig(): BaseModelV2<NicknameConfig>

    @POST("/api/v1/user/update/nickname")
    suspend fun updateNickname(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModelV2<NicknameConfig>

    /**
     * Unlike the map-based updates, this one posts a PageRequest object for the converter to
     * serialize.
     */
    @POST("/api/v1/user/update/wechat/withdraw")
    suspend fun updateWechatWithdraw(@Body params: PageRequest): BaseModelV2<String>

    @POST("/api/v1/user/send/message")
    suspend fun sendMessage(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModelV2<LoginVerCodeResponse>

    @POST("/api/v1/user/audit")
    suspend fun auditUser(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModelV2<String>

    @GET("/api/v1/user/subscribe/record")
    suspend fun getSubscribeRecords(): BaseModelV2<List<SubscribeRecord>>

    // ---------- 会员 / 钻石 ----------
    @POST("/api/v1/payment/template")
    suspend fun payTemplate(@Query("templateId") templateId: Long): BaseModelV2<String>

    @POST("/api/v1/payment/template/business")
    suspend fun updatePaymentBusiness(@Query("templateBusinessType") templateBusinessType: Int): BaseModelV2<String>

    @GET("/api/v1/payment/diamond/record")
    suspend fun getDiamondRecords(): BaseModelV2<List<DiamondRecordResponse>>

    // ---------- 模板 ----------
    @GET("/api/v1/template/list")
    suspend fun getTemplateList(
        @Query("pageNum") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseModelV2<List<ImageTemplateResponse>>

    @GET("/api/v1/template/one")
    suspend fun getTemplateOne(
        @Query("templateId") templateId: Long?,
        @Query("thirdId") thirdId: String
    ): BaseModelV2<ImageTemplateResponse>

    @POST("/api/v1/template/click/report")
    suspend fun reportTemplateClick(@Query("templateId") templateId: Long): BaseModelV2<String>

    @POST("/api/v1/template/use/report")
    suspend fun reportTemplateUse(@Query("thirdId") thirdId: String): BaseModelV2<String>

    // ---------- 社区 ----------
    @GET("/api/v1/community/list")
    suspend fun getCommunityList(
        @Query("pageNum") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("bizId") bizId: Int?
    ): BaseModelV2<List<CommunityResponse>>

    @GET("/api/v1/community/find")
    suspend fun findCommunity(@Query("communityId") communityId: Long): BaseModelV2<CommunityResponse>

    @POST("/api/v1/community/create")
    suspend fun createCommunity(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModelV2<String>

    @POST("/api/v1/community/modify")
    suspend fun modifyCommunity(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModelV2<String>

    /**
     * Deletes pass the id as a query parameter and send no body.
     */
    @DELETE("/api/v1/community/delete")
    suspend fun deleteCommunity(@Query("communityId") communityId: Long): BaseModelV2<String>
    // /api/v1/community/handle/like
    @POST("/api/v1/community/handle/like")
    suspend fun handleLike(
        @Query("communityId") communityId: Long,
        @Query("likeType") likeType: Int
    ): BaseModelV2<String>

    // ---------- 用户模板 ----------
    @GET("/api/v1/user/template/list")
    suspend fun getUserTemplateList(@QueryMap map: Map<String, Int>): BaseModelV2<List<UserTemplateModel>>

    @GET("/api/v1/community/user/template")
    suspend fun getCommunityUserTemplate(@Query("bizId") bizId: Int): BaseModelV2<List<ImageTemplateResponse>>

    @GET("/api/v1/user/template/list/all")
    suspend fun getAllUserTemplates(): BaseModelV2<List<UserTemplateModel>>

    /**
     * A raw RequestBody bypasses the converter, so the caller supplies both the bytes and the
     * media type; the two audit posts below work the same way.
     */
    @POST("/api/v1/user/template/modify")
    suspend fun modifyUserTemplate(@Body body: RequestBody): BaseModelV2<String>

    @DELETE("/api/v1/user/template/delete")
    suspend fun deleteUserTemplate(@Query("templateId") templateId: Long): BaseModelV2<String>

    @POST("/api/v1/user/template/manager")
    suspend fun manageUserTemplate(
        @Query("templateId") templateId: Long,
        @Query("status") status: Int
    ): BaseModelV2<String>

    // ---------- 用户模板审核 ----------
    @GET("/api/v1/user/template/audit/list")
    suspend fun getUserTemplateAuditList(@QueryMap map: Map<String, Int>): BaseModelV2<List<UserTemplateModel>>

    @POST("/api/v1/user/template/audit/modify")
    suspend fun auditModifyUserTemplate(@Body body: RequestBody): BaseModelV2<String>

    @POST("/api/v1/user/template/audit/submit")
    suspend fun submitUserTemplateAudit(@Body body: RequestBody): BaseModelV2<String>

    @DELETE("/api/v1/user/template/audit/delete")
    suspend fun deleteAuditTemplate(@Query("templateId") templateId: Long): BaseModelV2<String>

    // ---------- 群组 ----------
    @GET("/api/v1/group/config/find")
    suspend fun getGroupConfig(): BaseModelV2<RewardConfig>

    // ---------- 赚钱中心 ----------
    @GET("/api/v1/user/invitee/revenue/detail")
    suspend fun getInviteeRevenueDetail(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseModelV2<InviteeRevenueResult>

    @POST("/api/v1/withdraw")
    suspend fun withdraw(@Body params: QueryRequest): BaseModelV2<WithdrawResult>

    /**
     * Paged calls send 1-based or 0-based numbering exactly as the caller passes it; nothing here
     * adjusts pageNum or pageSize.
     */
    @GET("/api/v1/withdraw/detail")
    suspend fun getWithdrawDetail(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseModelV2<WithdrawDetailInfo>

    @GET("/api/v1/withdraw/revenue/detail")
    suspend fun getWithdrawRevenueDetail(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseModelV2<RevenueDetailInfo>

    @GET("/api/v1/user/creator/info")
    suspend fun getCreatorInfo(): BaseModelV2<CreativeUserInfo>

    // ---------- 通知 ----------
    @GET("/api/v1/notification/list")
    suspend fun getNotificationList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseModelV2<NotificationResponse>

    @GET("/api/v1/notification/unread/size")
    suspend fun getUnreadNotificationSize(): BaseModelV2<Int>

    @POST("/api/v1/notification/read")
    suspend fun readNotification(): BaseModelV2<String>

    // ---------- 上传文件 ----------
    @GET("/api/v1/upload/sign")
    suspend fun getUploadSign(
        @Query("contentType") contentType: String,
        @Query("objectName") objectName: String
    ): BaseModelV2<UploadSignModel>

    /**
     * The URL to delete travels as a query parameter, so Retrofit percent-encodes it.
     */
    @DELETE("/api/v1/upload/del")
    suspend fun deleteUpload(@Query("url") url: String): BaseModelV2<String>

    @PUT
    fun downloadFile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body bodyData: RequestBody
    ): Call<ResponseBody>
}

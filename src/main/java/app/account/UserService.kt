package app.account

/**
 * User-centre data source. The user info itself comes from the pay SDK
 * (PayFlowManager.fetchUserInfo), see [UserInfoSyncLambda].
 */
class UserService

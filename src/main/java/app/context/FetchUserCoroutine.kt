package app.context

import app.account.ErrorLogLambda
import app.account.UserInfoSyncLambda
import app.account.UserService

/**
 * Loads the user through [UserService]; the emitted value is not used.
 */
suspend fun fetchUser() {
    val flow = lh.j0_2(UserInfoSyncLambda(UserService(), null))
    a0.a_2.j(lh.o_2(flow, ErrorLogLambda(null)), ih.p0_2.b)
        .a(UserCollector)
}

object UserCollector : lh.f_2<UserBean?> {

    override suspend fun b(value: UserBean?) {

    }
}

package app.util

import app.model.ProfileUserInfo
import app.model.UserInfo

/** The avatar (head sculpture) URL when it is not blank, else "". */
fun UserInfo.getNonBlankName(): String = headSculpture?.takeIf { it.isNotBlank() } ?: ""

/** The avatar (head sculpture) URL when it is not blank, else "". */
fun ProfileUserInfo.getNonBlankName(): String = headSculpture?.takeIf { it.isNotBlank() } ?: ""

package com.dravitro.member

import app.context.MemberDetailExtraInfo
import com.google.gson.reflect.TypeToken

/**
 * extraInfo 反序列化用的类型。
 */
class DatabeanExtraInfoType : TypeToken<MemberDetailExtraInfo>()

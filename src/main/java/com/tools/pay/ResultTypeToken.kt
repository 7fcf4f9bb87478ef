/*
 * Gson type token for a ResultWrapper whose result is untyped (Any?).
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import pay.ResultWrapper

internal class ResultTypeToken : TypeToken<ResultWrapper<Any?>?>()

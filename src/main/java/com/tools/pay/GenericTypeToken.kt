/*
 * Gson type token for a ResultWrapper with an untyped (Any?) result.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import pay.ResultWrapper

internal class GenericTypeToken : TypeToken<ResultWrapper<Any?>?>()

/*
 * Gson TypeToken subclass that captures the nullable Any type for reflective generic
 * deserialization.
 */
package com.dravitro.common.ext

import com.google.gson.reflect.TypeToken

class GsonFromJsonType2 : TypeToken<Any?>()

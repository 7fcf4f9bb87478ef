/*
 * Gson type token that keeps the List<String> element type for deserializing string lists.
 */
package com.valnonix.ai.camera.data.db.converters

import com.google.gson.reflect.TypeToken

class ListConverterStringToListType : TypeToken<List<String>>()

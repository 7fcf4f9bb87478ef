/*
 * Gson adapter that reads a Boolean from several JSON shapes and defaults to false for JSON null
 * and for objects or arrays, which are skipped.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class BooleanTypeAdapter : TypeAdapter<Boolean?>() {
    override fun read(reader: JsonReader?): Boolean? {
        val token = reader?.peek()
        return when (token) {
            JsonToken.BOOLEAN -> reader.nextBoolean()
            // Only "true" in any letter case gives true, so "yes" or "1" give false.
            JsonToken.STRING -> reader.nextString().toBoolean()
            // Any nonzero integer is true, so 1 and -1 give true and 0 gives false.
            JsonToken.NUMBER -> reader.nextInt() != 0
            JsonToken.NULL -> {
                reader.nextNull()
                false
            }

            else -> {
                reader?.skipValue()
                false
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Boolean?) {
        writer?.value(value)
    }
}

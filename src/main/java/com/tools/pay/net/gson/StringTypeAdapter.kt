/*
 * Gson adapter that turns any scalar JSON value into a String and uses an empty string for JSON
 * null and for objects or arrays, which are skipped.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class StringTypeAdapter : TypeAdapter<String?>() {
    override fun read(reader: JsonReader?): String? {
        val token = reader?.peek()
        return when (token) {
            // A number comes back as its literal text, so 1.50 stays "1.50".
            JsonToken.STRING, JsonToken.NUMBER -> reader.nextString()
            // A boolean becomes "true" or "false".
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            JsonToken.NULL -> {
                reader.nextNull()
                ""
            }

            else -> {
                reader?.skipValue()
                ""
            }
        }
    }

    override fun write(writer: JsonWriter?, value: String?) {
        writer?.value(value)
    }
}

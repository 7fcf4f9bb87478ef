/*
 * Gson adapter that reads a Float and falls back to 0f for JSON null, blank or unparseable
 * strings, and skipped objects or arrays.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class FloatTypeAdapter : TypeAdapter<Float?>() {
    override fun read(reader: JsonReader?): Float? {
        val token = reader?.peek()
        return when (token) {
            // The number is read as a double and then narrowed, so 0.1 becomes the nearest float
            // and values beyond the float range become infinite.
            JsonToken.NUMBER -> reader.nextDouble().toFloat()
            JsonToken.STRING -> reader.nextString().let { raw -> if (raw.isNullOrBlank()) 0f else raw.toFloatOrNull() ?: 0f }
            JsonToken.NULL -> {
                reader.nextNull()
                0f
            }

            else -> {
                reader?.skipValue()
                0f
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Float?) {
        writer?.value(value)
    }
}

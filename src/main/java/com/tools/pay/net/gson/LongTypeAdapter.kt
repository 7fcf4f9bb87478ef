/*
 * Gson adapter that reads a Long and falls back to 0L for JSON null, unusable numbers or strings,
 * and skipped objects or arrays.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class LongTypeAdapter : TypeAdapter<Long?>() {
    override fun read(reader: JsonReader?): Long? {
        val token = reader?.peek()
        return when (token) {
            // A non-integral number is consumed and read as 0
            JsonToken.NUMBER -> runCatching { reader.nextLong() }
                .onFailure { reader.nextDouble() }
                .getOrNull() ?: 0L

            // A string must be a plain integer: "42" gives 42, while "1e3" or "42.5" give 0.
            JsonToken.STRING -> reader.nextString().let { raw -> if (raw.isNullOrBlank()) 0L else raw.toLongOrNull() ?: 0L }
            JsonToken.NULL -> {
                reader.nextNull()
                0L
            }

            else -> {
                // Objects and arrays are consumed whole, so the reader is left at the next value.
                reader?.skipValue()
                0L
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Long?) {
        writer?.value(value)
    }
}

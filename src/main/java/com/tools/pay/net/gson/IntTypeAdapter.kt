/*
 * Gson adapter that reads an Int and falls back to 0 for JSON null, unusable numbers or strings,
 * and skipped objects or arrays.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class IntTypeAdapter : TypeAdapter<Int?>() {
    override fun read(reader: JsonReader?): Int? {
        // With a null reader the token is null, so the else branch returns 0 without reading
        // anything.
        val token = reader?.peek()
        return when (token) {
            // A non-integral number is consumed and read as 0
            JsonToken.NUMBER -> runCatching { reader.nextInt() }
                .onFailure { reader.nextDouble() }
                .getOrNull() ?: 0

            // A string must be a plain integer: "42" gives 42, while "42.0" or "3000000000" give
            // 0.
            JsonToken.STRING -> reader.nextString().let { raw -> if (raw.isNullOrBlank()) 0 else raw.toIntOrNull() ?: 0 }
            JsonToken.NULL -> {
                reader.nextNull()
                0
            }

            else -> {
                reader?.skipValue()
                0
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Int?) {
        writer?.value(value)
    }
}

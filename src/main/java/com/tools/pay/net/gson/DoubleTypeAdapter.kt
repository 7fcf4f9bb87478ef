/*
 * Gson adapter that reads a Double and falls back to 0.0 instead of null for JSON null, blank or
 * unparseable strings, and skipped objects or arrays.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class DoubleTypeAdapter : TypeAdapter<Double?>() {
    override fun read(reader: JsonReader?): Double? {
        val token = reader?.peek()
        return when (token) {
            JsonToken.NUMBER -> reader.nextDouble()
            // A quoted number such as "3.5" parses to 3.5, while "" or "n/a" become 0.0.
            JsonToken.STRING -> reader.nextString().let { raw -> if (raw.isNullOrBlank()) 0.0 else raw.toDoubleOrNull() ?: 0.0 }
            JsonToken.NULL -> {
                reader.nextNull()
                0.0
            }

            else -> {
                reader?.skipValue()
                0.0
            }
        }
    }

    override fun write(writer: JsonWriter?, value: Double?) {
        writer?.value(value)
    }
}

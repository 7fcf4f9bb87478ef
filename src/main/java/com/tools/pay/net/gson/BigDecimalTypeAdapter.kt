/*
 * Gson adapter that never yields null for a BigDecimal: numbers and strings are parsed from their
 * text, and JSON null, blank or unparseable text and skipped objects or arrays all become
 * BigDecimal.ZERO.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

internal class BigDecimalTypeAdapter : TypeAdapter<BigDecimal?>() {
    override fun read(reader: JsonReader?): BigDecimal? {
        val token = reader?.peek()
        return when (token) {
            JsonToken.NUMBER, JsonToken.STRING -> {
                // A number is read as its literal text, so 0.10 keeps its scale instead of passing
                // through a double, while "abc" gives ZERO.
                val raw = reader.nextString()
                if (raw.isNullOrBlank()) BigDecimal.ZERO else raw.toBigDecimalOrNull() ?: BigDecimal.ZERO
            }

            JsonToken.NULL -> {
                reader.nextNull()
                BigDecimal.ZERO
            }

            else -> {
                reader?.skipValue()
                BigDecimal.ZERO
            }
        }
    }

    override fun write(writer: JsonWriter?, value: BigDecimal?) {
        writer?.value(value)
    }
}

/*
 * Parses a member product's extra-info JSON with one shared Gson instance and the type supplied by
 * DatabeanExtraInfoType, answering null rather than throwing.
 */
package app.price

import app.context.MemberDetailBean
import app.context.MemberDetailExtraInfo
import com.dravitro.member.DatabeanExtraInfoType
import com.google.gson.Gson

/**
 * Reads the price texts of a membership product (corner label, price note, strike-through price)
 * from its extra-info JSON ([MemberDetailBean.external]).
 */
object MemberPriceMapper {
    private val gson = Gson()

    /** The product's extra info, or null when it has none or it can't be read. */
    @JvmStatic
    fun map(bean: MemberDetailBean?): MemberDetailExtraInfo? {
        val json = bean?.external
        if (json.isNullOrBlank()) return null
        // Malformed JSON or any other parse error yields null, so callers only need a null check.
        return try {
            gson.fromJson<MemberDetailExtraInfo>(json, DatabeanExtraInfoType().type)
        } catch (e: Exception) {
            null
        }
    }
}

package app.context

/**
 * Equality and hashing use only code and msg; the stack trace and cause are ignored.
 */
class MemberException(
    val code: Int,
    val msg: String,
) : Exception(msg) {

    /**
     * msg is the Exception's message too (the member pages toast it); this override shows
     * code and msg.
     */
    override fun toString(): String {
        return "MemberException(code=$code, msg=$msg)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberException) return false

        if (code != other.code) return false
        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + msg.hashCode()
        return result
    }


}

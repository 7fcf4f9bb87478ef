package app.request

import i1.c_2
import i1.l_2
import p0.d_2

/**
 * A mutable holder: every reference starts null and timeoutMillis starts at 0.
 */
@PublishedApi
internal class RequestSlot {
    var config: c_2? = null
    var transformer: l_2? = null
    var decoder: d_2? = null
    var timeoutMillis: Long = 0
}

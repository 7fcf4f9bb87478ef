/*
 * Mutable holder for one request's options, transformation, decoder and timeout.
 */
package app.request

import app.option.Options
import app.option.ResourceDecoder
import app.option.Transformation

@PublishedApi
internal class RequestSlot {
    var config: Options? = null
    var transformer: Transformation<*>? = null
    var decoder: ResourceDecoder<*, *>? = null
    var timeoutMillis: Long = 0
}

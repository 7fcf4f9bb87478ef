/*
 * Exposes six ChannelResultState instances, each created once with its own label, as shared
 * constants on a single object.
 */
package channelresult

import symbols.ChannelResultState

// Marker values for the outcome of channel operations.
object ChannelResult {

    @JvmField
    val EMPTY: ChannelResultState = ChannelResultState("EMPTY")

    @JvmField
    val OFFER_SUCCESS: ChannelResultState = ChannelResultState("OFFER_SUCCESS")

    @JvmField
    val OFFER_FAILED: ChannelResultState = ChannelResultState("OFFER_FAILED")

    @JvmField
    val POLL_FAILED: ChannelResultState = ChannelResultState("POLL_FAILED")

    @JvmField
    val ENQUEUE_FAILED: ChannelResultState = ChannelResultState("ENQUEUE_FAILED")

    @JvmField
    val ON_CLOSE_HANDLER_INVOKED: ChannelResultState = ChannelResultState("ON_CLOSE_HANDLER_INVOKED")
}

/*
 * A marker whose equality is identity, because equals is not overridden.
 */
package symbols

/**
 * A named marker value (kotlinx.coroutines' Symbol): compared by identity, printed as <name>.
 */
class ChannelResultState(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

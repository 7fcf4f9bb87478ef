package pay

import android.support.v4.media.a_2

/**
 * Singleton instance of a_2 with no added behaviour.
 */
object EmptyPlaceholder : a_2()

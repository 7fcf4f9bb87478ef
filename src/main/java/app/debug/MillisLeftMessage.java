/*
 * Lazily builds a debug log line showing the milliseconds left on a tick.
 */
package app.debug;

import kotlin.jvm.functions.Function0;

public final class MillisLeftMessage implements Function0 {
    public final Object invoke() {
        return "millisLeft : " + this.$millisLeft;
    }

    public MillisLeftMessage(long millisLeft) {
        this.$millisLeft = millisLeft;
    }

    public final long $millisLeft;
}

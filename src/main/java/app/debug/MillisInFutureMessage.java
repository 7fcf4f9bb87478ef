/*
 * Lazily builds a debug log line showing the requested countdown duration.
 */
package app.debug;

import kotlin.jvm.functions.Function0;

public final class MillisInFutureMessage implements Function0 {
    public final Object invoke() {
        return "millisInFuture :" + this.$millisInFuture;
    }

    public MillisInFutureMessage(long millisInFuture) {
        this.$millisInFuture = millisInFuture;
    }

    public final long $millisInFuture;
}

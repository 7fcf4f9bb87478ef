/*
 * Lazily supplies a fixed debug log line for a countdown start.
 */
package app.debug;

import kotlin.jvm.functions.Function0;

public final class PrivateStartMessage implements Function0 {
    public final Object invoke() {
        return "private start";
    }
}

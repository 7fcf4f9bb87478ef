/*
 * Lazily supplies the fixed debug log line "start" when invoked.
 */
package app.debug;

import kotlin.jvm.functions.Function0;

public final class StartMessage implements Function0 {
    public final Object invoke() {
        return "start";
    }
}

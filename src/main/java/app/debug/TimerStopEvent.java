package app.debug;

import kotlin.jvm.functions.Function0;

/**
 * Lazily supplies the fixed debug log line "stop" when invoked.
 */
public final class TimerStopEvent implements Function0 {
    public final Object invoke() {
        return "stop";
    }
}

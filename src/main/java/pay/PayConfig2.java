/*
 * Holds a single process-wide string that stays null until some caller assigns it.
 */
package pay;

public final class PayConfig2 {
    public static String cachedValue;
}

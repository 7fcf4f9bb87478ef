/*
 * Mutable retry count holder that starts at zero.
 */
package report;

public final class RetryCounter {
    public int count = 0;
}

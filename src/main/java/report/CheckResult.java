/*
 * Wraps one immutable int outcome of a device check.
 */
package report;

/**
 * Outcome of one device check: 0 = value missing, 1 = matches, 2 = does not match.
 */
public final class CheckResult {
    public final int value;

    public CheckResult(int value) {
        this.value = value;
    }
}

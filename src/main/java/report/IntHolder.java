/*
 * Mutable box around a single int that code can share and update.
 */
package report;

public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}

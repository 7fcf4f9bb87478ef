/*
 * Immutable value of four network flags with value equality, so trackers compare readings by
 * content and repeat nothing.
 */
package app.work.tracking;

/** The state of the active network. */
public final class NetworkState {
    public final boolean connected;
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetworkState)) return false;
        NetworkState other = (NetworkState) o;
        return connected == other.connected && validated == other.validated
                && metered == other.metered && notRoaming == other.notRoaming;
    }

    @Override
    public int hashCode() {
        // All four flags true gives 1, then 32, 993 and 30784. Equal states always hash alike,
        // matching equals.
        int result = connected ? 1 : 0;
        result = 31 * result + (validated ? 1 : 0);
        result = 31 * result + (metered ? 1 : 0);
        result = 31 * result + (notRoaming ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // A connected, validated network that is unmetered and roaming prints "[ Connected=true
        // Validated=true Metered=false NotRoaming=false ]".
        return "[ Connected=" + connected + " Validated=" + validated + " Metered=" + metered
                + " NotRoaming=" + notRoaming + " ]";
    }
}

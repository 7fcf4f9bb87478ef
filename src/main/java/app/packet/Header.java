/*
 * A packet header: a name plus a version byte that Packet.build sets before writing.
 */
package app.packet;

import androidx.annotation.NonNull;

public final class Header {

    @NonNull
    public final String name;
    public byte version;

    public Header(@NonNull String name) {
        this.name = name;
    }
}

/*
 * Keeps the passed array itself, not a copy, so later writes to that array show in data.
 */
package app.message;

import androidx.annotation.NonNull;

/** A message whose wire form is a fixed byte array (app.packet.Packet builds one). */
public class ByteMessage {
  @NonNull
  public final byte[] data;

  public ByteMessage(@NonNull byte[] data) {
    this.data = data;
  }
}

/*
 * Builds a byte message by concatenating twelve fields in fixed order. They are a marker byte, two
 * identifier bytes, a little-endian timestamp, random bytes, the header's version, name length and
 * UTF-8 name, the little-endian options, more random bytes, a zero length byte with an empty
 * block, and four random bytes. All random bytes come from one SecureRandom created lazily and
 * shared through SharedRandom.
 */
package app.packet;

import androidx.annotation.NonNull;

import java.security.SecureRandom;
import java.util.Arrays;

import app.message.ByteMessage;
import db.ExtraData;
import v4.SharedRandom;

public final class Packet extends ByteMessage {

  public Packet(@NonNull byte[] data) {
    super(data);
  }

  @NonNull
  public static Packet build(@NonNull String spiValue, long timestampMs, @NonNull Header header,
                             short options, @NonNull ExtraData extraContainer)
      throws Exception {
    byte[][] groups = new byte[12][];
    groups[0] = new byte[]{1};
    // Only the first two chars are kept, each cut to its low byte; a spiValue shorter than two
    // chars throws StringIndexOutOfBoundsException.
    groups[1] = new byte[]{(byte) spiValue.charAt(0), (byte) spiValue.charAt(1)};
    // Little-endian, lowest byte first: 0x0102 becomes 02 01 00 00 00 00 00 00.
    groups[2] = new byte[]{(byte) timestampMs, (byte) (timestampMs >> 8), (byte) (timestampMs >> 16), (byte) (timestampMs >> 24),
        (byte) (timestampMs >> 32), (byte) (timestampMs >> 40), (byte) (timestampMs >> 48), (byte) (timestampMs >> 56)};
    byte[] seqBytes = new byte[2];
    sharedRandom().nextBytes(seqBytes);
    groups[3] = seqBytes;
    // Mutates the caller's header, forcing its version to 1 whatever it held.
    header.version = 1;
    byte[] nameBytes = header.name.getBytes("UTF-8");
    // The length is stored in one byte, so a 256-byte name records 0 and a 300-byte name records
    // 44, while all name bytes are still written.
    byte nameLen = (byte) nameBytes.length;
    groups[4] = new byte[]{header.version};
    groups[5] = new byte[]{nameLen};
    groups[6] = nameBytes.clone();
    groups[7] = new byte[]{(byte) options, (byte) (options >> 8)};
    byte[] nonceBytes = new byte[2];
    sharedRandom().nextBytes(nonceBytes);
    groups[8] = nonceBytes;
    byte[] serverNonce = new byte[0];
    groups[9] = new byte[]{0};
    groups[10] = serverNonce.clone();
    byte[] contentData = new byte[4];
    sharedRandom().nextBytes(contentData);
    groups[11] = contentData;
    int totalLength = 0;
    for (byte[] group : groups) {
      totalLength += group.length;
    }
    byte[] merged = null;
    int writePos = 0;
    for (byte[] group : groups) {
      if (merged == null) {
        // The first group seeds an array already sized to the total, and later groups are copied
        // in at writePos. With an n-byte name the total is 24 + n bytes.
        merged = Arrays.copyOf(group, totalLength);
        writePos += group.length;
      } else {
        System.arraycopy(group, 0, merged, writePos, group.length);
        writePos += group.length;
      }
    }
    return new Packet(merged);
  }

  // Lazily creates the shared SecureRandom instance.
  private static SecureRandom sharedRandom() {
    // Fast path without the lock; the null check is repeated inside the lock so two racing threads
    // create only one instance.
    if (SharedRandom.instance != null) {
      return SharedRandom.instance;
    }
    synchronized (SharedRandom.class) {
      if (SharedRandom.instance == null) {
        SharedRandom.instance = new SecureRandom();
      }
    }
    return SharedRandom.instance;
  }
}

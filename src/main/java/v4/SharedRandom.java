/*
 * A volatile static slot, null until set; the class cannot be instantiated.
 */
package v4;

import java.security.SecureRandom;

/** Holder of the one SecureRandom that app.packet.Packet creates lazily and shares. */
public final class SharedRandom {
  public static volatile SecureRandom instance;

  private SharedRandom() {
  }
}

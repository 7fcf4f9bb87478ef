/*
 * Enumerates three size units, BYTE, KB and MB, with no attached values.
 */
package state.data

public enum class ByteUnit { BYTE, KB, MB }

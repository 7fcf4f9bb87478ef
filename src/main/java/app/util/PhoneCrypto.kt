/*
 * Creates a fresh Cipher on every call, so the object shares no cipher state between threads. Both
 * directions derive the key from the same UTF-8 bytes and use Base64 NO_WRAP, so decrypt reverses
 * only text from encrypt made with the same key.
 */
package app.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a phone number before it is sent: AES (ECB, PKCS5 padding) with the UTF-8 bytes of
 * [key] (16 bytes: AES-128), returned as Base64 without line breaks. [decrypt] reverses it.
 */
object PhoneCrypto {

    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    @JvmStatic
    fun encrypt(text: String, key: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // init rejects a key whose UTF-8 length is not 16, 24 or 32 bytes and throws an exception.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(encoded: String, key: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), Charsets.UTF_8)
    }
}

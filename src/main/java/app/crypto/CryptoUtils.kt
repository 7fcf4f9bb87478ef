/*
 * Passes straight through to PhoneCrypto, so both callers share one encryption routine and one way
 * of handling the key.
 */
package app.crypto

import app.util.PhoneCrypto

/**
 * Encrypts values sent to the server the same way as the login call does ([PhoneCrypto]: AES/ECB/PKCS5
 * with the UTF-8 bytes of [key], Base64), so the send-code and login calls carry the same phone value.
 */
object CryptoUtils {
    @JvmStatic
    fun encrypt(plain: String, key: String): String = PhoneCrypto.encrypt(plain, key)
}

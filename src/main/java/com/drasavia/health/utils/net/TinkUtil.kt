/*
 * Wraps Tink's AES-GCM behind two string functions: the key is read from the system property and
 * decoded on every call, encrypt returns URL-safe Base64 text and decrypt reverses it; the same
 * associated data must be given to both, or decryption throws.
 */
package com.drasavia.health.utils.net

import com.google.crypto.tink.subtle.AesGcmJce
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Base64

/**
 * 接口加解密 (AEAD, AES-GCM through Tink): encrypts GET query strings (mergeGetUrl) and decrypts the "data" field of
 * replies (BodyConverterResponse, CommonCallback2). The key is the setting `server.key` (a system property, Base64 of
 * an AES key) shared with the server; the ciphertext travels as URL-safe Base64 without padding.
 */
object TinkUtil {
    const val KEY_SETTING = "server.key"

    @Throws(GeneralSecurityException::class)
    private fun aead(): AesGcmJce {
        // A missing property surfaces as GeneralSecurityException, the type both public functions
        // declare.
        val key = System.getProperty(KEY_SETTING) ?: throw GeneralSecurityException("setting $KEY_SETTING is not set")
        return AesGcmJce(Base64.getDecoder().decode(key))
    }

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun encrypt(plain: String, associatedData: String): String =
        Base64.getUrlEncoder().withoutPadding()
            .encodeToString(aead().encrypt(plain.toByteArray(Charsets.UTF_8), associatedData.toByteArray(Charsets.UTF_8)))

    /** An empty text stays empty (a reply with no data). */
    @JvmStatic
    @Throws(GeneralSecurityException::class, IOException::class)
    fun decrypt(cipher: String, associatedData: String): String {
        if (cipher.isEmpty()) return ""
        val bytes = try {
            Base64.getUrlDecoder().decode(cipher)
        } catch (e: IllegalArgumentException) {
            // Text that is not valid Base64 is rethrown as GeneralSecurityException, so a
            // malformed reply and a failed tag check reach callers as one error type.
            throw GeneralSecurityException("not a ciphertext", e)
        }
        return String(aead().decrypt(bytes, associatedData.toByteArray(Charsets.UTF_8)), Charsets.UTF_8)
    }
}

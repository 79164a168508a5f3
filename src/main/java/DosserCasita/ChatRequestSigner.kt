package DosserCasita

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a chat request body: HMAC-SHA256 of the text with the key, as lowercase hex (the
 * Authorization header).
 */
object ChatRequestSigner {

    /** The signature, or null when it can't be computed. */
    fun sign(data: String, key: String): String? = runCatching {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }.getOrNull()
}

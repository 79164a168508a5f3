package MismanagerAnomalurus

import android.content.Context

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the server list: AES/CBC/PKCS5 with a 16-character key, which is also the IV. The key
 * ships in the asset `server_key`.
 */
object CryptoHelper {

    /** The key file's bytes, or null when it is missing. */
    fun loadKeyBytes(context: Context): ByteArray? =
        runCatching { context.assets.open("server_key").use { it.readBytes() } }.getOrNull()

    /** The plain text, or null when the key is missing or the data does not decrypt. */
    fun decrypt(context: Context, key: String?, data: ByteArray): String? {
        if (key == null || key.length != 16) return null
        return runCatching {
            val spec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, spec, IvParameterSpec(key.toByteArray(Charsets.UTF_8)))
            String(cipher.doFinal(data), Charsets.UTF_8)
        }.getOrNull()
    }
}

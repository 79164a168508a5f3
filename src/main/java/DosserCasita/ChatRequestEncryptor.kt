package DosserCasita

import MismanagerAnomalurus.CryptoHelper

import android.app.Application

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a chat request body: AES/CBC/PKCS5 with the app's 16-byte key (asset server_key) and
 * the request's own 16-character IV, which travels in the X-Yolo-Auth header.
 */
object ChatRequestEncryptor {

    fun encrypt(application: Application, iv: String, text: String): ByteArray {
        val key = requireNotNull(CryptoHelper.loadKeyBytes(application)) { "server_key missing" }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
        return cipher.doFinal(text.toByteArray(Charsets.UTF_8))
    }
}

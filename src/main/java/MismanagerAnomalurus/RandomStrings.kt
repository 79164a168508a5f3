package MismanagerAnomalurus

import java.security.SecureRandom

/**
 * Random strings, such as the 16-character AES IV of a chat request (StreamHttpClient).
 */
object RandomStrings {

    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    private val random = SecureRandom()

    /** [length] letters and digits. */
    fun alphanumeric(length: Int): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })
}

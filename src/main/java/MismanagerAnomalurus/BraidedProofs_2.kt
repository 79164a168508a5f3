package MismanagerAnomalurus

import java.security.SecureRandom

/**
 * Random strings, such as the 16-character AES IV of a chat request (StreamHttpClient).
 */
object BraidedProofs_2 {

    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    private val random = SecureRandom()

    /** [length] letters and digits. */
    fun DoerAuguration(length: Int): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })
}

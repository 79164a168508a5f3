package installation;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Generates random 22-character URL-safe Base64 ids from a random UUID.
 */
public class RandomIdGenerator {
    private static final byte headerBits = Byte.parseByte("01110000", 2);
    private static final byte headerMask = Byte.parseByte("00001111", 2);

    private static byte[] putUuidInto(UUID uuid, byte[] idBytes) {
        ByteBuffer buffer = ByteBuffer.wrap(idBytes);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        return buffer.array();
    }

    private static String encodeBase64(byte[] idBytes) {
        String encoded =
                new String(Base64.encode(idBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                        Charset.defaultCharset());
        // 17 bytes are 136 bits, or 23 unpadded characters. Keeping 22 characters keeps 132 bits
        // and drops only the low nibble of byte 16, which byte 0 still holds. The 0111 header
        // makes every id start with c, d, e or f.
        return encoded.substring(0, 22);
    }

    /**
     * Generates a new id.
     */
    public String generateId() {
        // Holds the 16 UUID bytes plus one spare byte, which receives a copy of byte 0.
        byte[] bytes = putUuidInto(UUID.randomUUID(), new byte[17]);

        // Keep the original first byte at the end, then force the high bits of the first byte to 0111
        bytes[16] = bytes[0];
        bytes[0] = (byte) (headerMask & bytes[0] | headerBits);
        return encodeBase64(bytes);
    }

}

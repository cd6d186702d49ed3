/*
 * encode and decode are inverses for any text.
 */
package app.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The gateway protocol's encoding of request and reply bodies: Base64 of UTF-8.
 */
public class Codec {
    public static String encode(String src) {
        return Base64.getEncoder().encodeToString(src.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String src) {
        // Only surrounding whitespace is trimmed; text that is not valid Base64 makes the decoder
        // throw IllegalArgumentException.
        return new String(Base64.getDecoder().decode(src.trim()), StandardCharsets.UTF_8);
    }
}

/*
 * Turns text into the MD5 digest of its UTF-8 bytes, written as upper-case hex; null is hashed as
 * empty text.
 */
package app.toolkit.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /** The MD5 of the text as upper-case hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two digits, and a negative byte is written unsigned (-1 gives
                // "FF"), so the 16 digest bytes always give 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has to provide MD5.
            throw new IllegalStateException(e);
        }
    }
}

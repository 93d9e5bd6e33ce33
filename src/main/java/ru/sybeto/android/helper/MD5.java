package ru.sybeto.android.helper;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text, e.g. create("") gives "d41d8cd98f00b204e9800998ecf8427e".
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Hashes the UTF-8 bytes of text and returns the 32 hex digits. A null text throws
     * NullPointerException.
     */
    public static String create(String text) throws NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("MD5");
        final byte[] hash = digest.digest(text.getBytes(Charset.forName("UTF-8")));
        final char[] result = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            result[i * 2] = HEX[(hash[i] >> 4) & 0x0f];
            result[i * 2 + 1] = HEX[hash[i] & 0x0f];
        }
        return new String(result);
    }
}

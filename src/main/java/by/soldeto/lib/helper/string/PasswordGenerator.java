package by.soldeto.lib.helper.string;

import java.security.SecureRandom;

/**
 * Random strings of Latin letters and digits.
 */
public class PasswordGenerator {

    private static final String SYMBOLS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Each character is drawn independently from the 62 symbols. A length of 0 or less gives an
     * empty string.
     */
    public static String generate(int length) {
        final StringBuilder builder = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            builder.append(SYMBOLS.charAt(RANDOM.nextInt(SYMBOLS.length())));
        }
        return builder.toString();
    }
}

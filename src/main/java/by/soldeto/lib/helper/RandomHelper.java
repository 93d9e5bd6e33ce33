package by.soldeto.lib.helper;

import java.util.Random;

/**
 * Random numbers.
 */
public class RandomHelper {

    private static final Random RANDOM = new Random();

    /**
     * Uniform int in [min, max], both ends included. Example: (0, size - 1) gives a valid index of
     * a list of that size. If max is below min, min is returned.
     */
    public static int generateInt(int min, int max) {
        if (max <= min) {
            return min;
        }
        // Computed in long so that a range as wide as the whole int span does not overflow.
        final long range = (long) max - (long) min + 1L;
        if (range <= Integer.MAX_VALUE) {
            return min + RANDOM.nextInt((int) range);
        }
        return (int) (min + (long) (RANDOM.nextDouble() * range));
    }
}

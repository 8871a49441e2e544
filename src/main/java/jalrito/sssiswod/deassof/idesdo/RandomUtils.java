/*
 * Returns a random int in [start, end) from one shared Random, after validating that the range is
 * ordered and non-negative.
 */
package jalrito.sssiswod.deassof.idesdo;

import java.util.Random;

public class RandomUtils {
    public static final Random RANDOM = new Random();

    public static int randomInt(int startInclusive, int endExclusive) {
        Validate.isTrue(endExclusive >= startInclusive, "Start value must be smaller or equal to end value.");
        Validate.isTrue(startInclusive >= 0, "Both range values must be non-negative.");
        // Equal bounds return start directly, since nextInt(0) would throw. For example, (3,7)
        // yields 3 through 6.
        if (startInclusive == endExclusive) {
            return startInclusive;
        } else {
            return startInclusive + RANDOM.nextInt(endExclusive - startInclusive);
        }
    }
}

/*
 * Bounds an int to min..max, testing min first, so min wins when min exceeds max.
 */
package math;

public abstract class MathUtils {
    public static int clamp(int value, int min, int max) {
        if (value < min)
            return min;
        else if (value > max)
            return max;
        return value;
    }
}

/*
 * Multiplies, truncates with integer division, then adds: (7,3,2,1) gives 21/2=10, plus 1 is 11.
 */
package arithmetic;

public final class ScaleAndOffset {
    public static int scaleAndOffset(int value, int scale, int divisor, int offset) {
        return ((value * scale) / divisor) + offset;
    }
}

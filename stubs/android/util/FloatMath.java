// Stand-in for android.util.FloatMath, which Android has not shipped since API 23.
package android.util;

public class FloatMath {

    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }
}

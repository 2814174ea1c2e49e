/*
 * Holds one static flag, which is false until setEnabled changes it.
 */
package unnamed;

public class WindowUtils {
    public static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}

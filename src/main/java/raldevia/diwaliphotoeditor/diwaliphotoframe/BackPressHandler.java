/*
 * Holds one static method whose body is empty, so calling it does nothing.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe;

/** Called by home's back press after it has opened the start screen and finished. */
public class BackPressHandler {
    public static void onBackPressed() {
    }
}

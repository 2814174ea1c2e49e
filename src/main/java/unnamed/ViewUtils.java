/*
 * Two small view helpers: converting dp to pixels, and setting a fixed colour filter on an
 * ImageView.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ViewUtils {
    /**
     * The cast truncates: 70 dp at density 2.625 is 183.75, which gives 183 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /** Effect 3: sepia. */
    public static void applyFilter(ImageView imageView) {
        // A 4x5 ColorMatrix: each of the first three rows builds red, green or blue as a weighted
        // sum of the source channels, and the last row keeps alpha unchanged.
        float[] sepia = {
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0
        };
        imageView.setColorFilter(new ColorMatrixColorFilter(sepia));
    }
}

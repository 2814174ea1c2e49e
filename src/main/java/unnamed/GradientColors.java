/*
 * Produces random inputs for a gradient: colors returns a few opaque random colours, and tileMode
 * returns one of Shader's tile modes picked at random.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;

import java.util.Random;

/**
 * Random colours and tile mode for the text dialog's gradient, over an area of the given size.
 */
public class GradientColors {
    public Point size;
    public Random random = new Random();

    public GradientColors(Activity activity, Point size) {
        this.size = size;
    }

    public int[] colors() {
        // nextInt(3) yields 0 to 2, so the array always holds 2, 3 or 4 colours.
        int[] colors = new int[2 + random.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }

    public Shader.TileMode tileMode() {
        Shader.TileMode[] modes = Shader.TileMode.values();
        return modes[random.nextInt(modes.length)];
    }
}

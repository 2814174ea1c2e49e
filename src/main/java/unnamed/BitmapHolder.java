/*
 * Static fields, so they outlive any one screen; each stays null until it is assigned.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmaps handed between screens: the chosen frame, the picked photo and the last saved picture.
 */
public class BitmapHolder {
    public static Bitmap frameBitmap;
    public static Bitmap galleryBitmap;
    public static Bitmap savedBitmap;
}

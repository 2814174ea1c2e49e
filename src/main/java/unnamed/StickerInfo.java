/*
 * A plain data holder: position and size in pixels, rotation in degrees, a bitmap and a type
 * string.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Where and how a ResizableStickerView shows its bitmap.
 */
public class StickerInfo {
    public int posX, posY, width, height;
    public float rotation;
    public Bitmap bitmap;
    public String type;
}

/*
 * Adds nothing to FrameAdapter; it only gives the sticker strip an adapter type of its own.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The sticker strip: one image per asset path, as FrameAdapter shows them. */
public class StickerAdapter extends FrameAdapter {
    public StickerAdapter(ArrayList<String> assetPaths, Context context) {
        super(assetPaths, context);
    }
}

/*
 * Adds nothing to FrameAdapter; it only gives the texture strip its own adapter type.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The text dialog's texture strip: one image per asset path, as FrameAdapter shows them. */
public class TextureAdapter extends FrameAdapter {
    public TextureAdapter(ArrayList<String> assetPaths, Context context) {
        super(assetPaths, context);
    }
}

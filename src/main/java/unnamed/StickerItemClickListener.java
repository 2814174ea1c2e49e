/*
 * On a tap, decodes the asset at the same position in activity.stickerAssets and passes it to
 * addSticker. An unreadable asset reaches addSticker as null, and the strip must list
 * stickerAssets in that order.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;

/** A tap in the editor's sticker strip adds that sticker. */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public EditorActivity activity;

    public StickerItemClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.addSticker(FrameAdapter.decodeAsset(activity, activity.stickerAssets.get(position)));
    }
}

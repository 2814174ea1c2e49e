/*
 * On a tap, decodes the asset at the same position in activity.frameAssets and shows it in
 * activity.frameImage. The strip must list frameAssets in that order, and an unreadable asset
 * gives null, which clears the image.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;

/** A tap in the editor's frame strip replaces the frame. */
public class FrameItemClickListener implements AdapterView.OnItemClickListener {
    public EditorActivity activity;

    public FrameItemClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.frameImage.setImageBitmap(FrameAdapter.decodeAsset(activity, activity.frameAssets.get(position)));
    }
}

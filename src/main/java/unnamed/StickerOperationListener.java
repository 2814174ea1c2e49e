/*
 * Each instance is bound to one StickerView. The constructor takes the activity from the
 * TextDailog, which must belong to an EditorActivity. Deleting removes the sticker from both
 * editorFrame and stickerViews, so the two stay in step. onEdit keeps at most one sticker in edit
 * mode by first clearing the previous activeSticker.
 */
package unnamed;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.TextDemo.StickerView;

/** Deletes a text sticker from the editor, or makes it the one in edit. */
public class StickerOperationListener implements StickerView.OperationListener {
    public EditorActivity activity;
    public StickerView stickerView;

    public StickerOperationListener(EditorActivity.TextDailog dialog, StickerView stickerView) {
        this.activity = (EditorActivity) dialog.activity;
        this.stickerView = stickerView;
    }

    @Override
    public void onDeleteClick() {
        activity.editorFrame.removeView(stickerView);
        activity.stickerViews.remove(stickerView);
    }

    @Override
    public void onEdit(StickerView sticker) {
        if (activity.activeSticker != null) {
            activity.activeSticker.setInEdit(false);
        }
        activity.activeSticker = sticker;
        sticker.setInEdit(true);
    }
}

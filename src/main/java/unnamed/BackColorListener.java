/*
 * Sends each colour that the background picker reports to the text preview's background. The
 * TextDailog's activity must be an EditorActivity, or the cast fails.
 */
package unnamed;

import com.flask.colorpicker.OnColorChangedListener;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;

/** While the background colour picker moves, the preview takes its colour as background. */
public class BackColorListener implements OnColorChangedListener {
    public EditorActivity.TextDailog dialog;

    public BackColorListener(EditorActivity.TextDailog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorChanged(int color) {
        ((EditorActivity) dialog.activity).textPreview.setBackgroundColor(color);
    }
}

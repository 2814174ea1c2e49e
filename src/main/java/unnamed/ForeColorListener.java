/*
 * Sends each colour that the text picker reports to the preview's text. The cast requires the
 * TextDailog's activity to be an EditorActivity.
 */
package unnamed;

import com.flask.colorpicker.OnColorChangedListener;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;

/** While the text colour picker moves, the preview's text takes its colour. */
public class ForeColorListener implements OnColorChangedListener {
    public EditorActivity.TextDailog dialog;

    public ForeColorListener(EditorActivity.TextDailog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorChanged(int color) {
        ((EditorActivity) dialog.activity).textPreview.setTextColor(color);
    }
}

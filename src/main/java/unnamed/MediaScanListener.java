/*
 * Receives MediaScannerConnection's scan-finished callback; both the constructor and
 * onScanCompleted have empty bodies, so nothing happens here.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(EditorActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}

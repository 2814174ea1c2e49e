/*
 * Checks the output end of the app. Saving from the editor writes a JPEG into the app's folder on
 * external storage, hands its path to the media scanner, records it in SavedImagePath.path and
 * opens the share screen. Share sends that file through a chooser, and the album lists saved files
 * and opens share for the one tapped. The save helper writes small blank JPEGs straight into that
 * folder, so share and album can be tested without the editor.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.AdapterView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.Activity.My_Creation_Activity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.Activity.Share_Activity;
import unnamed.SavedImagePath;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    @Test
    public void saveWritesTheCroppedPictureAsAJpegScansItAndOpensShare() {
        EditorActivity editor = Flow.editor(1, 0);
        // The frame ring is drawn square in the middle of the photo area; nothing else is opaque.
        RectF frame = new RectF(editor.frameImage.getDrawable().getBounds());
        // mapRect turns the drawable's own bounds into view coordinates, giving the frame's size
        // as drawn on screen.
        editor.frameImage.getImageMatrix().mapRect(frame);
        editor.saveButton.performClick();

        File saved = new File(SavedImagePath.path);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Christmas Photo Editor"), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The mapped rectangle holds floats, so the cropped size may round either way by 1 px.
        assertEquals(Math.round(frame.width()), jpeg.getWidth(), 1);
        assertEquals(Math.round(frame.height()), jpeg.getHeight(), 1);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertTrue(editor.isFinishing());
        Share_Activity share = Flow.next(editor, Share_Activity.class);
        Bitmap shown = ((BitmapDrawable) ((android.widget.ImageView) share.findViewById(R.id.share_image)).getDrawable()).getBitmap();
        assertEquals(jpeg.getWidth(), shown.getWidth());
    }

    @Test
    public void shareSendsTheSavedFile() throws Exception {
        File saved = save("20261215_120000.jpeg");
        // Flow.start passes no intent, so the share screen can find the file only through this
        // static path.
        SavedImagePath.path = saved.getPath();
        Share_Activity share = Flow.start(Share_Activity.class);
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (java.io.InputStream in = share.getContentResolver().openInputStream(stream)) {
            // Reading the whole stream back through the content resolver shows the Uri resolves to
            // the same file, checked by byte count.
            assertEquals(saved.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void myCreationsListsTheSavedPicturesNewestFirstAndATapOpensShare() throws Exception {
        save("20261214_090000.jpeg");
        File newest = save("20261215_090000.jpeg");
        MainActivity home = Flow.start(MainActivity.class);
        home.albumButton.performClick();
        My_Creation_Activity album = Flow.next(home, My_Creation_Activity.class);
        AdapterView<?> grid = album.findViewById(R.id.creation_grid);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // Position 0 must be the file saved second, whose name sorts after the first.
        assertEquals(newest.getPath(), SavedImagePath.path);
        Flow.next(album, Share_Activity.class);
    }

    static File save(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Christmas Photo Editor");
        // mkdirs returns false when the folder already exists; the result is ignored either way.
        dir.mkdirs();
        File file = new File(dir, name);
        // A 40 x 30 blank bitmap keeps the file small; its pixels are never inspected.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}

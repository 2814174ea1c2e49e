/*
 * Checks the photo step in both editor modes. In mode 1 the picked gallery bitmap goes straight
 * into photoImage, where one finger translates it and two fingers scale it through its image
 * matrix. In mode 2 the pick opens FrameStickerActivity, whose OK button captures the framed panel
 * into a static bitmap and returns it. The editor then adds that bitmap as one
 * ResizableStickerView, and a cancelled picker adds nothing.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.FrameStickerActivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.TextSticker.ResizableStickerView;
import unnamed.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * Copies the 3x3 image matrix in row-major order, so entries are read with the
     * Matrix.MTRANS_X, MSCALE_X and similar indices.
     */
    static float[] values(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    /** Two fingers at (x, y) and (x + gap, y), in the given phase. */
    static void pinch(ImageView view, int action, float x, float y, float gap) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + i * gap;
            coords[i].y = y;
        }
        // Both pointers travel in one event at time 0, with a pointer count of 2, no meta or
        // button state and a precision of 1.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void modeOneShowsThePickedPhotoUnderTheFrameAndFingersMoveAndZoomIt() throws Exception {
        EditorActivity editor = Flow.editor(1, 0);
        Flow.pickPhoto(editor, Color.BLUE);
        ImageView photo = editor.photoImage;
        // Reference equality: the view shows the shared BitmapHolder.galleryBitmap itself, not a
        // copy.
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap() == BitmapHolder.galleryBitmap);
        assertEquals(Color.BLUE, BitmapHolder.galleryBitmap.getPixel(5, 5));

        // The finger moves by (30, 20) through the midpoint (25, 20), so the matrix translation
        // ends at exactly those offsets.
        Flow.drag(photo, 10, 10, 40, 30);
        float[] dragged = values(photo);
        assertEquals(30f, dragged[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, dragged[Matrix.MTRANS_Y], 0.01f);

        Flow.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger lands 50 px right of the first, and its pointer index 1 is packed into
        // the action bits above ACTION_POINTER_INDEX_SHIFT.
        pinch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 50);
        // The gap widens from 50 to 100 px, a ratio of 100 / 50 = 2, which is the scale the matrix
        // must then hold.
        pinch(photo, MotionEvent.ACTION_MOVE, 100, 100, 100);
        assertEquals(2f, values(photo)[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void modeTwoFramesThePhotoInThePickerAndOkBringsItBackAsASticker() throws Exception {
        EditorActivity editor = Flow.editor(2, 0);
        Flow.pickPhoto(editor, Color.BLUE);
        // Peeking leaves the intent queued for Flow.next, and keeps it as the request to answer
        // later with receiveResult.
        Intent pickerIntent = shadowOf(editor).peekNextStartedActivity();
        FrameStickerActivity picker = Flow.next(editor, FrameStickerActivity.class);
        assertTrue(((BitmapDrawable) picker.photoView.getDrawable()).getBitmap() == BitmapHolder.galleryBitmap);

        // m9 is frame_12 over mask_12, a circle: the panel's corner inside the ring is cut away.
        picker.findViewById(R.id.m9).performClick();
        // Read before OK, so the captured size can be compared with the panel as laid out.
        int width = picker.framePanel.getWidth(), height = picker.framePanel.getHeight();
        picker.okButton.performClick();
        Bitmap framed = FrameStickerActivity.capturedBitmap;
        assertNotNull(framed);
        // The picture keeps the panel's on-screen size, not the 300 px photo's own.
        assertEquals(width, framed.getWidth());
        assertEquals(height, framed.getHeight());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Color.BLUE, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));
        // A point one seventh of the way in from the top-left corner is expected to be fully
        // transparent.
        assertEquals(0, Color.alpha(framed.getPixel(framed.getWidth() / 7, framed.getHeight() / 7)));
        Bitmap frame12 = Flow.draw(picker.frameImage);
        assertEquals(frame12.getPixel(1, 1), framed.getPixel(1, 1));

        shadowOf(editor).receiveResult(pickerIntent, Activity.RESULT_OK, null);
        assertEquals(1, editor.parentView.getChildCount());
        ResizableStickerView sticker = (ResizableStickerView) editor.parentView.getChildAt(0);
        // The sticker holds the very bitmap the picker captured, not a copy.
        assertTrue(sticker.bitmap == framed);

        // Backing out of the picker the next time adds no sticker.
        Flow.pickPhoto(editor, Color.RED);
        // getNextStartedActivity takes the picker intent that this second pick queued.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(1, editor.parentView.getChildCount());
    }
}

/*
 * Drives the app's screens under Robolectric the way a user would. start launches a screen, and
 * next rebuilds whichever screen the previous one started, from the very intent it sent. editor
 * chains these from home through the frame list into the editor. pickPhoto plays the gallery by
 * writing a real PNG and returning it as a pick result, draw renders a view into a bitmap for
 * pixel checks, and drag and touch feed single-finger events. next, editor and pickPhoto end by
 * idling the main looper, so posted work has run before a test asserts.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.ListAcctivity;

/** Walks the app the way a user does: each screen is started from the intent its caller sent. */
final class Flow {
    /**
     * setup() takes the activity through create, start and resume to visible, so its views exist
     * and are attached when this returns.
     */
    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The screen that from started last, created from that intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the intent removes it from the queue of started activities, so the next call sees
        // the activity started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task posted to the main looper so far, such as work a screen queued while it was
     * created.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, then Start (1) or Portrait (2), then a tap on the frame at position in the list. */
    static EditorActivity editor(int type, int position) {
        MainActivity home = start(MainActivity.class);
        (type == 1 ? home.startButton : home.portraitButton).performClick();
        ListAcctivity list = next(home, ListAcctivity.class);
        AdapterView<?> grid = list.findViewById(R.id.frame_grid);
        // No child view is passed, and the row id is given as the position.
        grid.performItemClick(null, position, position);
        return next(list, EditorActivity.class);
    }

    /** Gallery, then the system picker hands back a solid image of that colour. */
    static void pickPhoto(EditorActivity editor, int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the picked pixels keep the exact colour the tests compare
            // against.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.galleryButton.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    static Bitmap draw(View view) {
        // createBitmap rejects a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** One finger: down at (x1, y1), through to (x2, y2), up. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        touch(view, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }
}

/*
 * Checks the frame catalogue and the editor's frame strip. The list screen shows the asset paths
 * for the chosen type, and a tap on one opens the editor with that frame. In the editor, the
 * horizontal strip swaps frames on a tap but only scrolls on a drag, clamped at both ends. Frames
 * are compared by pixels with sameAs against the same asset decoded by FrameAdapter.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.ListAcctivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.Constant_pack.HorizontalListView;
import unnamed.FrameAdapter;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    /**
     * Assumes the frame view holds a BitmapDrawable; any other drawable throws ClassCastException
     * here.
     */
    static Bitmap shown(EditorActivity editor) {
        return ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap();
    }

    @Test
    public void frameListShowsTheFramesOfTheTypeAndATapOpensTheEditorWithIt() {
        MainActivity home = Flow.start(MainActivity.class);
        home.startButton.performClick();
        AdapterView<?> portrait = Flow.next(home, ListAcctivity.class).findViewById(R.id.frame_grid);
        assertEquals("potraitframe/frame1.png", portrait.getAdapter().getItem(0));
        // The same home screen is clicked twice; each Flow.next consumes only the intent from the
        // latest click.
        home.portraitButton.performClick();
        ListAcctivity list = Flow.next(home, ListAcctivity.class);
        AdapterView<?> grid = list.findViewById(R.id.frame_grid);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("pastland/frame2.png", grid.getAdapter().getItem(1));

        grid.performItemClick(null, 1, 1);
        EditorActivity editor = Flow.next(list, EditorActivity.class);
        assertTrue(shown(editor).sameAs(FrameAdapter.decodeAsset(editor, "pastland/frame2.png")));
    }

    @Test
    public void frameButtonTogglesTheStripAndATapReplacesTheFrame() {
        EditorActivity editor = Flow.editor(1, 0);
        editor.frameButton.performClick();
        Flow.idle();
        assertEquals(View.VISIBLE, editor.frameList.getVisibility());
        // A tap on the third item, at its centre.
        View third = editor.frameList.getChildAt(2);
        // Down and up at one point with no move makes a tap. x sits 5 px inside the third child's
        // left edge, so the item at index 2 is picked.
        Flow.touch(editor.frameList, android.view.MotionEvent.ACTION_DOWN, third.getLeft() + 5, 10);
        Flow.touch(editor.frameList, android.view.MotionEvent.ACTION_UP, third.getLeft() + 5, 10);
        assertTrue(shown(editor).sameAs(FrameAdapter.decodeAsset(editor, "potraitframe/frame3.png")));
        editor.frameButton.performClick();
        assertEquals(View.GONE, editor.frameList.getVisibility());
    }

    @Test
    public void draggingTheStripScrollsItWithoutPickingAFrame() {
        EditorActivity editor = Flow.editor(1, 0);
        Bitmap before = shown(editor);
        editor.frameButton.performClick();
        Flow.idle();
        HorizontalListView strip = editor.frameList;
        // The finger moves 20 px left, from x 100 to 80, so the content scrolls 20 px the other
        // way.
        Flow.drag(strip, 100, 10, 80, 10);
        assertEquals(20, strip.getScrollX());
        // Reference equality: scrolling must leave the very same frame bitmap in place, not an
        // equal copy.
        assertTrue(shown(editor) == before);
        // It stops at either end of the row.
        Flow.drag(strip, 300, 10, 0, 10);
        View last = strip.getChildAt(strip.getChildCount() - 1);
        // A 300 px leftward drag overshoots the row, so scrollX is held where the last child's
        // right edge meets the strip's right edge.
        assertEquals(last.getRight() - strip.getWidth(), strip.getScrollX());
        Flow.drag(strip, 0, 10, 300, 10);
        assertEquals(0, strip.getScrollX());
    }
}

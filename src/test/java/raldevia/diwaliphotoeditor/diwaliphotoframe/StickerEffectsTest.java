/*
 * Checks the editor's sticker and effect tools. A tap in the sticker strip appends a
 * ResizableStickerView to parentView, centred and 140 dp square. Touching a sticker moves the
 * border to it alone, dragging its middle shifts its margins, and dragging near its bottom-right
 * corner resizes it. The effects panel applies one of twelve filters to the picked photo, each
 * measured against the unfiltered pixel.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.TextSticker.ResizableStickerView;
import unnamed.FrameAdapter;
import unnamed.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class StickerEffectsTest {
    static ResizableStickerView addSticker(EditorActivity editor, int position) {
        editor.stickerList.performItemClick(null, position, position);
        Flow.idle();
        // New stickers are appended, so the last child of parentView is the one just added.
        return (ResizableStickerView) editor.parentView.getChildAt(editor.parentView.getChildCount() - 1);
    }

    @Test
    public void stickerButtonTogglesTheStripAndATapAddsACentredSticker() {
        EditorActivity editor = Flow.editor(1, 0);
        editor.stickerButton.performClick();
        assertEquals(View.VISIBLE, editor.stickerList.getVisibility());
        ResizableStickerView sticker = addSticker(editor, 1);
        assertTrue(sticker.bitmap.sameAs(FrameAdapter.decodeAsset(editor, "stickered/s2.png")));
        int side = ViewUtils.dpToPx(editor, 140);
        assertEquals(side, sticker.getWidth());
        // Centred horizontally: for a 480 px wide parent and a 140 px side, left is 240 - 70 =
        // 170.
        assertEquals(editor.parentView.getWidth() / 2 - side / 2, sticker.getLeft());
        editor.stickerButton.performClick();
        assertEquals(View.GONE, editor.stickerList.getVisibility());
    }

    @Test
    public void touchingAStickerShowsItsBorderAndHidesTheOthers() {
        EditorActivity editor = Flow.editor(1, 0);
        ResizableStickerView first = addSticker(editor, 0);
        ResizableStickerView second = addSticker(editor, 1);
        // The coordinates are local to the sticker, since each event is dispatched straight to it.
        Flow.touch(first, android.view.MotionEvent.ACTION_DOWN, 20, 20);
        assertTrue(first.borderVisible);
        Flow.touch(second, android.view.MotionEvent.ACTION_DOWN, 20, 20);
        assertFalse(first.borderVisible);
        assertTrue(second.borderVisible);
    }

    @Test
    public void aStickerMovesByItsMiddleAndResizesByItsCorner() {
        EditorActivity editor = Flow.editor(1, 0);
        ResizableStickerView sticker = addSticker(editor, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        int left = params.leftMargin, width = params.width;
        // A drag from (50, 50) to (30, 60) shifts x by -20, so leftMargin drops by 20 while the
        // size stays the same.
        Flow.drag(sticker, 50, 50, 30, 60);
        assertEquals(left - 20, params.leftMargin);
        assertEquals(width, params.width);
        // The drag starts 5 px inside the bottom-right corner, and y also uses width, so the
        // sticker is square. Moving by (30, 20) widens it by 30 and makes it 20 taller while
        // leftMargin holds.
        Flow.drag(sticker, width - 5, width - 5, width + 25, width + 15);
        assertEquals(left - 20, params.leftMargin);
        assertEquals(width + 30, params.width);
        assertEquals(width + 20, params.height);
    }

    @Test
    public void effectsButtonTogglesThePanelAndEachEffectFiltersThePhoto() throws Exception {
        EditorActivity editor = Flow.editor(1, 0);
        Flow.pickPhoto(editor, Color.rgb(230, 120, 60));
        editor.effectsButton.performClick();
        assertEquals(View.VISIBLE, editor.effectPanel.getVisibility());
        // The view is rendered rather than its bitmap read, so a filter set on the view, not only
        // on the bitmap, shows in the pixel.
        int original = Flow.draw(editor.photoImage).getPixel(5, 5);
        int[] ids = {R.id.effect1, R.id.effect2, R.id.effect3, R.id.effect4, R.id.effect5, R.id.effect6,
                R.id.effect7, R.id.effect8, R.id.effect9, R.id.effect10, R.id.effect11, R.id.effect12};
        for (int i = 0; i < ids.length; i++) {
            editor.findViewById(ids[i]).performClick();
            int filtered = Flow.draw(editor.photoImage).getPixel(5, 5);
            if (i == 0) {
                // The first effect is expected to leave the colour untouched.
                assertEquals(original, filtered);
            } else {
                assertNotEquals("effect" + (i + 1), original, filtered);
            }
        }
        // Effect 3 is sepia: (230, 120, 60) becomes about (193, 172, 134).
        editor.findViewById(R.id.effect3).performClick();
        int sepia = Flow.draw(editor.photoImage).getPixel(5, 5);
        // A tolerance of 2 per channel absorbs rounding in the filter.
        assertEquals(193, Color.red(sepia), 2);
        assertEquals(172, Color.green(sepia), 2);
        assertEquals(134, Color.blue(sepia), 2);
        editor.effectsButton.performClick();
        assertEquals(View.GONE, editor.effectPanel.getVisibility());
    }
}

/*
 * Checks the text tool. typed opens the text dialog in a mode-1 editor and submits the text. The
 * preview then shows it, and the styling controls (gradient, texture, emboss, font, size and two
 * colour pickers) restyle that preview. closeTextView turns it into a StickerView appended to
 * editorFrame. pick drives one colour picker dialog through a wheel touch and its OK button,
 * running a check in between, and text stickers are selected, dragged and deleted by touches sent
 * straight to them.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.flask.colorpicker.ColorPickerView;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.EditorActivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.TextDemo.StickerView;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {
    /** Text, then its dialog with the text typed and Done tapped. */
    static EditorActivity typed(String text) {
        EditorActivity editor = Flow.editor(1, 0);
        editor.textButton.performClick();
        Flow.idle();
        editor.textInput.setText(text);
        editor.doneButton.performClick();
        Flow.idle();
        return editor;
    }

    static StickerView addText(EditorActivity editor) {
        editor.closeTextView.performClick();
        Flow.idle();
        // The sticker just made is the last child of editorFrame.
        return (StickerView) editor.editorFrame.getChildAt(editor.editorFrame.getChildCount() - 1);
    }

    /** Opens a colour picker, touches its wheel at (x, y), and answers ok. */
    static int pick(View button, float x, float y, Runnable whileMoving) {
        button.performClick();
        Flow.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The wheel is expected as the first child of the dialog's custom view.
        ColorPickerView wheel = (ColorPickerView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        Flow.touch(wheel, MotionEvent.ACTION_DOWN, x, y);
        // Runs after the touch but before OK, so the callback sees what the preview shows while
        // the finger is still on the wheel.
        whileMoving.run();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.idle();
        // Read from the wheel after OK, so it is the colour the touch selected.
        return wheel.getSelectedColor();
    }

    @Test
    public void typedTextIsAddedAsACroppedTextStickerInEdit() {
        EditorActivity editor = typed("Hi");
        assertEquals("Hi", editor.textPreview.getText().toString());
        assertEquals(View.VISIBLE, editor.textSettingsLayout.getVisibility());
        assertEquals(View.GONE, editor.editLayer.getVisibility());
        StickerView sticker = addText(editor);
        Bitmap text = sticker.bitmap;
        // Cropped to the glyphs, inside the preview's own box.
        assertTrue(text.getWidth() <= editor.textPreview.getWidth() && text.getHeight() < editor.textPreview.getHeight());
        assertTrue(editor.activeSticker == sticker && sticker.inEdit);
        assertTrue(editor.stickerViews.contains(sticker));
        assertFalse(editor.textDialog.isShowing());
    }

    @Test
    public void emptyTextShowsAnErrorEditGoesBackAndTheCloseImageDismisses() {
        EditorActivity editor = typed("");
        // Empty input sets an error on the field, and the styling controls stay hidden.
        assertEquals("Please Enter Text", editor.textInput.getError().toString());
        assertEquals(View.GONE, editor.textSettingsLayout.getVisibility());
        // With an empty preview the colour pickers only show a toast.
        editor.colorPickButton.performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        editor.textInput.setText("Hi");
        editor.doneButton.performClick();
        // Edit returns from the styling controls to the text entry layer.
        editor.editTextButton.performClick();
        assertEquals(View.VISIBLE, editor.editLayer.getVisibility());
        assertEquals(View.GONE, editor.textSettingsLayout.getVisibility());
        editor.textButton.performClick();
        Flow.idle();
        // The test expects editorFrame to still hold three children, so dismissing this way adds
        // no sticker.
        editor.editToggleImage.performClick();
        assertFalse(editor.textDialog.isShowing());
        assertEquals(3, editor.editorFrame.getChildCount());
    }

    @Test
    public void gradientTextureEmbossFontAndSizeStyleThePreview() {
        EditorActivity editor = typed("Hi");
        // A seeded Random makes the gradient colours repeat between runs.
        editor.random = new Random(1);
        editor.confirmButton.performClick();
        // The shader on the preview's paint must be the same object the editor keeps in
        // textShader.
        assertTrue(editor.textPreview.getPaint().getShader() == editor.textShader && editor.textShader != null);
        editor.textureList.performItemClick(null, 2, 2);
        assertTrue(editor.textPreview.getPaint().getShader() instanceof BitmapShader);
        // Texture position 0 removes the shader entirely.
        editor.textureList.performItemClick(null, 0, 0);
        assertNull(editor.textPreview.getPaint().getShader());
        editor.styleRadioGroup.check(R.id.rb_emboss);
        assertTrue(editor.textPreview.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        editor.styleRadioGroup.check(R.id.rb_normal);
        assertNull(editor.textPreview.getPaint().getMaskFilter());
        android.graphics.Typeface before = editor.textPreview.getTypeface();
        editor.fontSpinner.setSelection(3);
        // A Spinner reports its selection to its listener through a posted message, so the looper
        // runs before the typeface is read.
        Flow.idle();
        assertFalse(before == editor.textPreview.getTypeface());
        editor.sizeSeekBar.setProgress(50);
        // getTextSize reports pixels, so progress 50 is expected to give exactly 50 px.
        assertEquals(50f, editor.textPreview.getTextSize(), 0.01f);
    }

    @Test
    public void thePickersColourTheTextAndItsBackground() {
        EditorActivity editor = typed("Hi");
        editor.confirmButton.performClick();
        // Hue 0 at the right edge of the wheel: red, shown while the finger moves.
        int red = pick(editor.colorPickButton, 190, 100, () -> assertEquals(Color.RED, editor.textPreview.getCurrentTextColor()));
        assertEquals(Color.RED, red);
        assertEquals(Color.RED, editor.textPreview.getCurrentTextColor());
        // Picking a plain colour clears the gradient that confirmButton set.
        assertNull(editor.textPreview.getPaint().getShader());
        int[] moving = new int[1];
        // moving captures the background while the finger is down, before OK.
        int back = pick(editor.backColorButton, 100, 10, () -> moving[0] = ((ColorDrawable) editor.textPreview.getBackground()).getColor());
        // The colour shown while moving equals the one kept after OK.
        assertEquals(back, moving[0]);
        assertEquals(back, ((ColorDrawable) editor.textPreview.getBackground()).getColor());
    }

    @Test
    public void aTextStickerIsSelectedDraggedAndDeleted() {
        EditorActivity editor = typed("Hi");
        StickerView first = addText(editor);
        editor.textButton.performClick();
        Flow.idle();
        editor.textInput.setText("Yo");
        editor.doneButton.performClick();
        StickerView second = addText(editor);
        // Adding a second sticker takes edit mode away from the first.
        assertFalse(first.inEdit);
        // The top sticker lets a touch beside its text fall through to the one below.
        float x = first.x + 2, y = first.y + 2;
        // (1, 1) lies beside the second sticker's text, so it reports the event as unhandled.
        assertFalse(Flow.touch(second, MotionEvent.ACTION_DOWN, 1, 1));
        Flow.drag(first, x, y, x + 30, y + 10);
        assertTrue(editor.activeSticker == first && first.inEdit && !second.inEdit);
        // x was taken 2 px inside first's origin, so a full 30 px move leaves first.x at x + 28.
        assertEquals(x + 28, first.x, 0.01f);
        // A tap at the sticker's own (x, y) removes it from editorFrame and from stickerViews.
        Flow.touch(first, MotionEvent.ACTION_DOWN, first.x, first.y);
        assertEquals(-1, editor.editorFrame.indexOfChild(first));
        assertFalse(editor.stickerViews.contains(first));
    }
}

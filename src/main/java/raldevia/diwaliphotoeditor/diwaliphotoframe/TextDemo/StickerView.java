/*
 * A full-size overlay that draws one bitmap at a free position and lets the finger drag it. center
 * runs from both setBitmap and onSizeChanged, so the bitmap is centred as soon as the view has a
 * size; the placed flag then stops later size changes from undoing a drag. In edit mode the view
 * draws a border and a round delete button on the bitmap's top-left corner. Presses are reported
 * to the OperationListener: on the button as onDeleteClick, and on the bitmap as onEdit before the
 * drag starts.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe.TextDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

// Full-size overlay showing one text bitmap that can be dragged around.
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    /**
     * May stay null; every call to it checks first.
     */
    public OperationListener listener;
    public Bitmap bitmap;
    public boolean inEdit, dragging, placed;
    /**
     * x and y are the bitmap's top-left corner in view pixels; lastX and lastY are the previous
     * touch point during a drag.
     */
    public float x, y, lastX, lastY;
    /**
     * The delete button's radius, 12 dp in pixels, which is also the hit radius for a press on it.
     */
    public final float radius;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint xPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        radius = 12 * d;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * d);
        borderPaint.setColor(Color.WHITE);
        redPaint.setColor(Color.RED);
        xPaint.setColor(Color.WHITE);
        xPaint.setStrokeWidth(2 * d);
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing placed lets the new bitmap be centred again.
        placed = false;
        center();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    // centre the bitmap once the view has a size
    public void center() {
        // Before the first layout getWidth is 0, so the centring waits for onSizeChanged. Example:
        // a 400x100 bitmap in a 1080x1920 view lands at x 340, y 910.
        if (bitmap == null || placed || getWidth() == 0) return;
        x = (getWidth() - bitmap.getWidth()) / 2f;
        y = (getHeight() - bitmap.getHeight()) / 2f;
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, x, y, null);
        if (inEdit) {
            canvas.drawRect(x, y, x + bitmap.getWidth(), y + bitmap.getHeight(), borderPaint);
            canvas.drawCircle(x, y, radius, redPaint);
            // Each cross line runs from -radius/2 to +radius/2 around the corner, so the cross
            // stays inside the red circle.
            float s = radius / 2;
            canvas.drawLine(x - s, y - s, x + s, y + s, xPaint);
            canvas.drawLine(x - s, y + s, x + s, y - s, xPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float ex = event.getX(), ey = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete button is tested first, so a press where it overlaps the bitmap's
                // corner deletes rather than drags; outside edit mode the button can't be pressed.
                if (inEdit && Math.hypot(ex - x, ey - y) <= radius) {
                    if (listener != null) listener.onDeleteClick();
                    return true;
                }
                if (ex >= x && ex <= x + bitmap.getWidth() && ey >= y && ey <= y + bitmap.getHeight()) {
                    if (listener != null) listener.onEdit(this);
                    dragging = true;
                    lastX = ex;
                    lastY = ey;
                    return true;
                }
                // Returning false for a press outside the bitmap lets the touch fall through to
                // views underneath, such as other stacked stickers.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves by the finger's change since the last event, so the point that was
                    // grabbed stays under the finger.
                    x += ex - lastX;
                    y += ey - lastY;
                    lastX = ex;
                    lastY = ey;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Move, up and cancel events are always consumed once this view has accepted the press.
        return true;
    }
}

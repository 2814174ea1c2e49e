/*
 * A view that stretches its bitmap over its own bounds and is moved or resized by changing its
 * RelativeLayout margins and size. setComponentInfo must run before any touch, because it sets the
 * bitmap, size, position and rotation, and onTouchEvent casts the layout params to
 * RelativeLayout.LayoutParams. A press shows the border, and whether it lands in the bottom-right
 * handle square decides whether the following moves resize or move the view. The
 * StickerTouchListener is told of the press and the release.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe.TextSticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.StickerInfo;
import unnamed.ViewUtils;

// Image sticker that can be moved and resized by its bottom-right handle.
public class ResizableStickerView extends View {

    public interface StickerTouchListener {
        void onTouchDown(View view);

        void onTouchUp(View view);
    }

    /**
     * May be null; both calls check first.
     */
    public StickerTouchListener touchListener;

    public Bitmap bitmap;
    public boolean borderVisible;
    public boolean resizing;
    public float lastX, lastY;
    /**
     * Side of the square handle, 24 dp in pixels, and also the smallest width and height a resize
     * allows.
     */
    public final int handleSize;
    public final Rect dst = new Rect();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint();

    public ResizableStickerView(Context context) {
        super(context);
        handleSize = ViewUtils.dpToPx(context, 24);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ViewUtils.dpToPx(context, 2));
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
    }

    public void setComponentInfo(StickerInfo info) {
        bitmap = info.bitmap;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(info.width, info.height);
        lp.leftMargin = info.posX;
        lp.topMargin = info.posY;
        setLayoutParams(lp);
        setRotation(info.rotation);
        invalidate();
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (bitmap != null) {
            dst.set(0, 0, w, h);
            canvas.drawBitmap(bitmap, null, dst, bitmapPaint);
        }
        if (borderVisible) {
            // Insets the border by half the stroke width, so the whole line falls inside the view
            // instead of half of it being clipped at the edges.
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, w - half, h - half, borderPaint);
            canvas.drawRect(w - handleSize, h - handleSize, w, h, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) touchListener.onTouchDown(this);
                setBorderVisibility(true);
                // The handle test uses view-local coordinates, which match where the handle is
                // drawn.
                resizing = event.getX() >= getWidth() - handleSize && event.getY() >= getHeight() - handleSize;
                // Raw screen coordinates are used because the view itself moves under the finger,
                // and local coordinates would shift with every margin change.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: two raw moves of 0.6 px give dx 0 and then dx 1, since lastX advances
                // only by what was applied.
                int dx = (int) (event.getRawX() - lastX);
                int dy = (int) (event.getRawY() - lastY);
                // only consume whole pixels so small moves add up
                lastX += dx;
                lastY += dy;
                if (resizing) {
                    // Width and height are floored at handleSize, so a sticker never shrinks below
                    // the handle it is resized with.
                    lp.width = Math.max(handleSize, lp.width + dx);
                    lp.height = Math.max(handleSize, lp.height + dy);
                } else {
                    lp.leftMargin += dx;
                    lp.topMargin += dy;
                }
                // Setting the params again makes the parent lay the view out with its new size or
                // margins.
                setLayoutParams(lp);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) touchListener.onTouchUp(this);
                break;
        }
        // Every event is consumed, so the move and up events keep arriving here.
        return true;
    }
}

// Stand-in for the maskable frame layout library, which no registry here serves: only the members this app calls.
package com.christophesmet.android.views.maskableframelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaskableFrameLayout extends FrameLayout {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maskRes;
    private Bitmap mask;

    public MaskableFrameLayout(Context context) { this(context, null); }

    /**
     * Layout attributes are passed only to FrameLayout in this stub, unlike the library, which
     * reads the mask and its Porter-Duff mode from XML.
     */
    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(int drawableRes) {
        maskRes = drawableRes;
        mask = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (maskRes == 0 || w == 0 || h == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // Render the mask once per size; setMask clears the cache.
        if (mask == null || mask.getWidth() != w || mask.getHeight() != h) {
            mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Drawable d = getContext().getDrawable(maskRes);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(mask));
        }
        int save = canvas.saveLayer(0, 0, w, h, null);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(save);
    }
}

// Stand-in for the colour picker library, which no registry here serves: only the members this app calls.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * This stub offers only CIRCLE, unlike the library, which also has a FLOWER wheel.
     */
    public enum WHEEL_TYPE { CIRCLE }

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint wheel = new Paint(Paint.ANTI_ALIAS_FLAG), marker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private int color = Color.WHITE, density = 12;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        marker.setColor(Color.BLACK);
    }

    public void setDensity(int density) { this.density = density; }

    public void setOnColorChangedListener(OnColorChangedListener l) { listener = l; }

    // Returned unchanged until the user picks.
    public void setInitialColor(int color) {
        this.color = color;
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        invalidate();
    }

    public void setAlphaValue(int a) { color = (color & 0xFFFFFF) | a << 24; }

    public int getSelectedColor() { return color; }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        float cx = w / 2f, cy = h / 2f, r = Math.max(1f, radius());
        wheel.setShader(new ComposeShader(new SweepGradient(cx, cy, HUES, null),
                new RadialGradient(cx, cy, r, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP),
                PorterDuff.Mode.SRC_OVER));
    }

    private float radius() { return Math.min(getWidth(), getHeight()) / 2f - 4 * marker.getStrokeWidth(); }

    @Override
    protected void onDraw(Canvas c) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        c.drawCircle(cx, cy, r, wheel);
        double a = Math.toRadians(hsv[0]);
        float mx = cx + (float) Math.cos(a) * hsv[1] * r, my = cy + (float) Math.sin(a) * hsv[1] * r;
        c.drawCircle(mx, my, marker.getStrokeWidth() * 3, marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int act = e.getActionMasked();
        float dx = e.getX() - getWidth() / 2f, dy = e.getY() - getHeight() / 2f, r = radius(), d = (float) Math.hypot(dx, dy);
        if (act == MotionEvent.ACTION_UP) return true;
        // A touch that starts outside the wheel is not the picker's.
        if (act == MotionEvent.ACTION_DOWN ? d > r : act != MotionEvent.ACTION_MOVE) return false;
        float deg = (float) Math.toDegrees(Math.atan2(dy, dx));
        hsv[0] = deg < 0 ? deg + 360f : deg;
        hsv[1] = Math.round(Math.min(1f, d / r) * density) / (float) density;
        color = Color.HSVToColor(Color.alpha(color), hsv);
        // This throws when no listener was set, unlike the library, which notifies a list of
        // listeners that may be empty.
        listener.onColorChanged(color);
        invalidate();
        return true;
    }
}

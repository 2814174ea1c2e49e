/*
 * Keeps its own matrix and applies it with setImageMatrix, which takes effect only when the
 * ImageView's scale type is MATRIX. Each gesture snapshots startMatrix. Every move rebuilds the
 * matrix from that snapshot plus the total change since the gesture began, so small errors don't
 * pile up across events. Lifting one of two fingers takes a new snapshot, so the remaining finger
 * carries on dragging from the zoomed state.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags an ImageView's image with one finger and pinch-zooms it with two, through its matrix.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public Matrix matrix = new Matrix();
    public Matrix startMatrix = new Matrix();
    public PointF start = new PointF();
    public PointF mid = new PointF();
    public float startDistance;
    public boolean zooming;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starts from the matrix the view shows now, so a new drag continues from where
                // the last gesture ended.
                matrix.set(imageView.getImageMatrix());
                startMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Fingers closer than 10 px don't start a zoom, which keeps the scale from
                // dividing by a near-zero start distance.
                if (startDistance > 10f) {
                    startMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(startMatrix);
                if (zooming && event.getPointerCount() > 1) {
                    // Example: fingers 200 px apart at the start and 300 px apart now give a scale
                    // of 1.5 around their starting midpoint.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                } else if (!zooming) {
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on screen starts a new drag from here.
                zooming = false;
                startMatrix.set(matrix);
                // getActionIndex is the finger being lifted, so with two fingers down the one that
                // stays has the other index, 0 or 1.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                start.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        return true;
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}

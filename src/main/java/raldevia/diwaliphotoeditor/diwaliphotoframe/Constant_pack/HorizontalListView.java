/*
 * A minimal AdapterView that places its adapter's item views left to right at its full height and
 * scrolls the row with View scrolling. The DataSetObserver sets dataChanged and requests layout.
 * onLayout then rebuilds the children, places them and re-clamps the scroll offset to the content
 * width. A touch either drags the row, once it has passed the touch slop, or ends as a tap. A tap
 * is hit-tested against the children and reported through performItemClick.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe.Constant_pack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's item views out in a row, scrolls sideways when dragged, and hands a tap on
 * an item to its OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * Set through setAdapter; onLayout does nothing while it is null.
     */
    public ListAdapter adapter;
    public boolean dataChanged;
    /**
     * The sum of the children's measured widths from the last layout; scrollTo uses it as the
     * right-hand limit.
     */
    public int contentWidth;
    /**
     * downX is where the finger went down, for the slop test; lastX is the last position already
     * applied to the scroll.
     */
    public float downX, lastX;
    public boolean dragging;

    public DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * listAdapter must not be null, because it is registered straight away; calling onChanged by
     * hand forces the first build of the children.
     */
    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            // Unregistering the old adapter stops its later changes from rebuilding this view.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        adapter.registerDataSetObserver(observer);
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        // No selection is kept, so this always returns null and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // The item views are made once per data change, not on every scroll.
            dataChanged = false;
            removeAllViewsInLayout();
            // Children are added in adapter order, so child index i is adapter position i; the tap
            // handling relies on this.
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // Passing true skips requestLayout, which would otherwise schedule another layout
                // pass from inside this one.
                addViewInLayout(child, -1, params, true);
            }
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // WRAP_CONTENT and MATCH_PARENT are negative constants, so those children are measured
            // UNSPECIFIED and keep their natural width; only a fixed width is forced exactly.
            int width = child.getLayoutParams().width;
            child.measure(width >= 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
        // Re-applies the current offset through the clamp, so a row that got shorter doesn't stay
        // scrolled past its end.
        scrollTo(getScrollX(), 0);
    }

    /**
     * Example: three 70 px children give a contentWidth of 210, so in a 100 px view the offset
     * stays within 0..110. When the content is narrower than the view, the min turns negative and
     * the max pins the offset to 0.
     */
    @Override
    public void scrollTo(int x, int y) {
        // Keeps the row inside its own bounds.
        super.scrollTo(Math.max(0, Math.min(x, contentWidth - getWidth())), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move counts as a drag only once the finger has gone past the touch slop from
                // downX; dragging then stays true until the next ACTION_DOWN.
                if (Math.abs(x - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    // View.scrollBy goes through scrollTo, so the clamp applies. A finger moving
                    // left makes x fall, which gives a positive step and shows items further
                    // right.
                    scrollBy((int) (lastX - x), 0);
                    lastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Child bounds are in content coordinates, so the scroll offset is added.
                    // Example: a tap at x 30 with scrollX 110 lands at 140, inside the child
                    // spanning 140..210.
                    int contentX = (int) x + getScrollX();
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (contentX >= child.getLeft() && contentX < child.getRight()) {
                            performItemClick(child, i, adapter.getItemId(i));
                            break;
                        }
                    }
                }
                return true;
            default:
                // Returning true for every action keeps the rest of the gesture coming to this
                // view.
                return true;
        }
    }
}

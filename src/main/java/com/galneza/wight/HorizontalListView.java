/*
 * Adapter view that creates one child per adapter item, measures each, and places them side by
 * side from x = 0, keeping the total width as contentWidth. Dragging moves scrollX, clamped to the
 * range 0 to contentWidth minus the view's width. A tap finds the child under the finger and calls
 * performItemClick. Adapter changes set a dirty flag and request a layout. onLayout rebuilds the
 * children only when that flag is set or the child count differs from the adapter's count. Every
 * item keeps its own child view, with no recycling of views scrolled out of sight.
 */
package com.galneza.wight;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** A one-row list: the adapter's views laid out left to right, scrolled by dragging. */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Set by the observer and by setAdapter; cleared once onLayout has rebuilt the children.
     */
    private boolean dataChanged;
    /**
     * Sum of measured child widths, written at the end of each layoutChildren pass and read by
     * both scroll clamps.
     */
    private int contentWidth;
    /**
     * Only stored by setSelection; no code here moves or draws a selection.
     */
    private int selectedPosition = INVALID_POSITION;
    private final GestureDetector gestureDetector;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Handled like a change: the children are rebuilt from the adapter on the next layout.
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown makes the detector go on reporting the rest of the
                // gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // With contentWidth 900 and width 400, maxScroll is 500. A scrollX of 480 dragged
                // by distanceX 50 gives 530, which is clamped to 500.
                int maxScroll = Math.max(0, contentWidth - getWidth());
                int x = Math.max(0, Math.min(maxScroll, getScrollX() + (int) distanceX));
                scrollTo(x, 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding scrollX maps the touch from view coordinates into the children's
                // coordinates, since children are laid out from 0 whatever the scroll.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // The child index equals the adapter position, because fillChildren adds
                        // one child per position in order. A tap that hits no child returns false.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its later changes no longer trigger layouts here.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Drops the old children rather than reusing them under the new adapter, resets the
        // scroll, and forces a rebuild. With a null adapter the view stays empty, because onLayout
        // returns early.
        removeAllViewsInLayout();
        scrollTo(0, 0);
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // Uses selectedPosition as a child index, which works because children map one to one to
        // positions.
        if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
            return getChildAt(selectedPosition);
        }
        return null;
    }

    @Override
    public void setSelection(int position) {
        selectedPosition = position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, whose return value decides whether the rest of
        // the gesture arrives.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // A count mismatch also triggers a rebuild, covering changes the observer did not report.
        if (dataChanged || getChildCount() != adapter.getCount()) {
            fillChildren();
            dataChanged = false;
        }
        // Children are measured and placed on every layout pass, using this view's height.
        layoutChildren(bottom - top);
        int maxScroll = Math.max(0, contentWidth - (right - left));
        // Pulls scrollX back into range after the content shrinks. Dropping contentWidth from 900
        // to 600 at width 400 moves scrollX from 500 to 200.
        if (getScrollX() > maxScroll) {
            scrollTo(maxScroll, 0);
        }
    }

    /** Binds a view for every position, handing the old views back to the adapter to reuse. */
    private void fillChildren() {
        int oldCount = getChildCount();
        // Saved before removal so the adapter can rebind the view previously at the same position
        // as its convertView.
        View[] oldViews = new View[oldCount];
        for (int i = 0; i < oldCount; i++) {
            oldViews[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Positions past the old count get null, so the adapter creates a new view.
            View child = adapter.getView(i, i < oldCount ? oldViews[i] : null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Default size: as wide as the content and as tall as this view.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Passing true skips the layout request that addView would make, avoiding a repeat
            // request while already inside onLayout.
            addViewInLayout(child, -1, params, true);
        }
    }

    private void layoutChildren(int height) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Fixed widths are exact; MATCH_PARENT and WRAP_CONTENT are both measured
            // unconstrained, so each child takes its natural width.
            int widthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec;
            if (params.height >= 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                // WRAP_CONTENT children may use up to this view's height.
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            }
            child.measure(widthSpec, heightSpec);
            // Each child is top-aligned right after the previous one. Widths 100, 150 and 120 give
            // lefts 0, 100 and 250 and a contentWidth of 370.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
    }
}

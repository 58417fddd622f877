package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kankan.wheel.widget.a.c;

/**
 * Stand-in for the kankan android-wheel library's WheelView, which no registry serves: a small
 * picker that draws the current item between two neighbours on each side, moves one item per
 * item height of vertical drag, and calls every listener in {@link #b} when the current item
 * changes.
 */
public class WheelView extends View {
    /** Neighbours drawn above and below the current item. */
    private static final int NEIGHBOURS = 2;

    /** Change listeners, called in order after the current item changes. */
    public List<b_2> b = new LinkedList<b_2>();

    private c adapter;
    private int currentItem;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;
    private float lastY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        itemHeight = textPaint.getTextSize() * 2;
    }

    /** Shows the given items; the current item is kept when it still exists, else the last one. */
    public void setViewAdapter(c viewAdapter) {
        adapter = viewAdapter;
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects index; an index outside the items is ignored. Listeners hear of a real change. */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        currentItem = index;
        invalidate();
        for (b_2 listener : new ArrayList<b_2>(b)) {
            listener.a(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (itemHeight * (2 * NEIGHBOURS + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (adapter == null) {
            return;
        }
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = -NEIGHBOURS; i <= NEIGHBOURS; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            CharSequence text = adapter.getItemText(index);
            canvas.drawText(text, 0, text.length(), centerX,
                    centerY + i * itemHeight + dragOffset + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        case MotionEvent.ACTION_MOVE:
            dragOffset += event.getY() - lastY;
            lastY = event.getY();
            // Dragging down by one item height brings the previous item to the middle.
            while (dragOffset >= itemHeight && currentItem > 0) {
                dragOffset -= itemHeight;
                setCurrentItem(currentItem - 1);
            }
            while (dragOffset <= -itemHeight && currentItem < adapter.getItemsCount() - 1) {
                dragOffset += itemHeight;
                setCurrentItem(currentItem + 1);
            }
            invalidate();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragOffset = 0;
            invalidate();
            return true;
        default:
            return true;
        }
    }
}

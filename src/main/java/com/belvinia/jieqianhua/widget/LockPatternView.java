package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码: a 3×3 grid of dots joined by dragging. The listener hears onPatternStart when a drawing
 * starts, onPatternCellAdded(list) each time a cell is added and onPatternDetected(list) when the
 * finger lifts; the list handed over is the view's own, in drawing order.
 */
public class LockPatternView extends View {

	/** Touches are ignored while false. */
	public boolean inputEnabled = true;

	private OnPatternListener listener;
	private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>(9);
	private final boolean[][] drawn = new boolean[3][3];
	private ResultState displayMode = ResultState.Correct;
	private boolean inProgress;
	private float touchX;
	private float touchY;
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	/**
	 * Drops the drawing and shows the grid unlit.
	 */
	public void clearPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				drawn[i][j] = false;
			}
		}
		displayMode = ResultState.Correct;
		inProgress = false;
		invalidate();
	}

	/**
	 * Each cell as one digit row × 3 + column, e.g. the top row left to right is "012".
	 */
	public static String patternToString(List pattern) {
		if (pattern == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Object o : pattern) {
			PatternCell cell = (PatternCell) o;
			sb.append(cell.row * 3 + cell.column);
		}
		return sb.toString();
	}

	private float cellWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + cellWidth() * (column + 0.5f);
	}

	private float centerY(int row) {
		return getPaddingTop() + cellHeight() * (row + 0.5f);
	}

	/**
	 * The row or column whose dot lies within 0.35 cell of the touch, else -1.
	 */
	private static int hitIndex(float pos, float start, float size) {
		int index = (int) Math.floor((pos - start) / size);
		if (index < 0 || index > 2) {
			return -1;
		}
		return Math.abs(pos - (start + size * (index + 0.5f))) <= size * 0.35f ? index : -1;
	}

	private void addCell(int row, int column) {
		drawn[row][column] = true;
		pattern.add(new PatternCell(row, column));
		if (listener != null) {
			listener.onPatternCellAdded(pattern);
		}
	}

	/**
	 * Adds the dot under (x, y) if it is new; a dot lying halfway on the line from the last one is
	 * added first, as the finger passes over it.
	 */
	private void detectAndAddHit(float x, float y) {
		int row = hitIndex(y, getPaddingTop(), cellHeight());
		int column = hitIndex(x, getPaddingLeft(), cellWidth());
		if (row < 0 || column < 0 || drawn[row][column]) {
			return;
		}
		if (!pattern.isEmpty()) {
			PatternCell last = pattern.get(pattern.size() - 1);
			int dRow = row - last.row;
			int dColumn = column - last.column;
			if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
				int midRow = last.row + dRow / 2;
				int midColumn = last.column + dColumn / 2;
				if (!drawn[midRow][midColumn]) {
					addCell(midRow, midColumn);
				}
			}
		}
		addCell(row, column);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!inputEnabled || !isEnabled()) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				clearPattern();
				inProgress = true;
				displayMode = ResultState.Animate;
				if (listener != null) {
					listener.onPatternStart();
				}
				detectAndAddHit(touchX, touchY);
				break;
			case MotionEvent.ACTION_MOVE:
				if (inProgress) {
					for (int i = 0; i < event.getHistorySize(); i++) {
						detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
					}
					detectAndAddHit(touchX, touchY);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (inProgress) {
					inProgress = false;
					displayMode = ResultState.Correct;
					if (!pattern.isEmpty() && listener != null) {
						listener.onPatternDetected(pattern);
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				clearPattern();
				break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = Math.min(cellWidth(), cellHeight()) * 0.2f;
		int active = Color.parseColor("#08a8ff");
		pathPaint.setColor(active);
		pathPaint.setStrokeWidth(radius * 0.4f);
		for (int i = 1; i < pattern.size(); i++) {
			PatternCell a = pattern.get(i - 1);
			PatternCell b = pattern.get(i);
			canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), pathPaint);
		}
		if (inProgress && !pattern.isEmpty()) {
			PatternCell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
		}
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				dotPaint.setColor(drawn[i][j] ? active : Color.parseColor("#bbbbbb"));
				canvas.drawCircle(centerX(j), centerY(i), radius, dotPaint);
			}
		}
	}

	/**
	 * Keeps the drawing as its string, the display mode as its ordinal and inputEnabled; the two
	 * other flags of WidgetSavedState are not used here.
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		return new WidgetSavedState(super.onSaveInstanceState(), patternToString(pattern),
				displayMode.ordinal(), inputEnabled, false, false);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		WidgetSavedState saved = (WidgetSavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		clearPattern();
		for (int i = 0; i < saved.text.length(); i++) {
			int n = saved.text.charAt(i) - '0';
			drawn[n / 3][n % 3] = true;
			pattern.add(new PatternCell(n / 3, n % 3));
		}
		displayMode = ResultState.values()[saved.index];
		inputEnabled = saved.checked;
	}
}

/*
 * Builds a fill paint once in the constructor from the styled colour, and on every draw sizes and
 * centres a circle from the view's current dimensions. The paint is configured only in the
 * constructor, so the colour stays fixed for the view's life.
 */
package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belvinia.jieqianhua.R;

/**
 * Draws a filled circle in the colour of its pointColor attribute, defaulting to opaque black.
 */
public class PointView extends View {

	private float radius;

	private int color;
	private Paint paint;

	public PointView(final Context context) {
		this(context, null);
	}

	public PointView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PointView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		// The TypedArray is recycled right after the single read it is needed for.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PointView);
		color = a.getColor(R.styleable.PointView_pointColor, Color.BLACK);
		a.recycle();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		final float halfWidth = getWidth() * .5f;
		// Half the smaller measured side, so the circle fits both axes around (width/2, height/2);
		// a 40 by 20 view gets radius 10 centred at (20, 10).
		radius = (getMeasuredHeight() < getMeasuredWidth() ? getMeasuredHeight() : getMeasuredWidth()) * .5f;
		canvas.drawCircle(halfWidth, getHeight() * .5f, radius, paint);
	}

}

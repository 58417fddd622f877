/*
 * Draws a 300-degree background ring, overlays a progress arc whose sweep is proportional to
 * progress over maxNum, and optionally writes the integer percentage and a message in the centre.
 * Colours, stroke, text sizes, limits and the text flag come from styled attributes at
 * construction. The setters for progress, message and text flag request a redraw through
 * postInvalidate.
 */
package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.belvinia.jieqianhua.R;

/**
 * 显示进度的圆环自定义控件
 * 
 */
public class RoundProgressBar extends View {
	private TextPaint percentPaint;
	private TextPaint messagePaint;

	private Paint arcPaint;

	/** 最大进度 */
	private int maxNum;
	/** 当前进度 */
	private int progress;
	private String message = "上传联系人";

	/** 圆环宽度 */
	private float strokeWidth;
	/** 圆环背景颜色 */
	private int backgroundColor;
	/** 圆环进度条颜色 */
	private int progressColor;
	/** 文本颜色 */
	private int textColor;
	/** 进度百分比文本字体大小 */
	private float percentTextSize;

	private float messageTextSize;
	/** 是显示中间的进度 */
	private boolean showText;

	public RoundProgressBar(final Context context) {
		this(context, null);
	}

	public RoundProgressBar(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		/** 获取自定义的属性 */
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		// Attributes are read by position within R.styleable.RoundProgressBar, so these indexes
		// must follow that styleable's order; sizes default to 0.
		strokeWidth = a.getDimension(2, 0);
		backgroundColor = a.getColor(5, Color.parseColor("#f3f3f3"));
		progressColor = a.getColor(6, Color.parseColor("#009aff"));
		textColor = a.getColor(4, Color.parseColor("#009aff"));
		percentTextSize = a.getDimension(8, 0);
		messageTextSize = a.getDimension(7, 0);
		maxNum = a.getInteger(0, 100);
		progress = a.getInteger(1, 0);
		showText = a.getBoolean(9, true);

		a.recycle();

		percentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		percentPaint.setColor(textColor);
		percentPaint.setTextSize(percentTextSize);
		percentPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fbsimple.ttf"));

		messagePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		messagePaint.setColor(textColor);
		messagePaint.setTextSize(messageTextSize);
		messagePaint.setTypeface(Typeface.DEFAULT_BOLD);

		// 设置画笔
		arcPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
		arcPaint.setColor(backgroundColor);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		arcPaint.setStrokeJoin(Paint.Join.ROUND);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);
	}

	public int getMaxNum() {
		return maxNum;
	}

	public String getMessage() {
		return message;
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		int halfWidth = getWidth() / 2;
		// The ring is centred at (w/2, w/2) and inset by half the stroke; a 200px view with a 20px
		// stroke gets radius 90.
		int radius = (int) (halfWidth - strokeWidth / 2);
		RectF arc = new RectF(halfWidth - radius, halfWidth - radius, halfWidth + radius, halfWidth + radius);
		arcPaint.setColor(backgroundColor);

		// Angles run clockwise from three o'clock, so starting at -240 and sweeping 300 ends at
		// 60, leaving a 60-degree gap centred at the bottom.
		canvas.drawArc(arc, -240.0f, 300.0f, false, arcPaint);

		arcPaint.setColor(progressColor);
		// Both the sweep and the percentage use integer division by maxNum, which must not be 0;
		// progress 1 of 3 gives a 100-degree sweep and 33%.
		canvas.drawArc(arc, -240.0f, (300 * progress / maxNum), false, arcPaint);
		if (showText) {
			int percentProgress = progress * 100 / maxNum;
			float length = percentPaint.measureText(percentProgress + "%");
			// The two percent-size terms cancel, so the percentage baseline lies on the centre
			// line, and the message baseline lies half of each text size below it.
			canvas.drawText(percentProgress + "%", halfWidth - length * .5f, halfWidth + percentTextSize * .5f - percentTextSize * .5f, percentPaint);

			float messageLength = messagePaint.measureText(message);
			canvas.drawText(message, halfWidth - messageLength * .5f, halfWidth + percentTextSize * .5f + messageTextSize * .5f, messagePaint);

		}
		super.onDraw(canvas);
	}

	/**
	 * Unlike the other setters, this one does not redraw; the new maximum shows on the next
	 * invalidation.
	 */
	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public void setMessage(String message) {
		this.message = message;
		postInvalidate();
	}

	/**
	 * @param progress 当前进度
	 */
	public void setProgress(final int progress) {
		this.progress = progress;
		postInvalidate();
	}

	/**
	 * 设置是否需要显示文本形式进度
	 */
	public void setShowText(boolean isShow) {
		showText = isShow;
		postInvalidate();

	}
}

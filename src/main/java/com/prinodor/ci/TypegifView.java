/*
 * Draws one drawable stretched over the view and, once started, fades its alpha up and down. frame
 * is -1 until setStart, so the picture stays opaque and static until then. After setStart, each
 * onDraw advances frame and schedules another redraw delay ms later, unless stop is set.
 */
package com.prinodor.ci;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Splash picture (styleable gifView: src, delay in ms, stop). setStart() may be called from any
 * thread; from then on the picture pulses, redrawn every delay ms until stop.
 */
public class TypegifView extends View {
	private Drawable picture;
	private int delay;
	private boolean stop;
	private int frame = -1;

	public TypegifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.gifView);
		picture = a.getDrawable(R.styleable.gifView_src);
		delay = a.getInt(R.styleable.gifView_delay, 100);
		stop = a.getBoolean(R.styleable.gifView_stop, false);
		a.recycle();
	}

	public void setStart() {
		frame = 0;
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a picture the view asks for 0 by 0; otherwise it asks for the intrinsic size,
		// limited by the parent's spec.
		int w = picture == null ? 0 : picture.getIntrinsicWidth();
		int h = picture == null ? 0 : picture.getIntrinsicHeight();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (picture == null) return;
		picture.setBounds(0, 0, getWidth(), getHeight());
		// The alpha is 135 + |frame mod 12 - 6| * 20: frame 0 gives 255, frame 6 gives 135, and
		// frame 12 gives 255 again, so one pulse lasts 12 redraws.
		picture.setAlpha(frame < 0 ? 255 : 135 + Math.abs(frame % 12 - 6) * 20);
		picture.draw(canvas);
		if (frame >= 0 && !stop) {
			frame++;
			postInvalidateDelayed(delay);
		}
	}
}

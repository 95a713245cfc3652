/*
 * Draws the letters A to Z in equal rows down the view and maps the height of a touch to one of
 * those rows.
 */
package com.norlanix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A vertical A-Z index; touching a letter tells the listener. */
public class LettersSelectionBar extends View {

	public interface OnLetterSelectedListener {
		void onLetterSelected(char c);
	}

	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnLetterSelectedListener listener;

	public LettersSelectionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rows split the height evenly: a 520-pixel view gives 20-pixel rows and 16-pixel text,
		// with letter i's baseline at 20(i+1) minus 4.
		float rowHeight = (float) getHeight() / LETTERS.length();
		paint.setTextSize(rowHeight * 0.8f);
		for (int i = 0; i < LETTERS.length(); i++) {
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && getHeight() > 0) {
			// For the same view, a touch at y = 105 gives 105 * 26 / 520 = 5.25, truncated to 5,
			// which is letter F; the clamp keeps drags above or below the view on A or Z.
			int index = (int) (event.getY() * LETTERS.length() / getHeight());
			index = Math.max(0, Math.min(LETTERS.length() - 1, index));
			if (listener != null) {
				listener.onLetterSelected(LETTERS.charAt(index));
			}
		}
		// Returning true keeps move events coming after the first touch.
		return true;
	}
}

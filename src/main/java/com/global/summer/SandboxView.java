/*
 * One Matrix holds the photo's whole placement. onSizeChanged resets it to a cover fit, and later
 * drags and pinches post further translations and scales onto it, so a resize throws away any move
 * the person made. onDraw only draws the bitmap through that matrix.
 */
package com.global.summer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A slot's photo. It first covers the view, scaled and centred; while enabled, one finger drags it
 * and two fingers zoom it. A disabled view takes no touch, so the touch reaches the slot beneath.
 */
public class SandboxView extends View {
	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private float lastX, lastY;
	private final ScaleGestureDetector zoom = new ScaleGestureDetector(getContext(),
			new ScaleGestureDetector.SimpleOnScaleGestureListener() {
				@Override
				public boolean onScale(ScaleGestureDetector detector) {
					matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
							detector.getFocusX(), detector.getFocusY());
					invalidate();
					return true;
				}
			});

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The larger ratio makes the photo cover both sides. For example, 600 by 800 in a 720 by
		// 576 view gives max(1.2, 0.72) = 1.2, so the height becomes 960 and the centring offset
		// (576 - 960) / 2 = -192 cuts 192 px from the top and from the bottom.
		float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		// The scale detector sees every event. A move also pans only while exactly one finger is
		// down, so with two fingers only the zoom acts.
		zoom.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			invalidate();
		}
		// when a second finger lifts, the one that stays is the one to follow
		int pointer = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		// The last position is stored on every event, DOWN included, so the first MOVE pans by the
		// distance from the touch-down point.
		lastX = event.getX(pointer);
		lastY = event.getY(pointer);
		return true;
	}
}

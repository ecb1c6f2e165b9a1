/*
 * The constructor turns the points into one closed Path, built once, and every later draw clips
 * the children to it. The slot keeps its layout size even when no path is built.
 */
package com.global.summer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.widget.FrameLayout;

import java.util.List;

/**
 * One photo slot of the collage. It lies over the whole canvas and draws its child only inside
 * the polygon through its points, given in the canvas's pixels; fewer than three points draw
 * nothing.
 */
public class CustomLayout extends FrameLayout {
	private Path shape;

	/**
	 * @param size the slot's width and height in the canvas (MATCH_PARENT fills it)
	 * @param gravity the slot's FrameLayout gravity (0 for none)
	 */
	public CustomLayout(Context context, List<Point> points, int size, int gravity) {
		super(context);
		setLayoutParams(new FrameLayout.LayoutParams(size, size, gravity));
		if (points.size() >= 3) {
			shape = new Path();
			shape.moveTo(points.get(0).x, points.get(0).y);
			for (int i = 1; i < points.size(); i++) {
				shape.lineTo(points.get(i).x, points.get(i).y);
			}
			// close() joins the last point back to the first, so three points give a triangle
			// without repeating the first point.
			shape.close();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (shape == null) {
			return;
		}
		// save and restore bracket the clip, so that siblings drawn later on the same canvas are
		// not cut to this slot's shape.
		canvas.save();
		canvas.clipPath(shape);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}

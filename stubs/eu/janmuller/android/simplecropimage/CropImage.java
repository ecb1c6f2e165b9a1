/*
 * Stand-in for the crop screen of the outside library eu.janmuller.android.simplecropimage, which no
 * package registry serves; written from its one caller, MagThree01_02.startCropImage. It shows the
 * picture at "image-path", lets the person drag a rectangle on it (the whole picture until they do;
 * its shape fixed by "aspectX"/"aspectY" unless they are 0) and Save writes the cropped pixels back
 * to that path as a JPEG, returning "image-path". Cancel or Back returns RESULT_CANCELED.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity implements View.OnClickListener {
	private String path;
	private Bitmap bitmap;
	private CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		path = intent.getStringExtra("image-path");
		bitmap = BitmapFactory.decodeFile(path);
		// Only image-path, scale, aspectX and aspectY are read. Other extras, such as outputX and
		// outputY, which the library's crop screen uses to size its result, have no effect in this
		// stub.
		cropView = new CropView(this, intent.getBooleanExtra("scale", true),
				intent.getIntExtra("aspectX", 0), intent.getIntExtra("aspectY", 0));

		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(button(android.R.id.button2, "Cancel"), new LinearLayout.LayoutParams(0, -2, 1));
		buttons.addView(button(android.R.id.button1, "Save"), new LinearLayout.LayoutParams(0, -2, 1));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1));
		root.addView(buttons);
		setContentView(root);
	}

	private Button button(int id, String text) {
		Button button = new Button(this);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(this);
		return button;
	}

	/** Save (button1) crops; Cancel (button2) returns RESULT_CANCELED, as Back does. */
	@Override
	public void onClick(View view) {
		if (view.getId() == android.R.id.button1) {
			save();
		} else {
			finish();
		}
	}

	private void save() {
		Rect crop = cropView.crop;
		Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
		try {
			FileOutputStream out = new FileOutputStream(path);
			cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
			out.close();
			setResult(RESULT_OK, new Intent().putExtra("image-path", path));
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/** The picture, fitted to the view when "scale" is set, with the crop rectangle over it. */
	private class CropView extends View {
		final Rect crop = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		private final boolean scale;
		private final int aspectX, aspectY;
		private final Matrix matrix = new Matrix();
		private final Paint paint = new Paint();
		private float downX, downY;

		CropView(Context context, boolean scale, int aspectX, int aspectY) {
			super(context);
			this.scale = scale;
			this.aspectX = aspectX;
			this.aspectY = aspectY;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.YELLOW);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			float s = scale ? Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight()) : 1;
			matrix.setScale(s, s);
			matrix.postTranslate((w - bitmap.getWidth() * s) / 2, (h - bitmap.getHeight() * s) / 2);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(bitmap, matrix, null);
			RectF shown = new RectF(crop);
			matrix.mapRect(shown);
			canvas.drawRect(shown, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// touches are mapped back into the picture's pixels
			Matrix inverse = new Matrix();
			matrix.invert(inverse);
			float[] p = { event.getX(), event.getY() };
			inverse.mapPoints(p);
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				downX = p[0];
				downY = p[1];
			} else {
				float dx = p[0] - downX, dy = p[1] - downY;
				if (aspectX > 0 && aspectY > 0) {
					dy = Math.signum(dy) * Math.abs(dx) * aspectY / aspectX;
				}
				RectF picked = new RectF(downX, downY, downX + dx, downY + dy);
				picked.sort();
				Rect next = new Rect();
				picked.round(next);
				if (next.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) && !next.isEmpty()) {
					crop.set(next);
				}
				invalidate();
			}
			return true;
		}
	}
}

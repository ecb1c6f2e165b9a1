/*
 * Lets the user place up to three photos into the regions of a chosen decorative frame, then save
 * or share the result as a JPEG. onCreate reads the frame number from the launching Intent and
 * sets the overlay image and three point lists scaled to the canvas. It wraps a bundled bitmap for
 * each slot in a SandboxView inside a CustomLayout built from that slot's list, then stacks the
 * three slots, the overlay and a caption inside lsave. An add-photo click records the target slot
 * in photoSlot and opens the gallery; onActivityResult copies the pick into mFileTemp, sends it to
 * CropImage, and on return decodes mFileTemp into the slot photoSlot names. The save and share
 * clicks render lsave into a bitmap and hand it to SaveThread, which writes the file off the UI
 * thread, asks the media scanner to index it, and then shows a toast or a share chooser.
 */
package com.global.summer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MagThree01_02 extends Activity implements View.OnClickListener {
	/**
	 * Request codes that tell onActivityResult which step finished: a gallery result leads to the
	 * crop screen, and a crop result leads to updating a slot.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Overlay frame image. It is re-added to lsave after the three slot layouts, so it draws over
	 * all of the photos.
	 */
	private ImageView imgMid;
	private TextView addPhoto1, addPhoto2, addPhoto3, picOne, picTwo;
	private TextView txtSave;
	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;
	/**
	 * Root container whose size is forced to the canvas size in onCreate and whose drawing is
	 * captured for save and share.
	 */
	private FrameLayout lsave;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Single scratch file shared by the gallery copy, the crop screen and the decode in
	 * onActivityResult, so each new pick overwrites the previous one.
	 */
	private File mFileTemp;
	/**
	 * Slot (1, 2 or 3) that the next crop result is decoded into; only the add-photo clicks change
	 * it.
	 */
	private int photoSlot = 1;
	/**
	 * width and height are the display size in pixels; widths and heights are the canvas size,
	 * both derived from width in onCreate.
	 */
	private int width, height, heights, widths, iStroke;
	private TextView txtShare, txtCloseStyle;
	private LinearLayout layout3, blayout;
	private TextView picThree;
	private FrameLayout frame1, frame2, frame3;

	/**
	 * Current bitmap for each slot, replaced when a cropped photo arrives for that slot.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Initial view of each slot. onActivityResult swaps a slot's child for a new view without
	 * updating these fields.
	 */
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Point lists in canvas pixels, one per slot, each handed to that slot's CustomLayout.
	 * Depending on the frame, a list holds four corners or a single point.
	 */
	private List<Point> points1, points2, points3;
	/**
	 * Frame number taken from the launching Intent; it selects the overlay drawable and the point
	 * lists.
	 */
	int iFrame = 1;

	/**
	 * Builds the whole canvas once: it sizes lsave from the screen width, picks the frame
	 * geometry, then assembles the view stack. The geometry must be computed after widths and
	 * heights are set, because every point is a fraction of them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mag_three_02);
		
		// lsave and imgMid are looked up here, before lsave is cleared near the end, so imgMid is
		// still held as a reference when it is re-added.
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgMid = (ImageView) findViewById(R.id.img_fr);
		
		picThree = (TextView) findViewById(R.id.save);
		picThree.setOnClickListener(this);
		
		layout3 = (LinearLayout) findViewById(R.id.layout_3);
		blayout = (LinearLayout) findViewById(R.id.bottom_layout);
		
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView) findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		txtSave = (TextView) findViewById(R.id.txt_mix_style_three);
		txtSave.setOnClickListener(this);
		
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShare = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShare.setOnClickListener(this);
		findViewById(R.id.txt_close_layout).setOnClickListener(this);

		// Only the display width feeds the canvas size, so the canvas always spans the full screen
		// width.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// The cast requires lsave's parent to be a LinearLayout. The size fields are changed here
		// in onCreate, before the view is first laid out.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// The canvas keeps an 800:1067 width-to-height ratio using integer division. A
		// 1080-pixel-wide screen gives heights = 1080*1067/800 = 1440 (1440.45 truncated) and
		// widths = 1080; iStroke is widths/38, which is 28 for that width.
		heights = width * 1067 / 800;
		widths = width * 800 / 800;
		iStroke = widths / 38;
		params.width = widths;
		params.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		// The temp file goes on external storage when it is mounted, otherwise in the app's
		// private files directory.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// change font
		Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(tf);
		addPhoto2.setTypeface(tf);
		picThree.setTypeface(tf);
		picOne.setTypeface(tf);
		picTwo.setTypeface(tf);
		addPhoto3.setTypeface(tf);
		txtCloseStyle.setTypeface(tf);
		txtShare.setTypeface(tf);
		txtSave.setTypeface(tf);

		// Every case below replaces points2 and points3 with fresh lists but appends its corners
		// to this points1 list.
		points1 = new ArrayList<Point>();
		points2 = new ArrayList<Point>();
		points3 = new ArrayList<Point>();

		// A missing extra gives frame 1.
		iFrame = getIntent().getIntExtra(ChoiceFrameActivityStyle.NUMBERFRAME,
				1);
		
		// only these frames use the third photo slot
		if(iFrame != 3 && iFrame != 4 && iFrame != 13 && iFrame != 14 && iFrame != 15 && iFrame != 16 && iFrame != 18 && iFrame != 19)
		{
			// Hides the third slot's controls and sets the bottom bar's weight sum to 60f for the
			// controls that remain.
			blayout.setWeightSum(60f);
			layout3.setVisibility(View.GONE);
		}
		
		// Each case sets the overlay drawable and the three point lists as fractions of widths and
		// heights, and the int casts truncate toward zero. A value outside 1 to 28 matches no
		// case, which leaves the overlay unset and all three lists empty.
		switch (iFrame) {
		// Frames 1 and 2 give slot one the whole canvas as four corners, clockwise from the top
		// left, and give slots two and three one point each. With heights 1440, the fractions 0.34
		// and 0.66 give y 489 and 950.
		case 1:
			// load over frame
			imgMid.setImageResource(R.drawable.f1);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points1.add(new Point((int) (0), (int) (heights * 1f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.34f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.66f)));
			break;
		case 2:
			// load over frame
			imgMid.setImageResource(R.drawable.f2);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points1.add(new Point((int) (0), (int) (heights * 1f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.34f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.66f)));

			break;

		// Frames 3 and 4 use two top cells split at half the width, above a full-width bottom band
		// that starts at 0.45 of the height. For a 1080x1440 canvas the borders lie at x 540 and y
		// 648.
		case 3:
			// load over frame
			imgMid.setImageResource(R.drawable.f3);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 0.5f), (int) (0)));
			points1.add(new Point((int) (widths * 0.5f), (int) (heights * 0.45f)));
			points1.add(new Point((int) (0), (int) (heights * 0.45f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.5f), (int) (0)));
			points2.add(new Point((int) (widths * 1f), (int) (0)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.45f)));
			points2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.45f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.45f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 0.45f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points3.add(new Point((int) (0), (int) (heights * 1f)));

			break;
		case 4:
			// load over frame
			imgMid.setImageResource(R.drawable.f4);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 0.5f), (int) (0)));
			points1.add(new Point((int) (widths * 0.5f), (int) (heights * 0.45f)));
			points1.add(new Point((int) (0), (int) (heights * 0.45f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.5f), (int) (0)));
			points2.add(new Point((int) (widths * 1f), (int) (0)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.45f)));
			points2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.45f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.45f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 0.45f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points3.add(new Point((int) (0), (int) (heights * 1f)));

			break;
		// Two slots divided by a slanted line running from 0.41 of the width at the top to 0.56 at
		// the bottom, which is x 442 and 604 for a width of 1080. Slot three gets a single point.
		case 5:
			// load over frame
			imgMid.setImageResource(R.drawable.f5);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 0.41f), (int) (0)));
			points1.add(new Point((int) (widths * 0.56f), (int) (heights * 1f)));
			points1.add(new Point((int) (0), (int) (heights * 1f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.41f), (int) (0)));
			points2.add(new Point((int) (widths * 1f), (int) (0)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (widths * 0.56f), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.7f)));
			break;
		// Horizontal split at 0.6 of the height, y 864 for heights 1440; the .6f and 0.6f literals
		// are the same float.
		case 6:
			// load over frame
			imgMid.setImageResource(R.drawable.f6);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .6f)));
			points1.add(new Point((int) (0), (int) (heights * 0.6f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.7f)));

			break;
		// The split slants from 0.35 of the height at the left edge to 0.5 at the right, y 504 and
		// 720 for heights 1440. Slot three's single point sits on the top edge.
		case 7:
			// load over frame
			imgMid.setImageResource(R.drawable.f7);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .5f)));
			points1.add(new Point((int) (0), (int) (heights * 0.35f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.35f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.5f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * 0.45f), (int) (0)));

			break;
		// Frames 8 to 12 slant the split the other way, from 0.62 of the height at the left to
		// 0.45 at the right: y 892 and 648 for heights 1440.
		case 8:
			// load over frame
			imgMid.setImageResource(R.drawable.f8);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .45f)));
			points1.add(new Point((int) (0), (int) (heights * 0.62f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.62f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.45f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * 0.45f), (int) (0)));
			break;
		case 9:
			// load over frame
			imgMid.setImageResource(R.drawable.f9);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .45f)));
			points1.add(new Point((int) (0), (int) (heights * 0.62f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.62f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.45f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * 0.45f), (int) (0)));
			break;
		case 10:
			// load over frame
			imgMid.setImageResource(R.drawable.f10);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .45f)));
			points1.add(new Point((int) (0), (int) (heights * 0.62f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.62f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.45f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * 0.45f), (int) (0)));
			break;
		case 11:
			// load over frame
			imgMid.setImageResource(R.drawable.f11);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .45f)));
			points1.add(new Point((int) (0), (int) (heights * 0.62f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.62f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.45f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * 0.45f), (int) (0)));
			break;

		case 12:
			// load over frame
			imgMid.setImageResource(R.drawable.f12);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .45f)));
			points1.add(new Point((int) (0), (int) (heights * 0.62f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.62f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.45f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * 0.45f), (int) (0)));
			break;
		// Frames 13 to 16 stack three bands with two slanted borders, 0.455 to 0.36 of the height
		// and then 0.6 to 0.85. With heights 1440 these run from y 655 to 518 and from 864 to
		// 1224. Slot two's lower edge uses the same points as slot three's upper edge.
		case 13:
			// load over frame
			imgMid.setImageResource(R.drawable.f13);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * 0.36f)));
			points1.add(new Point((int) (0), (int) (heights * 0.455f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.455f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.36f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.85f)));
			points2.add(new Point((int) (0), (int) (heights * 0.6f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.60f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 0.85f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points3.add(new Point((int) (0), (int) (heights * 1f)));

			break;
		case 14:
			// load over frame
			imgMid.setImageResource(R.drawable.f14);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * 0.36f)));
			points1.add(new Point((int) (0), (int) (heights * 0.455f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.455f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.36f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.85f)));
			points2.add(new Point((int) (0), (int) (heights * 0.6f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.60f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 0.85f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points3.add(new Point((int) (0), (int) (heights * 1f)));

			break;
		case 15:
			// load over frame
			imgMid.setImageResource(R.drawable.f15);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * 0.36f)));
			points1.add(new Point((int) (0), (int) (heights * 0.455f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.455f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.36f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.85f)));
			points2.add(new Point((int) (0), (int) (heights * 0.6f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.60f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 0.85f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points3.add(new Point((int) (0), (int) (heights * 1f)));

			break;
		case 16:
			// load over frame
			imgMid.setImageResource(R.drawable.f16);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * 0.36f)));
			points1.add(new Point((int) (0), (int) (heights * 0.455f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.455f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.36f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.85f)));
			points2.add(new Point((int) (0), (int) (heights * 0.6f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.60f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 0.85f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points3.add(new Point((int) (0), (int) (heights * 1f)));

			break;
			
			
			
		// Slot one covers the whole canvas, as in frames 1 and 2; slots two and three get single
		// points at half and at 0.7 of the height.
		case 17:
			// load over frame
			imgMid.setImageResource(R.drawable.f17);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points1.add(new Point((int) (0), (int) (heights * 1f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.5f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.7f)));
			break;
			
			
			
		// Frames 18 and 19 use two top cells split at 0.487 of the width over a full-width bottom
		// half. For 1080x1440 the vertical border is x 525 and the horizontal one is y 720.
		case 18:
			// load over frame
			imgMid.setImageResource(R.drawable.f18);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 0.487f), (int) (0)));
			points1.add(new Point((int) (widths * 0.487f), (int) (heights * 0.5f)));
			points1.add(new Point((int) (0), (int) (heights * 0.5f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.487f), (int) (0)));
			points2.add(new Point((int) (widths * 1f), (int) (0)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.5f)));
			points2.add(new Point((int) (widths * 0.487f), (int) (heights * 0.5f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.50f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 0.50f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points3.add(new Point((int) (0), (int) (heights * 1f)));

			break;
			
			
			
			
		case 19:
			// load over frame
			imgMid.setImageResource(R.drawable.f19);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 0.487f), (int) (0)));
			points1.add(new Point((int) (widths * 0.487f), (int) (heights * 0.5f)));
			points1.add(new Point((int) (0), (int) (heights * 0.5f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.487f), (int) (0)));
			points2.add(new Point((int) (widths * 1f), (int) (0)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.5f)));
			points2.add(new Point((int) (widths * 0.487f), (int) (heights * 0.5f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (0), (int) (heights * 0.50f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 0.50f)));
			points3.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points3.add(new Point((int) (0), (int) (heights * 1f)));

			break;
			
			
		// Frames 20 to 28 use a slanted split from 0.42 of the height at the left to 0.6 at the
		// right, y 604 and 864 for heights 1440. Slot three's single point is the canvas center,
		// (540, 720) for 1080x1440.
		case 20:
			// load over frame
			imgMid.setImageResource(R.drawable.f20);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .6f)));
			points1.add(new Point((int) (0), (int) (heights * 0.42f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.42f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * .5f), (int) (heights * 0.5f)));
			break;
			
			
			
		case 21:
			// load over frame
			imgMid.setImageResource(R.drawable.f21);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .6f)));
			points1.add(new Point((int) (0), (int) (heights * 0.42f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.42f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * .5f), (int) (heights * 0.5f)));
			break;
			
			
		case 22:
			// load over frame
			imgMid.setImageResource(R.drawable.f22);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .6f)));
			points1.add(new Point((int) (0), (int) (heights * 0.42f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.42f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * .5f), (int) (heights * 0.5f)));
			break;
			
			
			
		case 23:
			// load over frame
			imgMid.setImageResource(R.drawable.f23);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .6f)));
			points1.add(new Point((int) (0), (int) (heights * 0.42f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.42f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * .5f), (int) (heights * 0.5f)));
			break;
			
			
			
		case 24:
			// load over frame
			imgMid.setImageResource(R.drawable.f24);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .6f)));
			points1.add(new Point((int) (0), (int) (heights * 0.42f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.42f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * .5f), (int) (heights * 0.5f)));
			break;
			
			
			
		case 25:
			// load over frame
			imgMid.setImageResource(R.drawable.f25);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .6f)));
			points1.add(new Point((int) (0), (int) (heights * 0.42f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.42f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * .5f), (int) (heights * 0.5f)));
			break;
			
			
		case 26:
			// load over frame
			imgMid.setImageResource(R.drawable.f26);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .6f)));
			points1.add(new Point((int) (0), (int) (heights * 0.42f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.42f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * .5f), (int) (heights * 0.5f)));
			break;
			
		case 27:
			// load over frame
			imgMid.setImageResource(R.drawable.f27);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .6f)));
			points1.add(new Point((int) (0), (int) (heights * 0.42f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.42f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * .5f), (int) (heights * 0.5f)));
			break;
			
			
			
		case 28:
			// load over frame
			imgMid.setImageResource(R.drawable.f28);
			// end load over frame
			points1.add(new Point((int) (0), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (0)));
			points1.add(new Point((int) (widths * 1f), (int) (heights * .6f)));
			points1.add(new Point((int) (0), (int) (heights * 0.42f)));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (0), (int) (heights * 0.42f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
			points2.add(new Point((int) (0), (int) (heights * 1f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * .5f), (int) (heights * 0.5f)));
			break;
		}

		// Every slot starts with a bundled drawable; slots one and three decode the same resource
		// into separate bitmaps.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		
		// Each slot is a CustomLayout built from its point list and holding exactly one
		// SandboxView child, which onClick reaches through getChildAt(0).
		vPhoto1 = new SandboxView(this, bPhoto1);
		frame1 = new CustomLayout(this, points1,
				FrameLayout.LayoutParams.MATCH_PARENT,
				0);
		frame1.addView(vPhoto1);
		
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, points2,
				FrameLayout.LayoutParams.MATCH_PARENT,
				0);
		frame2.addView(vPhoto2);
		
		bPhoto3 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, points3,
				FrameLayout.LayoutParams.MATCH_PARENT,
				0);
		frame3.addView(vPhoto3);


		// lsave is cleared and refilled so its stacking order is fixed. A FrameLayout draws later
		// children on top, so the slots sit under imgMid, with the caption above both. addView
		// needs a view without a parent, so any XML child re-added here must be removed first.
		lsave.removeAllViews();
		textView = new TextView(getApplicationContext());
		textView.setText("");
		textView.setTextColor(Color.BLACK);
		// The caption starts empty and is placed by canvas fractions: for 1080x1440, x = 1080/2.75
		// ≈ 392.7 and y = 1440/2.09 ≈ 689.0.
		textView.setX(widths / 2.75f);
		textView.setY(heights / 2.09f);
		textView.setTypeface(tf);
		// heights / 60 is integer division done before the float call, giving 24 for heights 1440.
		// The single-argument setTextSize reads the value as scaled pixels.
		textView.setTextSize(heights / 60);
		lsave.addView(frame1);
		lsave.addView(frame2);
		lsave.addView(frame3);
		lsave.addView(imgMid);
		lsave.addView(textView);
	}

	/**
	 * Handles every clickable view. Choosing a slot enables only that slot's view and disables the
	 * other two, so the three enabled states always change together. The gallery cases also set
	 * photoSlot before leaving the activity.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The view with id save (picThree) only selects slot three and plays the scale animation;
		// saving itself happens under txt_mix_style_three.
		case R.id.save:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			Animation anim = AnimationUtils.loadAnimation(MagThree01_02.this, R.anim.scale1);
			frame3.startAnimation(anim);
			break;
		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			// photoSlot must be set before the picker starts. It is the only record of which slot
			// the crop result belongs to when onActivityResult runs.
			photoSlot = 3;
			// These extras travel with the gallery pick request; the later crop step passes its
			// own extras to CropImage.
			Intent ii = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			ii.putExtra("aspectX", 3);
			ii.putExtra("aspectY", 4);
			ii.putExtra("outputX", 1200);
			ii.putExtra("outputY", 1800);
			startActivityForResult(ii, REQUEST_CODE_GALLERY);
			break;
		// The select buttons for slots one and two work like the save case: they enable one view
		// and animate its slot, with no picker.
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation anim1 = AnimationUtils.loadAnimation(MagThree01_02.this, R.anim.scale1);
			frame1.startAnimation(anim1);
			break;
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			Animation anim2 = AnimationUtils.loadAnimation(MagThree01_02.this, R.anim.scale1);
			frame2.startAnimation(anim2);
			break;

		// Same flow as slot three's add button, aimed at slot one.
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			photoSlot = 1;
			Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			photoSlot = 2;
			Intent i2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i2.putExtra("aspectX", 3);
			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);
			startActivityForResult(i2, REQUEST_CODE_GALLERY);
			break;

		// The bitmap is captured here on the UI thread, where view drawing belongs; SaveThread
		// only writes the finished bitmap.
		case R.id.txt_mix_style_three:
			Bitmap bmSave = getBitmapFromView(lsave);
			new SaveThread(bmSave, false).execute();
			break;
		// Same capture as save. The true flag makes SaveThread open a share chooser instead of
		// showing a toast once the file exists.
		case R.id.txt_style:
			Bitmap bmShare = getBitmapFromView(lsave);
			new SaveThread(bmShare, true).execute();
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}

	/**
	 * Drives the pick, crop and place sequence: a gallery result starts the crop, and the crop
	 * result is decoded into the slot recorded in photoSlot. Both steps pass the image only
	 * through mFileTemp.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		// Cancelled or failed results return here, so the slot keeps its old photo and super is
		// not called.
		if (resultCode != RESULT_OK)
			return;
		
		switch (requestCode) {

		case REQUEST_CODE_GALLERY:
			try {
				// Try-with-resources closes both streams before the crop starts, so the whole
				// picked image is in mFileTemp by the time CropImage reads it.
				try (InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
					copyStream(inputStream, fileOutputStream);
				}
				// Reached only after a successful copy. Any exception from opening or copying is
				// logged, and the flow stops without a crop.
				startCropImage();
			} catch (Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}
			break;

		// Crops whatever is already in mFileTemp.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is only checked for null; the bitmap is decoded from mFileTemp,
			// the file that was handed to CropImage.
			String path = imageReturnedIntent.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// The old SandboxView is removed before the new one is added, so the slot keeps
			// exactly one child for getChildAt(0). The new view is enabled by default, whatever
			// the other slots' states are. A photoSlot outside 1 to 3 updates nothing.
			if (photoSlot == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto = new SandboxView(getBaseContext(), bPhoto1);
				frame1.removeAllViews();
				frame1.addView(vPhoto);
			} else if (photoSlot == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto = new SandboxView(getBaseContext(), bPhoto2);
				frame2.removeAllViews();
				frame2.addView(vPhoto);
			} else if (photoSlot == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto = new SandboxView(getBaseContext(), bPhoto3);
				frame3.removeAllViews();
				frame3.addView(vPhoto);
			}

			break;
		}

		// Reached for every OK result except a crop that returned no path.
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}

	/**
	 * Passes mFileTemp's path to CropImage as the image to crop; the crop result comes back under
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies until read returns -1, writing only the bytes each read filled: a 2500-byte stream
	 * goes out as 1024, 1024 and 452 bytes. Neither stream is closed here, because the caller owns
	 * them.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Runs on SaveThread's background thread. It writes the bitmap as a quality-100 JPEG into the
	 * LovelyFrame folder at the external storage root and returns its path. If any step throws, it
	 * returns an empty string, which onPostExecute treats as failure.
	 */
	public String savePhoto(Bitmap bmp) {

		File imageFileFolder = new File(
				Environment.getExternalStorageDirectory(),
				"LovelyFrame");
		// The result of mkdir is not checked. If the folder is missing, the FileOutputStream below
		// throws and the method returns an empty string.
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// The file name joins month, day, year, hour, minute and second with no separators or
		// padding. Calendar.MONTH is zero-based, so January gives 0.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		File imageFileName = new File(imageFileFolder, date + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The media scan is requested only after the stream is closed, so the scanner sees the
			// finished file.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Plain decimal text with no zero padding, so 5 gives "5", not "05".
	 */
	public String fromInt(int val) {
		return String.valueOf(val);
	}

	/**
	 * Saves a captured bitmap off the UI thread, then reports the outcome. It must be created on
	 * the UI thread, because the constructor shows a progress dialog that onPostExecute later
	 * dismisses.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Stays empty unless savePhoto succeeds.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bmSave, boolean share) {
			this.bitmap = bmSave;
			this.share = share;
			savingProcessing = new ProgressDialog(MagThree01_02.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		/**
		 * Only the file write runs here; no views are touched on this thread.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		/**
		 * Runs on the UI thread after the write. The dialog is dismissed first, then one of three
		 * outcomes follows from linkSave and share.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// An empty linkSave means savePhoto returned no file, and then no share is attempted.
			if (linkSave.equals(""))
				Toast.makeText(MagThree01_02.this,
						"Photo is not saved",
						Toast.LENGTH_LONG).show();
			else if (!share)
				Toast.makeText(MagThree01_02.this,
						"Photo is saved to LovelyFrame folder",
						Toast.LENGTH_LONG).show();
			else {
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				// The attachment is a file URI pointing at the saved JPEG.
				shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(shareIntent, "Share via"));
			}
		}

	}

	/**
	 * Progress dialog shown by the SaveThread constructor and dismissed in onPostExecute; it is
	 * held by the activity so both can reach it.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Held as a field so the anonymous client below can call back into the connection created for
	 * it.
	 */
	MediaScannerConnection msConn;

	/**
	 * Connects to the media scanner to scan the one file. connect only starts the connection; the
	 * scan runs in the connected callback, and disconnect follows once the scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		// msConn is assigned before connect is called, so it is already set when the callbacks use
		// it.
		msConn = new MediaScannerConnection(MagThree01_02.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
					}

					@Override
					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}

	/**
	 * Caption drawn above the overlay; onCreate creates it with empty text.
	 */
	TextView textView;

	/**
	 * Renders a view into a new ARGB_8888 bitmap of its current size: first the background
	 * drawable, or transparent if there is none, then the view itself with its children. The view
	 * must already be laid out, because createBitmap rejects a zero width or height. A 1080x1440
	 * canvas takes 1080*1440*4 = 6,220,800 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

}

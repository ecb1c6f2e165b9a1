/*
 * Saves and shares frame 6 with its demo photos through the collage's controls, and reads the
 * outcome from the storage folder, the toast shadow and the activity's started intents. Save
 * writes one JPEG the size of the canvas and starts nothing. Share also saves, then starts a
 * chooser around an ACTION_SEND of that file. A blocked folder gives the failure toast and no
 * chooser.
 */
package com.global.summer;

import static com.global.summer.Collage.DEMO_ONE;
import static com.global.summer.Collage.DEMO_TWO;
import static com.global.summer.Collage.assertColour;
import static com.global.summer.Collage.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
	private static final String SAVED = "Photo is saved to LovelyFrame folder";
	private final File folder = new File(Environment.getExternalStorageDirectory(), "LovelyFrame");
	private MagThree01_02 collage;

	@Before
	public void setUp() {
		// SaveThread's work runs at once, so the click's result is there when the main looper idles
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		collage = Collage.open(6);
	}

	@Test
	public void saveWritesTheCollageAsAJpeg() {
		click(collage, R.id.txt_mix_style_three);
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(720, jpeg.getWidth());
		// The JPEG keeps the canvas's 720 by 960 pixels, and the two sample points fall in slots 1
		// and 2, so both demo photos must be in the saved image.
		assertEquals(960, jpeg.getHeight());
		assertColour(DEMO_ONE, jpeg.getPixel(360, 288));
		assertColour(DEMO_TWO, jpeg.getPixel(360, 768));
		assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(collage).getNextStartedActivity());
	}

	@Test
	public void shareOffersTheSavedFile() {
		click(collage, R.id.txt_style);
		Intent chooser = shadowOf(collage).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// The stream is a file URI of the single file in the folder, so share must have written
		// that file before the intent was built.
		assertEquals(Uri.fromFile(folder.listFiles()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aFailedSaveToastsAndSharesNothing() throws Exception {
		// a file where the folder should be: mkdir fails and so does the write
		folder.createNewFile();
		click(collage, R.id.txt_style);
		// The failure toast replaces SAVED and no chooser starts, so share offers nothing when the
		// write fails.
		assertEquals("Photo is not saved", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(collage).getNextStartedActivity());
	}

	@Test
	public void eachCloseControlHidesItsPanel() {
		click(collage, R.id.txt_close_pattern);
		assertEquals(View.GONE, collage.findViewById(R.id.layout_style).getVisibility());
		// Closing the pattern panel leaves layout_fr showing; only its own close control hides it.
		assertEquals(View.VISIBLE, collage.findViewById(R.id.layout_fr).getVisibility());
		click(collage, R.id.txt_close_layout);
		assertEquals(View.GONE, collage.findViewById(R.id.layout_fr).getVisibility());
	}
}

/*
 * Adds a photo as a person would. The test clicks a slot's add control, answers the ACTION_PICK
 * request with a content URI that the shadow content resolver backs with a solid blue JPEG, and
 * then takes the crop request the collage starts next. One test runs the crop screen and feeds its
 * result back. The other checks that a cancelled pick, or a crop result with no image-path extra,
 * leaves every slot's child as the same object.
 */
package com.global.summer;

import static com.global.summer.Collage.DEMO_ONE;
import static com.global.summer.Collage.assertColour;
import static com.global.summer.Collage.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AddPhotoTest {
	private static final int BLUE = Color.rgb(30, 60, 200);
	private final Uri picked = Uri.parse("content://media/external/images/media/7");

	/** Adds a photo to a slot as a person does and returns the crop screen's request. */
	private Intent pickFor(MagThree01_02 collage, int control) {
		// A single-colour photo makes any pixel inside the slot a fair check, because JPEG keeps a
		// flat colour within assertColour's tolerance of BLUE.
		Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
		photo.eraseColor(BLUE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
		shadowOf(collage.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
		collage.findViewById(control).performClick();
		ShadowActivity shadow = shadowOf(collage);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The result carries the URI whose stream was registered above, so reading it yields the
		// blue JPEG.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		return shadow.getNextStartedActivityForResult().intent;
	}

	@Test
	public void aPickedAndCroppedPhotoFillsItsSlotOnly() {
		MagThree01_02 collage = Collage.open(6);
		Intent crop = pickFor(collage, R.id.add_photo_2);
		CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop).setup().get();
		// button1 is the crop screen's Save. Its result code and intent are handed back to the
		// collage as the answer to the crop request.
		cropImage.findViewById(android.R.id.button1).performClick();
		shadowOf(collage).receiveResult(crop, shadowOf(cropImage).getResultCode(), shadowOf(cropImage).getResultIntent());

		Bitmap canvas = shot(collage);
		// In frame 6, y 288 falls in slot 1 and y 768 in slot 2, so only the second pixel turns
		// blue.
		assertColour(DEMO_ONE, canvas.getPixel(360, 288));
		assertColour(BLUE, canvas.getPixel(360, 768));
	}

	@Test
	public void aCancelledPickOrACropWithoutPathChangesNoSlot() {
		MagThree01_02 collage = Collage.open(6);
		ViewGroup canvas = collage.findViewById(R.id.layout_root);
		View[] photos = new View[3];
		for (int slot = 0; slot < 3; slot++) {
			photos[slot] = ((ViewGroup) canvas.getChildAt(slot)).getChildAt(0);
		}
		collage.findViewById(R.id.add_photo_1).performClick();
		// After a cancelled pick nothing more may start, so no crop request follows.
		shadowOf(collage).receiveResult(shadowOf(collage).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(collage).getNextStartedActivityForResult());

		// A bare new Intent() has no image-path extra, which makes it the crop result without a
		// path.
		shadowOf(collage).receiveResult(pickFor(collage, R.id.txt_add_photo3), Activity.RESULT_OK, new Intent());
		for (int slot = 0; slot < 3; slot++) {
			assertSame(photos[slot], ((ViewGroup) canvas.getChildAt(slot)).getChildAt(0));
		}
	}
}

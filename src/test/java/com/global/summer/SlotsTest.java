/*
 * Opens frame 6, picks a slot with its photo control, sends touches to the canvas through
 * Collage.touch, and reads pixels back with shot. The chosen slot decides which photo moves: after
 * photo2 a drag moves only slot 2's photo, and after photo_1 only slot 1's. Where a photo no
 * longer covers, the canvas shows transparent pixels.
 */
package com.global.summer;

import static com.global.summer.Collage.DEMO_ONE;
import static com.global.summer.Collage.DEMO_TWO;
import static com.global.summer.Collage.assertColour;
import static com.global.summer.Collage.shot;
import static com.global.summer.Collage.touch;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Frame 6: slot 1 is the top 60 % of the canvas, slot 2 the rest, slot 3 a single point. */
@RunWith(RobolectricTestRunner.class)
public class SlotsTest {

	@Test
	public void eachSlotShowsItsPhotoInsideItsShapeAndAOnePointSlotNothing() {
		// slot 3, on top, holds demo_one too: drawn, it would cover slot 2
		Bitmap canvas = shot(Collage.open(6));
		assertColour(DEMO_ONE, canvas.getPixel(360, 288));
		assertColour(DEMO_TWO, canvas.getPixel(360, 768));
	}

	@Test
	public void aDragMovesTheChosenSlotsPhotoOnly() {
		MagThree01_02 collage = Collage.open(6);
		Collage.click(collage, R.id.photo2);
		drag(collage);
		Bitmap canvas = shot(collage);
		assertColour(DEMO_ONE, canvas.getPixel(50, 288));
		// x 50 lies in the band x < 180 that the drag uncovers, and slot 2 is the slot whose photo
		// moved.
		assertEquals(Color.TRANSPARENT, canvas.getPixel(50, 768));

		Collage.click(collage, R.id.photo_1);
		drag(collage);
		assertEquals(Color.TRANSPARENT, shot(collage).getPixel(50, 288));
	}

	@Test
	public void twoFingersZoomTheChosenSlotsPhoto() {
		MagThree01_02 collage = Collage.open(6);
		Collage.click(collage, R.id.photo_1);
		assertColour(DEMO_ONE, shot(collage).getPixel(40, 40));
		touch(collage, MotionEvent.ACTION_DOWN, 10, 300);
		// The second finger's index, 1, is shifted into the action's pointer-index bits, which
		// makes this the POINTER_DOWN for the finger at 710, 300.
		touch(collage, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 300, 710, 300);
		// Six moves bring the fingers from 650 to 400 px apart around x 360. The shrinking span
		// makes the scale factor below 1, pulling the photo towards the focus until the corner at
		// 40, 40 is uncovered.
		for (int half = 325; half >= 200; half -= 25) {
			touch(collage, MotionEvent.ACTION_MOVE, 360 - half, 300, 360 + half, 300);
		}
		assertEquals(Color.TRANSPARENT, shot(collage).getPixel(40, 40));
	}

	/** One finger from x 200 to 500: the photo, 960 px wide over the 720 px canvas, uncovers x < 180. */
	private static void drag(MagThree01_02 collage) {
		// The photo's left edge starts at (720 - 960) / 2 = -120 and moves 300 px to 180.
		touch(collage, MotionEvent.ACTION_DOWN, 200, 300);
		touch(collage, MotionEvent.ACTION_MOVE, 350, 300);
		touch(collage, MotionEvent.ACTION_MOVE, 500, 300);
		touch(collage, MotionEvent.ACTION_UP, 500, 300);
	}
}

/*
 * Checks the launcher's list size and the intent its item click starts, then opens frames 13 and
 * 6. Frame 6 must hide layout_3, set the bottom bar's weight sum to 60, and build a canvas of
 * three slot layouts, each holding a SandboxView, with img_fr and a TextView above them.
 */
package com.global.summer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void choosingAFrameOpensTheCollageWithItsNumber() {
		ChoiceFrameActivityStyle launcher = Collage.launcher();
		assertEquals(28, launcher.getListAdapter().getCount());
		// Position 12 must arrive as 13, following the launcher's one-based numbering.
		launcher.getListView().performItemClick(null, 12, 12);
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(MagThree01_02.class.getName(), started.getComponent().getClassName());
		assertEquals(13, started.getIntExtra(ChoiceFrameActivityStyle.NUMBERFRAME, 0));
	}

	@Test
	public void theCollageShowsTheThirdSlotsControlsOnlyForItsFrames() {
		assertEquals(View.VISIBLE, Collage.open(13).findViewById(R.id.layout_3).getVisibility());

		MagThree01_02 collage = Collage.open(6);
		assertEquals(View.GONE, collage.findViewById(R.id.layout_3).getVisibility());
		assertEquals(60f, ((LinearLayout) collage.findViewById(R.id.bottom_layout)).getWeightSum(), 0);
		ViewGroup canvas = collage.findViewById(R.id.layout_root);
		assertEquals(720, canvas.getWidth());
		// This is integer arithmetic: 720 * 1067 = 768240, and dividing by 800 gives 960 with the
		// fraction dropped, which is the 960 px height the other tests sample.
		assertEquals(720 * 1067 / 800, canvas.getHeight());
		assertEquals(5, canvas.getChildCount());
		for (int slot = 0; slot < 3; slot++) {
			assertTrue(((ViewGroup) canvas.getChildAt(slot)).getChildAt(0) instanceof SandboxView);
		}
		assertSame(collage.findViewById(R.id.img_fr), canvas.getChildAt(3));
		assertTrue(canvas.getChildAt(4) instanceof TextView);
	}
}

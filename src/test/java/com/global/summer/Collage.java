/*
 * Every helper goes through the real entry point. launcher() builds the launcher from the
 * manifest's launch intent, and open() clicks a frame in its list and builds the collage from the
 * intent that click started, so the NUMBERFRAME extra comes from production code. click and shot
 * idle the main looper for a second of fake time, so posted work has run before anything is
 * checked.
 */
package com.global.summer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test helper: the app as a person reaches it, from the launcher, on a 720 by 960 px canvas. */
final class Collage {
	static final int DEMO_ONE = Color.rgb(229, 57, 53), DEMO_TWO = Color.rgb(67, 160, 71);

	static ChoiceFrameActivityStyle launcher() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(ChoiceFrameActivityStyle.class, launch).setup().get();
	}

	static MagThree01_02 open(int frame) {
		ChoiceFrameActivityStyle launcher = launcher();
		// The list position is the frame number minus one, so open(6) clicks position 5.
		launcher.getListView().performItemClick(null, frame - 1, frame - 1);
		Intent started = shadowOf(launcher).getNextStartedActivity();
		shadowOf(launcher).clearNextStartedActivities();
		return Robolectric.buildActivity(MagThree01_02.class, started).setup().get();
	}

	static void click(MagThree01_02 collage, int id) {
		collage.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** What the canvas shows, once layout and the slot animation are done. */
	static Bitmap shot(MagThree01_02 collage) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return MagThree01_02.getBitmapFromView(collage.findViewById(R.id.layout_root));
	}

	/** One touch event with a finger at each x, y pair, in the canvas's pixels. */
	static void touch(MagThree01_02 collage, int action, float... xy) {
		// xy holds x, y pairs, so four floats make two fingers with pointer ids 0 and 1. An odd
		// trailing value is dropped by the integer division.
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// The event is dispatched to the canvas view, so the coordinates are relative to that
		// view.
		collage.findViewById(R.id.layout_root).dispatchTouchEvent(MotionEvent.obtain(now, now, action, fingers, ids, at,
				0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	static void assertColour(int expected, int actual) {
		// off sums the per-channel differences. rgb(229, 57, 53) against rgb(226, 60, 53) gives 3
		// + 3 + 0 = 6 < 30 and passes. Alpha must be exactly 255, so a transparent pixel always
		// fails.
		int off = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
				+ Math.abs(Color.blue(expected) - Color.blue(actual));
		assertTrue(String.format("expected #%08x, was #%08x", expected, actual), Color.alpha(actual) == 255 && off < 30);
	}
}

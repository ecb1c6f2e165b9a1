/*
 * Builds a plain list of 28 labelled frames. A tap starts MagThree01_02 with the one-based frame
 * number in the NUMBERFRAME extra, so list position 0 becomes frame 1 and position 27 becomes
 * frame 28.
 */
package com.global.summer;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher: lists frames 1 to 28; choosing one opens the collage screen with that frame number.
 */
public class ChoiceFrameActivityStyle extends ListActivity {
	public static final String NUMBERFRAME = "NUMBERFRAME";
	private static final int FRAMES = 28;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] frames = new String[FRAMES];
		for (int i = 0; i < FRAMES; i++) {
			frames[i] = getString(R.string.frame, i + 1);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, frames));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		Intent intent = new Intent(this, MagThree01_02.class);
		// The key is public so that the collage screen and the tests read the extra under the same
		// name; a tap on position 12 sends 13.
		intent.putExtra(NUMBERFRAME, position + 1);
		startActivity(intent);
	}
}

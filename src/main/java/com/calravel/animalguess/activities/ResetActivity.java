/*
 * Asks whether to reset progress. Yes clears points and both progress lists, writes them to the
 * shared preferences file and sets MainActivity.firstLoad before closing; No only closes.
 */
package com.calravel.animalguess.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.calravel.animalguess.R;
import com.calravel.animalguess.common.Data;
import com.calravel.animalguess.common.FrontEnd;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;

public class ResetActivity extends ActionBarActivity {

	public static final String SHARED_PREFERENCES = "animal_guesss_1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset);

		// Set up action bar
		FrontEnd.customizeActionBar(this.getSupportActionBar(), this.getApplicationContext(), R.drawable.actionbar_background);

		// Yes button handler
		FButton yesButton = (FButton) findViewById(R.id.resetYesButton);
		FButton noButton = (FButton) findViewById(R.id.resetNoButton);

		yesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Reset data
				Data.points = 0;
				// The empty lists are saved as empty strings, and Data.loadSharedPreferences reads
				// an empty status as a fresh game: three levels available and the rest locked.
				Data.status = new ArrayList<String>();
				Data.info = new ArrayList<String>();

				Data.saveSharedPreferences(getSharedPreferences(ResetActivity.SHARED_PREFERENCES, Context.MODE_PRIVATE));
				MainActivity.firstLoad = true;
				ResetActivity.this.finish();
			}

		});

		// No button handler
		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ResetActivity.this.finish();
			}

		});
	}

}

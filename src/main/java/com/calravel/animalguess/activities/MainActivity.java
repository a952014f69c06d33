/*
 * Shows the level list. onResume loads the static Data from private shared preferences while
 * firstLoad is set, builds the list adapter from Data.status once, and only refreshes it on later
 * resumes. A row tap reads the same Data.status by position and hands the chosen index to
 * GameActivity through the static Data.level, with no intent extras.
 */
package com.calravel.animalguess.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calravel.animalguess.R;
import com.calravel.animalguess.common.Data;
import com.calravel.animalguess.common.FrontEnd;
import com.calravel.animalguess.custom.CustomListViewAdapter;

/**
 * The level list, where the app starts. A level that is not locked opens in GameActivity, and the
 * menu leads to ResetActivity.
 */
public class MainActivity extends ActionBarActivity {

	/**
	 * Changing this name points loadData at a different preferences file, so progress saved under
	 * the old name is no longer read.
	 */
	public static final String SHARED_PREFERENCES = "animal_guesss_1";
	/**
	 * While true, the next resume loads the data from the shared preferences. ResetActivity sets it
	 * again so the wiped progress is read back.
	 */
	public static boolean firstLoad = true;
	private CustomListViewAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Set up action bar
		FrontEnd.customizeActionBar(this.getSupportActionBar(), this.getApplicationContext(), R.drawable.actionbar_background);

		// Level click handler
		ListView levelListView = (ListView) findViewById(R.id.levelListView);
		levelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Every status except "locked", in any letter case, opens the level, so
				// "available", "begun" and "completed" rows all start the game; the row position
				// must index Data.status one to one.
				if (Data.status.get(position).compareToIgnoreCase("locked") != 0) {
					Data.level = position;
					Intent intent = new Intent(getApplicationContext(), GameActivity.class);
					startActivity(intent);
				}
			}

		});
	}

	/**
	 * Runs on start and on every return, so the rows show the statuses that the other screens
	 * changed.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Load data
		if (MainActivity.firstLoad) {
			Data.loadData(this, this.getSharedPreferences(MainActivity.SHARED_PREFERENCES, Context.MODE_PRIVATE));
			// Cleared so later resumes keep the in-memory Data instead of loading it again.
			MainActivity.firstLoad = false;
		}

		if (this.adapter == null) {
			this.adapter = new CustomListViewAdapter(this, Data.status.toArray(new String[0]));
			((ListView) findViewById(R.id.levelListView)).setAdapter(this.adapter);
		} else {
			// The adapter reads Data.status, so redrawing the rows keeps the scroll position.
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Reset progress");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is not checked: the menu holds only the one item added in onCreateOptionsMenu,
		// so every selection opens ResetActivity.
		Intent intent = new Intent(getApplicationContext(), ResetActivity.class);
		startActivity(intent);
		return true;
	}

}

/*
 * Runs one level: it opens the game preferences, builds the level through Game.newGame and loads a
 * banner ad. It also lets the player ask for help by posting the level's picture to a Facebook
 * feed. Posting reuses a valid Facebook session, or authorizes first and posts from the
 * authorization callback, which relies on onActivityResult passing results to the same Facebook
 * object. The level's state is written when the player backs out or the activity pauses, but only
 * while Data.level has status "begun".
 */
package com.calravel.animalguess.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.calravel.animalguess.R;
import com.calravel.animalguess.common.Data;
import com.calravel.animalguess.common.FrontEnd;
import com.calravel.animalguess.common.Game;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GameActivity extends ActionBarActivity {

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String SHARED_PREFERENCES = "animal_guesss_1";
	/**
	 * Kept from onCreate so onPause and onBackPressed write to the same store.
	 */
	private SharedPreferences sharedPreferences = null;
	private Facebook fb = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		this.sharedPreferences = getSharedPreferences(GameActivity.SHARED_PREFERENCES, Context.MODE_PRIVATE);
		fb = new Facebook(GameActivity.APP_ID);

		// Set up action bar
		FrontEnd.customizeActionBar(this.getSupportActionBar(), this.getApplicationContext(), R.drawable.actionbar_background);

		// On facebook image view click, post on Facebook
		ImageView facebookImageView = (ImageView) findViewById(R.id.facebookImageView);
		facebookImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (fb.isSessionValid()) {

					// Data.level indexes this array directly, so it needs an entry for every
					// playable level.
					String[] urls = GameActivity.this.getResources().getStringArray(R.array.urls);

					Bundle params = new Bundle();
					params.putString("name", "Animal Guess");
					params.putString("caption", "Android word game");
					params.putString("description", "I'm stuck on a level from the Animal Guess game. Can you tell me what animal is in this picture?");
					params.putString("link", "https://play.google.com/store/apps/developer?id=ExampleStudio");
					params.putString("picture", urls[Data.level]);

					// All four callbacks are empty, so a completed, cancelled or failed post
					// leaves the game unchanged.
					fb.dialog(GameActivity.this, "feed", params, new Facebook.DialogListener() {

						@Override
						public void onFacebookError(FacebookError e) {
						}

						@Override
						public void onError(DialogError e) {
						}

						@Override
						public void onComplete(Bundle values) {
						}

						@Override
						public void onCancel() {
						}
					});

				} else {

					// Without a valid session, the feed dialog opens only after authorization
					// completes, with the same parameters as above; cancel and errors show a long
					// toast instead.
					fb.authorize(GameActivity.this, new Facebook.DialogListener() {

						@Override
						public void onComplete(Bundle values) {

							String[] urls = GameActivity.this.getResources().getStringArray(R.array.urls);

							Bundle params = new Bundle();
							params.putString("name", "Animal Guess");
							params.putString("caption", "Android word game");
							params.putString("description", "I'm stuck on a level from the Animal Guess game. Can you tell me what animal is in this picture?");
							params.putString("link", "https://play.google.com/store/apps/developer?id=ExampleStudio");
							params.putString("picture", urls[Data.level]);

							fb.dialog(GameActivity.this, "feed", params, new Facebook.DialogListener() {

								@Override
								public void onFacebookError(FacebookError e) {
								}

								@Override
								public void onError(DialogError e) {
								}

								@Override
								public void onComplete(Bundle values) {
								}

								@Override
								public void onCancel() {
								}
							});

						}

						@Override
						public void onCancel() {
							Toast.makeText(GameActivity.this, "Cancel", Toast.LENGTH_LONG).show();
						}

						@Override
						public void onError(DialogError e) {
							Toast.makeText(GameActivity.this, "Error", Toast.LENGTH_LONG).show();
						}

						@Override
						public void onFacebookError(FacebookError e) {
							Toast.makeText(GameActivity.this, "Error", Toast.LENGTH_LONG).show();
						}
					});

				}

			}
		});

		// Ad view
		AdView adView = (AdView) this.findViewById(R.id.adViewGameActivity);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Create new game
		Game.newGame(findViewById(R.id.animalImageView).getRootView(), this.getAssets());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The authorize call above depends on this forwarding to finish its login and reach its
		// listener.
		fb.authorizeCallback(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {

		// Save data
		if (Data.status.get(Data.level).compareToIgnoreCase("begun") == 0) {
			Game.saveLevelState(Data.level);
			Data.saveSharedPreferences(this.sharedPreferences);
		}

		// Finish activity
		this.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Save data
		if (Data.status.get(Data.level).compareToIgnoreCase("begun") == 0) {
			Game.saveLevelState(Data.level);
			Data.saveSharedPreferences(this.sharedPreferences);
		}

	}

}

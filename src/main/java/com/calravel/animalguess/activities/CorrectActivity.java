/*
 * Shows the level-completed screen. It saves progress, preloads an interstitial ad and rebuilds
 * the solved animal name as letter buttons. Data.lastCompletedLevel then decides how Continue
 * leaves. Every path closes this activity, and each path starts a new GameActivity only while
 * lastCompletedLevel is below 139. Some levels show the interstitial on the way out, some first
 * show an OK dialog, and the rest move straight on.
 */
package com.calravel.animalguess.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.calravel.animalguess.R;
import com.calravel.animalguess.common.Data;
import com.calravel.animalguess.common.FrontEnd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import info.hoang8f.widget.FButton;

public class CorrectActivity extends ActionBarActivity {

	/**
	 * GameActivity and ResetActivity use the same file name, so all three screens share one store.
	 */
	public static final String SHARED_PREFERENCES = "animal_guesss_1";
	private InterstitialAd interstitial = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_correct);

		// Set up action bar
		FrontEnd.customizeActionBar(this.getSupportActionBar(), this.getApplicationContext(), R.drawable.actionbar_background);

		// Save shared preferences
		Data.saveSharedPreferences(this.getSharedPreferences(CorrectActivity.SHARED_PREFERENCES, Context.MODE_PRIVATE));

		// Load InterstitialAd
		this.interstitial = new InterstitialAd(this);
		// The ad is requested as soon as the screen is created, so it can load while the player
		// reads the screen; the click handler shows it only if loading has finished.
		this.interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequestInterstitial = new AdRequest.Builder().build();
		this.interstitial.loadAd(adRequestInterstitial);

		// Continue button handler
		FButton continueButton = (FButton) findViewById(R.id.continueButton);
		continueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Multiples of 9 that are not multiples of 4 take this path, e.g. 9, 18, 27 and
				// 45; 36 and 72 are multiples of both and fall to the dialog branch, as does 0.
				if (Data.lastCompletedLevel % 9 == 0 && Data.lastCompletedLevel % 4 != 0) {

					if (Data.lastCompletedLevel < 139) {
						// Load next level
						Intent intent = new Intent(getApplicationContext(), GameActivity.class);
						// The next level is launched before the interstitial is shown, so the ad
						// appears after the game has been started.
						startActivity(intent);
					}

					if (interstitial.isLoaded())
						interstitial.show();
					CorrectActivity.this.finish();

				} else if (Data.lastCompletedLevel % 4 == 0) {

					Activity activity = (Activity) view.getContext();
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					alertDialog.setMessage("If you enjoy this game, please consider clicking on the ads once in a while. Thank you for installing!");

					alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Only this OK handler moves on; dismissing the dialog another way
							// leaves the player on this screen with Continue still available.
							dialog.cancel();

							if (Data.lastCompletedLevel < 139) {
								// Load next level
								Intent intent = new Intent(getApplicationContext(), GameActivity.class);
								startActivity(intent);
							}
							CorrectActivity.this.finish();
						}
					});

					AlertDialog alert = alertDialog.create();
					alert.show();

				} else {
					if (Data.lastCompletedLevel < 139) {
						// Load next level
						Intent intent = new Intent(getApplicationContext(), GameActivity.class);
						startActivity(intent);
					}
					CorrectActivity.this.finish();
				}

			}

		});

		addAnswerButtons(continueButton.getRootView(), R.id.correctRow1, R.id.correctRow2);
	}

	/**
	 * Unlike the game's answer buttons, this button has its letter already set and no click
	 * listener, so the solved answer is display-only.
	 */
	private static void addAnswerButton(LinearLayout parent, int buttonId, String buttonText) {
		FButton button = new FButton(parent.getContext());
		button.setId(buttonId);
		button.setButtonColor(parent.getResources().getColor(R.color.answer_button));
		button.setShadowEnabled(false);
		button.setCornerRadius(15);
		button.setText(buttonText.toUpperCase());
		button.setTextColor(parent.getResources().getColor(R.color.listrow_border));
		button.setTypeface(Typeface.DEFAULT_BOLD);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(70, 85);
		layoutParams.setMargins(7, 0, 0, 0);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		button.setLayoutParams(layoutParams);

		parent.addView(button);
	}

	/**
	 * Splits the name at spaces into a first row and a second row, with ids continuing after the
	 * first word. For "sea lion", S, E and A get positions 0 to 2, and L, I, O and N get positions
	 * 3 to 6. A one-word name hides the second row but keeps its space, and words after the second
	 * get no buttons.
	 */
	public static void addAnswerButtons(View rootView, int row1Id, int row2Id) {

		String[] animal;
		if (Data.animals[Data.lastCompletedLevel].contains(" ")) {
			animal = Data.animals[Data.lastCompletedLevel].split(" ");
		} else {
			animal = new String[] { Data.animals[Data.lastCompletedLevel] };
			((LinearLayout) rootView.findViewById(row2Id)).setVisibility(LinearLayout.INVISIBLE);
		}

		for (int i = 0; i < animal[0].length(); i++) {
			LinearLayout row = (LinearLayout) rootView.findViewById(row1Id);
			int buttonId = FrontEnd.getAnswerButtonId(i);
			addAnswerButton(row, buttonId, String.valueOf(animal[0].charAt(i)));
		}

		if (animal.length > 1) {
			for (int i = 0; i < animal[1].length(); i++) {
				LinearLayout row = (LinearLayout) rootView.findViewById(row2Id);
				int buttonId = FrontEnd.getAnswerButtonId(animal[0].length() + i);
				String letter = String.valueOf(animal[1].charAt(i));
				addAnswerButton(row, buttonId, letter);
			}
		}

	}

}

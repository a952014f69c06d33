/*
 * Helpers for the game screen's look. One sets the action bar's title and background, and the rest
 * build blank answer buttons for the current level, one per letter of the animal's name. Each
 * button is wired to an AnswerButtonOnClickListener that receives the asset manager.
 */
package com.calravel.animalguess.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.calravel.animalguess.R;
import com.calravel.animalguess.listeners.AnswerButtonOnClickListener;

import info.hoang8f.widget.FButton;

public class FrontEnd {

	public static void customizeActionBar(ActionBar actionBar, Context context, int actionBarBackgroundId) {

		// Set the title of the action bar
		actionBar.setTitle(R.string.app_name);

		// Set the background image of the action bar
		actionBar.setBackgroundDrawable(context.getResources().getDrawable(actionBarBackgroundId));
	}

	/**
	 * Creates one answer button with no letter yet. The 70 by 85 size and left margin of 7 are raw
	 * pixels, as LinearLayout.LayoutParams takes them, and every button gets its own listener
	 * instance.
	 */
	public static void addAnswerButton(View rootView, LinearLayout parent, int buttonId, String buttonText, AssetManager assetManager) {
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
		button.setOnClickListener(new AnswerButtonOnClickListener(assetManager));

		parent.addView(button);
	}

	/**
	 * Both addAnswerButtons methods number buttons through this map, so a letter position gets the
	 * same id on the game and completed screens. Positions 0 to 19 map to fixed resource ids, and
	 * any other position returns -1.
	 */
	public static int getAnswerButtonId(int i) {
		int buttonId = -1;

		switch (i) {
			case 0:
				buttonId = R.id.answerButton0;
				break;
			case 1:
				buttonId = R.id.answerButton1;
				break;
			case 2:
				buttonId = R.id.answerButton2;
				break;
			case 3:
				buttonId = R.id.answerButton3;
				break;
			case 4:
				buttonId = R.id.answerButton4;
				break;
			case 5:
				buttonId = R.id.answerButton5;
				break;
			case 6:
				buttonId = R.id.answerButton6;
				break;
			case 7:
				buttonId = R.id.answerButton7;
				break;
			case 8:
				buttonId = R.id.answerButton8;
				break;
			case 9:
				buttonId = R.id.answerButton9;
				break;
			case 10:
				buttonId = R.id.answerButton10;
				break;
			case 11:
				buttonId = R.id.answerButton11;
				break;
			case 12:
				buttonId = R.id.answerButton12;
				break;
			case 13:
				buttonId = R.id.answerButton13;
				break;
			case 14:
				buttonId = R.id.answerButton14;
				break;
			case 15:
				buttonId = R.id.answerButton15;
				break;
			case 16:
				buttonId = R.id.answerButton16;
				break;
			case 17:
				buttonId = R.id.answerButton17;
				break;
			case 18:
				buttonId = R.id.answerButton18;
				break;
			case 19:
				buttonId = R.id.answerButton19;
				break;
		}

		return buttonId;
	}

	/**
	 * Lays out answer slots for Data.level the same way CorrectActivity shows the solved answer.
	 * The first word goes in answerRow1, and the second goes in answerRow2 with ids continuing
	 * after the first word, so "sea lion" gives positions 0 to 2 and 3 to 6. A one-word name hides
	 * answerRow2 but keeps its space.
	 */
	public static void addAnswerButtons(View rootView, AssetManager assetManager) {

		String[] animal;
		if (Data.animals[Data.level].contains(" ")) {
			animal = Data.animals[Data.level].split(" ");
		} else {
			animal = new String[] { Data.animals[Data.level] };
			((LinearLayout) rootView.findViewById(R.id.answerRow2)).setVisibility(LinearLayout.INVISIBLE);
		}

		for (int i = 0; i < animal[0].length(); i++) {
			LinearLayout row = (LinearLayout) rootView.findViewById(R.id.answerRow1);
			int buttonId = FrontEnd.getAnswerButtonId(i);
			addAnswerButton(rootView, row, buttonId, "", assetManager);
		}

		if (animal.length > 1) {
			for (int i = 0; i < animal[1].length(); i++) {
				LinearLayout row = (LinearLayout) rootView.findViewById(R.id.answerRow2);
				int buttonId = FrontEnd.getAnswerButtonId(animal[0].length() + i);
				addAnswerButton(rootView, row, buttonId, "", assetManager);
			}
		}

	}

}

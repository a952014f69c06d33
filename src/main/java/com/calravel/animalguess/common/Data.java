/*
 * Holds the game's state in static fields shared by every screen and moves it to and from
 * SharedPreferences. loadData reads animal pictures and names before progress, because the default
 * status list is sized from animals.
 */
package com.calravel.animalguess.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.calravel.animalguess.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Data {

	public static String[] animalPics = null;
	public static String[] animals = null;

	public static List<String> status = null;
	public static List<String> info = null;
	public static int points = 0;
	public static int level = -1;
	public static int lastCompletedLevel = -1;

	public static boolean sound = true;

	public static void loadAnimalPics(Context context) {
		AssetManager assetManager = context.getAssets();

		try {
			animalPics = assetManager.list("guess_animal");
		} catch (IOException e) {
			animalPics = null;
		}
	}

	public static void loadAnimals(Context context) {
		animals = context.getResources().getStringArray(R.array.animals);
	}

	public static void loadSharedPreferences(SharedPreferences sharedPreferences) {

		status = new ArrayList<String>();
		info = new ArrayList<String>();

		// Status
		String[] statuses = sharedPreferences.getString("status", "").split(" ");

		// Statuses are saved space-separated with a trailing space, which split drops. Fewer than
		// two entries, an empty store included, gives the defaults: 3 available and one locked per
		// further animal, so 10 animals give 3 available and 7 locked.
		if (statuses.length <= 1) {
			status.add("available");
			status.add("available");
			status.add("available");

			for (int i = 3; i < animals.length; i++)
				status.add("locked");
		} else
			for (int i = 0; i < statuses.length; i++)
				status.add(statuses[i]);

		// Each info entry is saved followed by "#", so "a#b#" reads back as a and b; an empty
		// store gives one empty entry.
		String[] infos = sharedPreferences.getString("info", "").split("#");
		for (String string : infos)
			info.add(string);

		points = sharedPreferences.getInt("points", 0);
	}

	public static void saveSharedPreferences(SharedPreferences sharedPreferences) {
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// Save level info
		String infoString = "";
		for (String string : info)
			infoString += string + "#";
		editor.putString("info", infoString);

		editor.putString("status", listToString(status));

		// Save points
		editor.putInt("points", points);
		editor.apply();
	}

	public static void loadData(Context context, SharedPreferences sharedPreferences) {
		loadAnimalPics(context);
		loadAnimals(context);
		loadSharedPreferences(sharedPreferences);
	}

	public static String listToString(List<String> list) {
		String string = "";

		for (String s : list)
			string += s + " ";

		return string;
	}

}

/*
 * Runs one level of a word puzzle in which the player spells an animal's name, shown as a photo,
 * using fourteen letter buttons laid out in two rows of seven. The level's state is held in public
 * static lists so that other classes can read and change it. Every list is sized from
 * Data.animals[Data.level] and is indexed either by answer slot (the name with spaces removed) or
 * by pick button. newGame is the entry point: it resets the screen, then, depending on
 * Data.status, shows the solved name, builds and saves fresh state, or reloads a saved state and
 * replays it onto the buttons. Saves are '$'-separated strings kept in Data.info.
 */
package com.calravel.animalguess.common;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravel.animalguess.R;
import com.calravel.animalguess.listeners.PickButtonOnClickListener;
import com.calravel.animalguess.listeners.RemoveButtonOnClickListener;
import com.calravel.animalguess.listeners.ShowButtonOnClickListener;

import info.hoang8f.widget.FButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Game {
	
	/**
	 * Source of the random filler letters; it is uppercase so that filler letters compare equal to
	 * the uppercased name letters.
	 */
	private static final String ALPHABET="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Matches the two pick rows of seven buttons each, so index i maps to pickRow1 child i when i
	 * < 7 and to pickRow2 child i-7 otherwise.
	 */
	public static final int NUMBER_OF_PICK_LETTERS=14;
	
	/**
	 * Pick letters in pick-button order; element i is the text of the pick button at index i.
	 */
	public static List<String> letters;
	/**
	 * One entry per answer slot, holding the letter placed there or "-" while the slot is empty.
	 */
	public static List<String> constructingAnswer;
	/**
	 * Answer positions marked as correct, padded with -1; setAnswerButtonsStyle tests it with
	 * contains().
	 */
	public static List<Integer> correctLetters;
	/**
	 * For each answer slot, the pick-button index whose letter fills it, or -1 when the slot is
	 * free.
	 */
	public static List<Integer> answerPickAssociation;
	/**
	 * For each pick index, any value other than -1 means that button was removed and stays hidden
	 * on reload.
	 */
	public static List<Integer> removedButtons;
	public static boolean showLetter=false;
	
	
	/**
	 * Builds the pick letters so the answer can always be spelled: first every letter of the name,
	 * without spaces, then random filler up to 14 letters. For example, "CAT" gives C, A, T plus
	 * 11 random letters, then the list is shuffled.
	 */
	public static void setLetters()
	{
		letters= new ArrayList<String>();
		// Spaces are dropped because the pick letters cover only the letters of the name.
		String animal=Data.animals[Data.level].replace(" ","");
		
		 //make the word always available first
		 for (char currentChar : animal.toCharArray())
		 	letters.add(String.valueOf(currentChar).toUpperCase());
		 
		 Random rand=new Random();
		 // Starts at the current size, so only the free places are filled; if the name already has
		 // 14 or more letters, no filler is added.
		 for(int i=letters.size();i<NUMBER_OF_PICK_LETTERS;i++)
			 letters.add(String.valueOf(ALPHABET.charAt(rand.nextInt(ALPHABET.length()))));
		 
		 //shuffle letters
		 Collections.shuffle(letters);
		
	}
	
	/**
	 * Creates one empty slot, marked "-", per letter of the name with spaces removed; for "polar
	 * bear" that is 9 slots.
	 */
	public static void initializeConstructingAnswer()
	{
		constructingAnswer= new ArrayList<String>();
		String animal=Data.animals[Data.level].replace(" ", "");
		for(int i=0;i<animal.length();i++)
			constructingAnswer.add(i,"-");
		
	}
	
	/**
	 * Uses the same sizing as constructingAnswer, so slot i in both lists refers to the same
	 * answer position.
	 */
	public static void initializeAnswerPickAssociation()
	{
		answerPickAssociation= new ArrayList<Integer>();
		String animal=Data.animals[Data.level].replace(" ", "");
		for(int i=0;i<animal.length();i++)
			answerPickAssociation.add(i,-1);
	}
	
	public static void initializeCorrectLetters()
	{
		correctLetters= new ArrayList<Integer>();
		// Sized by the full name including spaces, so "polar bear" gets 10 entries here, against 9
		// in the other two answer lists.
		for(int i=0;i<Data.animals[Data.level].length();i++)
			correctLetters.add(i,-1);
	}
	
	public static void initializeRemovedButtons(View view)
	{
		removedButtons= new ArrayList<Integer>();
		for(int i=0;i<NUMBER_OF_PICK_LETTERS;i++)
			removedButtons.add(i,-1);
	}
	
	/**
	 * Writes letters.get(i) onto pick button i; setLetters or loadBegunLevelState must already
	 * have filled letters.
	 */
	public static void addLettersToPickButtons(View view)
	{
		LinearLayout pickRow1= (LinearLayout)view.findViewById(R.id.pickRow1);
		LinearLayout pickRow2= (LinearLayout)view.findViewById(R.id.pickRow2);  
		
		Button currentButton;
		
		for(int i=0;i<NUMBER_OF_PICK_LETTERS;i++)
		{
			if(i<7)
				currentButton=(Button)pickRow1.getChildAt(i);
			else
				currentButton=(Button)pickRow2.getChildAt(i-7);
			
			currentButton.setText(letters.get(i));
		}
	}
	
	public static void addPickButtonsOnClickListener(View view, AssetManager assets)
	{
		LinearLayout pickRow1= (LinearLayout)view.findViewById(R.id.pickRow1);
		LinearLayout pickRow2= (LinearLayout)view.findViewById(R.id.pickRow2);
		
		Button currentButton;
		
		for(int i=0;i<NUMBER_OF_PICK_LETTERS;i++)
		{
			if(i<7)
				currentButton=(Button)pickRow1.getChildAt(i);
			else
				currentButton=(Button)pickRow2.getChildAt(i-7);
			
			currentButton.setOnClickListener(new PickButtonOnClickListener(assets));
		}
	}
	
	/**
	 * Returns the answer index of the first empty answer button within the length of its word, or
	 * -1 when every slot is filled. Row 1 is searched fully before row 2, and row 2 is searched
	 * only for two-word names.
	 */
	public static int getNextFreePosition(View view)
	{
		// Each word's length limits how many buttons in its row count as slots.
		String[] animalNameRows= Data.animals[Data.level].split(" ");
		LinearLayout answerRow1=(LinearLayout)view.findViewById(R.id.answerRow1);
		
		for(int i=0;i<answerRow1.getChildCount();i++)
		{
			Button currentButton= (Button)answerRow1.getChildAt(i);
			// The slot index comes from the button id through getAnswerButtonIndex, not from the
			// loop counter.
			if((i<animalNameRows[0].length())&&(currentButton.getText().equals("")))
				return getAnswerButtonIndex(currentButton.getId());
		}
		
		if(Data.animals[Data.level].contains(" "))
		{
			//second row
			LinearLayout answerRow2=(LinearLayout)view.findViewById(R.id.answerRow2);
			
			for(int i=0;i<answerRow2.getChildCount();i++)
			{
				Button currentButton= (Button)answerRow2.getChildAt(i);
				String currentChar=currentButton.getText().toString();
				
				if((i<animalNameRows[1].length())&&(currentChar.equals("")))
				{
					
					return getAnswerButtonIndex(currentButton.getId());
				}
			}
		}	
		
		return -1;
	}
	
	/**
	 * Finds the clicked button's position among the 14 pick buttons by comparing ids; returns -1
	 * if it is not one of them.
	 */
	public static int getPickButtonIndex(Button clickedButton)
	{
		LinearLayout pickRow1= (LinearLayout)clickedButton.getRootView().findViewById(R.id.pickRow1);
		LinearLayout pickRow2= (LinearLayout)clickedButton.getRootView().findViewById(R.id.pickRow2);  
		int clickedButtonId= clickedButton.getId();
		Button currentButton;
		
		for(int i=0;i<NUMBER_OF_PICK_LETTERS;i++)
		{
			if(i<7)
				currentButton=(Button)pickRow1.getChildAt(i);
			else
				currentButton=(Button)pickRow2.getChildAt(i-7);
			
			if(currentButton.getId()==clickedButtonId)
				return i;
				
		}
		
		return -1;
	}
	
	/**
	 * Maps the ids answerButton0 to answerButton19 onto 0 to 19, which allows at most 20 answer
	 * slots.
	 */
	public static int getAnswerButtonIndex(int answerButtonId){
		
		switch(answerButtonId)
		{
		case R.id.answerButton0:
			return 0;
		case R.id.answerButton1:
			return 1;
		case R.id.answerButton2:
			return 2;
		case R.id.answerButton3:
			return 3;
		case R.id.answerButton4:
			return 4;
		case R.id.answerButton5:
			return 5;
		case R.id.answerButton6:
			return 6;
		case R.id.answerButton7:
			return 7;
		case R.id.answerButton8:
			return 8;
		case R.id.answerButton9:
			return 9;
		case R.id.answerButton10:
			return 10;
		case R.id.answerButton11:
			return 11;
		case R.id.answerButton12:
			return 12;
		case R.id.answerButton13:
			return 13;
		case R.id.answerButton14:
			return 14;
		case R.id.answerButton15:
			return 15;
		case R.id.answerButton16:
			return 16;
		case R.id.answerButton17:
			return 17;
		case R.id.answerButton18:
			return 18;
		case R.id.answerButton19:
			return 19;
		}
		
		return -1;
	}
	
	/**
	 * Applies one visibility value, such as View.VISIBLE, to all 14 pick buttons; it searches from
	 * the root view, so any view in the layout can be passed.
	 */
	public static void setPickButtonsVisibility(View view,int visibility)
	{
		LinearLayout pickRow1= (LinearLayout)view.getRootView().findViewById(R.id.pickRow1);
		LinearLayout pickRow2= (LinearLayout)view.getRootView().findViewById(R.id.pickRow2);
		
		Button currentButton;
		
		for(int i=0;i<NUMBER_OF_PICK_LETTERS;i++)
		{
			if(i<7)
				currentButton=(Button)pickRow1.getChildAt(i);
			else
				currentButton=(Button)pickRow2.getChildAt(i-7);
			
			currentButton.setVisibility(visibility);
				
		}
		
		
	}
	
	/**
	 * Compares the uppercase name, with spaces removed, letter by letter against
	 * constructingAnswer. A slot still holding "-" never matches, so a partly filled answer
	 * returns false.
	 */
	public static boolean isCorrectAnswer()
	{
		String animalName=Data.animals[Data.level];
		animalName=animalName.replace(" ", "");
		for(int i=0;i<animalName.length();i++)
		{
			if(!(String.valueOf(animalName.toUpperCase().charAt(i)).equals(constructingAnswer.get(i))))
				return false;
		}
		
		return true;
	}
	
	/**
	 * Returns the index of the first level whose status equals "locked", ignoring case, or -1 when
	 * none is locked.
	 */
	public static int getNextLockedLevel()
	{
		for(int i=0;i<Data.status.size();i++)
		{
			if(Data.status.get(i).compareToIgnoreCase("locked")==0)
				return i;
		}
		return -1;
	}
	
/**
 * Resets the level screen, then sets it up according to Data.status of the current level. A
 * "completed" level shows the solution with the pick and help controls hidden. An "available"
 * level is turned into "begun" with fresh state, which is saved right away. A "begun" level is
 * restored from its save. Any other status gets only the common setup.
 */
public static void newGame(View view,AssetManager assets )
{
		
		ImageView removeButton=(ImageView)view.findViewById(R.id.removeImageView);
		ImageView showButton=(ImageView)view.findViewById(R.id.showImageView);
		ImageView facebookButton=(ImageView)view.findViewById(R.id.facebookImageView);
		LinearLayout answerContainer1=(LinearLayout)view.findViewById(R.id.answerRow1);
		LinearLayout answerContainer2=(LinearLayout)view.findViewById(R.id.answerRow2);
		LinearLayout pickRow1=(LinearLayout)view.findViewById(R.id.pickRow1);
		LinearLayout pickRow2=(LinearLayout)view.findViewById(R.id.pickRow2);
		LinearLayout helpButtonLayout=(LinearLayout)view.findViewById(R.id.helpLayout);
		ImageView animalPhoto=(ImageView)view.findViewById(R.id.animalImageView);
		TextView displayPoints=(TextView)view.findViewById(R.id.pointsTextView);
		ImageView coinLogo=(ImageView)view.findViewById(R.id.pointsImageView);
		TextView displayGameLevel=(TextView)view.findViewById(R.id.gameLevelTextView);
		
		
		
		displayGameLevel.setVisibility(View.VISIBLE);
		coinLogo.setVisibility(View.VISIBLE);
		displayPoints.setVisibility(View.VISIBLE);
		removeButton.setVisibility(View.VISIBLE);
		showButton.setVisibility(View.VISIBLE);
		facebookButton.setVisibility(View.VISIBLE);
		pickRow1.setVisibility(View.VISIBLE);
		pickRow2.setVisibility(View.VISIBLE);
		Game.setPickButtonsVisibility(view,View.VISIBLE);
		answerContainer1.setVisibility(View.VISIBLE);
		answerContainer2.setVisibility(View.VISIBLE);
		// The answer rows are cleared because FrontEnd.addAnswerButtons rebuilds them for the new
		// name in each branch below.
		answerContainer1.removeAllViews();
		answerContainer2.removeAllViews();
		
		
		
		displayPoints.setText(String.valueOf(Data.points));
		// Data.level is zero-based, so level 0 is shown as "1".
		displayGameLevel.setText(String.valueOf(Data.level+1));
		
		
		//set the functionality of the show and remove buttons
		showButton.setOnClickListener(new ShowButtonOnClickListener());
		removeButton.setOnClickListener(new RemoveButtonOnClickListener());
		
		// set animal photo
		try {					
			// Image files are read from the "guess_animal/" asset folder. If opening fails, the
			// stack trace is printed and the level is still set up, without a photo.
			animalPhoto.setImageBitmap(BitmapFactory.decodeStream(assets.open("guess_animal/"+Data.animalPics[Data.level])));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Status strings are compared ignoring case.
		if(Data.status.get(Data.level).compareToIgnoreCase("completed")==0)
		{
			FrontEnd.addAnswerButtons(view,assets);
			Game.addLettersToAnswerButtons(view);
			//hide the help buttons
			helpButtonLayout.removeAllViews();
			//hide the pick buttons
			pickRow1.setVisibility(View.INVISIBLE);
			pickRow2.setVisibility(View.INVISIBLE);
			
		}
		else if(Data.status.get(Data.level).compareToIgnoreCase("available")==0)
		{
			//start a new level state
			Data.status.set(Data.level, "begun");
			// The state lists are created before the buttons and before saveLevelState, because
			// both read them.
			Game.setLetters();
			Game.initializeConstructingAnswer();
			Game.initializeAnswerPickAssociation();
			Game.initializeCorrectLetters();
			// The remaining steps run in this order: answer buttons are built first, then pick
			// text and listeners are added from the new letters.
			Game.initializeRemovedButtons(view);
			FrontEnd.addAnswerButtons(view,assets);
			addLettersToPickButtons(view);
			addPickButtonsOnClickListener(view,assets);
			
			//save the level state
			saveLevelState(Data.level);
		}
		else if(Data.status.get(Data.level).compareToIgnoreCase("begun")==0)
		{
			// load the level state
			loadBegunLevelState(Data.level);
			//display the buttons correspondingly
			FrontEnd.addAnswerButtons(view,assets);
			// Pick text needs the loaded letters. Restyling answers and hiding pick buttons needs
			// the answer buttons that FrontEnd.addAnswerButtons has just built.
			addLettersToPickButtons(view);
			addPickButtonsOnClickListener(view,assets);
			setRemovedButtonsVisibility(view);
			setAnswerButtonsStyle(view);
			setAnswerPickAssociationPickButtonsVisibility(view);
			
		}
		
}

/**
 * Hides each pick button that removedButtons marks as removed, with an entry other than -1.
 */
public static void setRemovedButtonsVisibility(View view)
{
	for(int i=0;i<NUMBER_OF_PICK_LETTERS;i++)
	{
		Button currentPickButton=getPickButtonFromIndex(view,i);
		
		if(removedButtons.get(i)!=-1)
			currentPickButton.setVisibility(View.INVISIBLE);
	}
}
/**
 * Writes the placed letters back onto the answer buttons and colors the correct ones. Row 2 button
 * i maps to slot firstWordLength+i. For "polar bear", row 2 button 2 is slot 5+2 = 7, holding "A".
 */
public static void setAnswerButtonsStyle(View view)
{
	String[] animalName= Data.animals[Data.level].split(" ");
	
	LinearLayout answerRow1=(LinearLayout)view.findViewById(R.id.answerRow1);
	LinearLayout answerRow2=(LinearLayout)view.findViewById(R.id.answerRow2);
	
	for(int i=0;i<answerRow1.getChildCount();i++)
	{
		FButton currentButton=(FButton)answerRow1.getChildAt(i);
		
		if(constructingAnswer.get(i).compareToIgnoreCase("-")!=0)
		{
			currentButton.setText(constructingAnswer.get(i).toUpperCase());
			// The nephritis color is applied only to positions listed in correctLetters.
			if(Game.correctLetters.contains(i))
				currentButton.setButtonColor(view.getResources().getColor(R.color.fbutton_color_nephritis));
		}
	}
	
	for(int i=0;i<answerRow2.getChildCount();i++)
	{
		FButton currentButton=(FButton)answerRow2.getChildAt(i);
		
		if(constructingAnswer.get(animalName[0].length()+i).compareToIgnoreCase("-")!=0)
		{
			currentButton.setText(constructingAnswer.get(animalName[0].length()+i).toUpperCase());
			if(Game.correctLetters.contains(animalName[0].length()+i))
				currentButton.setButtonColor(view.getResources().getColor(R.color.fbutton_color_nephritis));
		}
	}
}
/**
 * Hides every pick button whose letter currently fills an answer slot, using
 * answerPickAssociation.
 */
public static void setAnswerPickAssociationPickButtonsVisibility(View view)
{
	String animalName=Data.animals[Data.level].replace(" ", "");
	for(int i=0;i<animalName.length();i++)
	{
		if(answerPickAssociation.get(i)!=-1)
		{
			Button currentButton=getPickButtonFromIndex(view,answerPickAssociation.get(i));
			currentButton.setVisibility(View.INVISIBLE);
		}
		
	}
}
/**
 * Returns pickRow1 child index for 0 to 6 and pickRow2 child index-7 for 7 to 13; any other index
 * returns null.
 */
public static Button getPickButtonFromIndex(View view,int index)
{
	LinearLayout pickRow1= (LinearLayout)view.findViewById(R.id.pickRow1);
	LinearLayout pickRow2= (LinearLayout)view.findViewById(R.id.pickRow2);
	
	Button currentButton;
	for(int i=0;i<NUMBER_OF_PICK_LETTERS;i++)
	{
		if((i<7)&&(i==index))
		{
			currentButton=(Button)pickRow1.getChildAt(i);
			return currentButton;
		}
		
		if(i==index)
		{
			currentButton=(Button)pickRow2.getChildAt(i-7);
			return currentButton;
		}
	}
	
	return null;
	
}

/**
 * Returns the first pick button whose text equals the letter exactly, whether or not it is
 * visible, or -1 when there is none.
 */
public static int getPickButtonIndexFromLetter(View view,String letter)
{
	LinearLayout pickRow1= (LinearLayout)view.findViewById(R.id.pickRow1);
	LinearLayout pickRow2= (LinearLayout)view.findViewById(R.id.pickRow2);
	
	Button currentButton;
	for(int i=0;i<NUMBER_OF_PICK_LETTERS;i++)
	{
		if(i<7)
			currentButton=(Button)pickRow1.getChildAt(i);
		else
			currentButton=(Button)pickRow2.getChildAt(i-7);
		
		if(currentButton.getText().equals(letter))
			return i;
	}
	
	return -1;
}

/* A visible pick button can be removed when its letter is not in the animal
 * name, or when more visible pick buttons show the letter than the animal
 * name needs.
 */
public static boolean isEligibleToBeRemoved(Button clickedButton)
{
	// An already hidden button is never removable.
	if(clickedButton.getVisibility()==View.INVISIBLE)
		return false;
	
	String btnText=clickedButton.getText().toString();
	int occurrencesInAnimalName=letterInAnswer(btnText);
	if(occurrencesInAnimalName==0)
		return true;
	
	// For example, if the name is "CAT" and two visible buttons show "A", then 1 < 2 and one of
	// them may be removed; with a single "A" button it may not.
	int occurrencesInButtons=letterInPickButtons(clickedButton.getRootView(),btnText);
	if(occurrencesInAnimalName<occurrencesInButtons)
		return true;
	else
		return false;
	
}

/**
 * Counts how often the letter appears in the uppercase name without spaces, so the letter must be
 * one uppercase character to match, like the pick texts.
 */
public static int letterInAnswer(String letter)
{
	int numberOfLetters=0;
	String animalName=Data.animals[Data.level].replace(" ","");
	for(int i=0;i<animalName.length();i++)
	{
		String currentLetter=String.valueOf(animalName.charAt(i));
		currentLetter=currentLetter.toUpperCase();
		if(currentLetter.equals(letter))
			numberOfLetters++;	
	}
	
	return numberOfLetters;
}

/**
 * Counts only visible pick buttons whose text equals the letter, so removed or already placed
 * buttons are not counted.
 */
public static int letterInPickButtons(View v,String letter)
{
	int numberOfLetters=0;
	for(int i=0;i<NUMBER_OF_PICK_LETTERS;i++)
	{
		if((getPickButtonFromIndex(v, i).getVisibility()==View.VISIBLE)
				&&(getPickButtonFromIndex(v, i).getText().equals(letter)))
		{
			numberOfLetters++;
		}
	}
	
	return numberOfLetters;
}

/**
 * Fills the answer buttons with the solution: row 1 gets the first word and row 2 gets the second,
 * if there is one. Words beyond the second are not written.
 */
public static void addLettersToAnswerButtons(View view)
{
	String[] animalName= Data.animals[Data.level].split(" ");
	for(int i=0;i<animalName[0].length();i++)
	{
		LinearLayout answerRow1=(LinearLayout)view.findViewById(R.id.answerRow1);
		Button currentButton=(Button)answerRow1.getChildAt(i);
		String buttonText=String.valueOf(animalName[0].toUpperCase().charAt(i));
		
		currentButton.setText(buttonText);
	}
	
	if(animalName.length>1)
	{
		for(int i=0;i<animalName[1].length();i++)
		{
			LinearLayout answerRow2=(LinearLayout)view.findViewById(R.id.answerRow2);
			Button currentButton=(Button)answerRow2.getChildAt(i);
			String buttonText=String.valueOf(animalName[1].toUpperCase().charAt(i));
			
			currentButton.setText(buttonText);
		}
	}
}

/**
 * Returns the position in Data.info of the save whose first '$' field is this level, or -1 when
 * there is none. Entries whose first field is not a number are skipped.
 */
public static int findBegunLevelIndex(int level)
{
	for(int i=0;i<Data.info.size();i++)
	{
		// The '$' is escaped because split takes a regular expression, in which a plain $ matches
		// the end of the input.
		String[] partialSave=Data.info.get(i).split("\\$");
		int foundLevel=-1;
		try
		{
			foundLevel=Integer.parseInt(partialSave[0]);
			if(foundLevel==level)
				return i;
		}
		catch(Exception e){		
			}
	}
	return -1;
}

/**
 * Stores the state as "level$letters$answer$correct$association$removed$". A new entry is appended
 * the first time; after that, the level's existing entry is overwritten.
 */
public static void saveLevelState(int level)
{
	int begunLevelIndex=findBegunLevelIndex(level);
	String info="";
	
	// The stored level field comes from Data.level. newGame calls this with Data.level, so the
	// lookup above and the stored field agree.
	info+=String.valueOf(Data.level)+"$";
	info+=Game.listToString(letters)+"$";
	info+=Game.listToString(constructingAnswer)+"$";
	info+=Game.integerListToString(correctLetters)+"$";
	info+=Game.integerListToString(answerPickAssociation)+"$";
	info+=Game.integerListToString(removedButtons)+"$";
	
	if(begunLevelIndex==-1)
		Data.info.add(info);
	else
		Data.info.set(begunLevelIndex, info);
	
}

/**
 * Restores the five state lists from the level's save, using fields 1 to 5 in the same order
 * saveLevelState writes them. With no save, the static lists keep their current contents.
 */
public static void loadBegunLevelState(int level)
{
	int begunLevelIndex=findBegunLevelIndex(level);
	if(begunLevelIndex!=-1)
	{
		String[] partialSave=Data.info.get(begunLevelIndex).split("\\$");
		letters=stringToList(partialSave[1]);
		constructingAnswer=stringToList(partialSave[2]);
		correctLetters=stringToIntegerList(partialSave[3]);
		answerPickAssociation=stringToIntegerList(partialSave[4]);
		removedButtons=stringToIntegerList(partialSave[5]);
		
	}
}

/**
 * Joins the elements with no separator, so stringToList can split the result back by character
 * only while every element is one character long.
 */
public static String listToString(List<String> list)
{
	String str="";
	for(String s:list)
	{
		str+=s;
	}
	return str;
}

/**
 * Writes each number followed by a space. For example, [-1, 3] gives "-1 3 ", and split in
 * stringToIntegerList drops the trailing empty piece.
 */
public static String integerListToString(List<Integer> list)
{
	String str="";
	for(Integer s:list)
	{
		str+=s+" ";
	}
	return str;
}

/**
 * Turns each character into its own one-letter element, undoing listToString.
 */
public static List<String> stringToList(String str)
{
	List<String> list=new ArrayList<String>();
	for(char c:str.toCharArray())
	{
		list.add(String.valueOf(c));
	}
	
	return list;
}
public static List<Integer> stringToIntegerList(String str)
{
	List<Integer> list=new ArrayList<Integer>();
	// The string must hold at least one number, because an empty string splits into one empty
	// element, which Integer.parseInt rejects with a NumberFormatException.
	String[] elements=str.split(" ");
	for(int i=0;i<elements.length;i++)
		list.add(Integer.parseInt(elements[i]));

	
	return list;
}

}

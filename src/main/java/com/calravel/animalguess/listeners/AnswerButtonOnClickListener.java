package com.calravel.animalguess.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.calravel.animalguess.R;
import com.calravel.animalguess.activities.CorrectActivity;
import com.calravel.animalguess.common.Data;
import com.calravel.animalguess.common.Game;

import info.hoang8f.widget.FButton;

/**
 * Handles taps on answer cells. In normal mode a tap gives a placed letter back to its pick
 * button; in reveal mode it spends 2 points to fill an empty cell with the right letter.
 */
public class AnswerButtonOnClickListener implements View.OnClickListener {

    private AssetManager assets = null;

    // Frees each sound's player once it has played, so taps don't pile up native players.
    private MediaPlayer.OnCompletionListener releasePlayer = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.release();
        }
    };

    public AnswerButtonOnClickListener (AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public void onClick(View view) {

        FButton answerButton = (FButton)view;

        int answerButtonIndex = Game.getAnswerButtonIndex(answerButton.getId());

        // back to pick and clear the answer

        if (Game.showLetter == false // game not in showLetter mode
            && !answerButton.getText().equals("") // button not empty
            && (Game.correctLetters == null // unset when a completed level is the first one opened
                || !(Game.correctLetters.contains(answerButtonIndex)))) { // not correct cell
            if (Data.status.get(Data.level).compareToIgnoreCase("completed") != 0) { // current level not complete

                if (Data.sound) { // play a sound to indicate the selection was processed

                    MediaPlayer mediaPlayer = MediaPlayer.create(view.getContext(), R.raw.tap);

                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(releasePlayer);
                        mediaPlayer.start();
                    }
                }

                // Read the pick button paired with this cell before the pairing is reset to -1,
                // which marks the cell as free.
                int pickButtonIndex = Game.answerPickAssociation.get(answerButtonIndex);

                Button pickButton = Game.getPickButtonFromIndex(view.getRootView(), pickButtonIndex);

                pickButton.setVisibility(View.VISIBLE);

                Game.answerPickAssociation.set(answerButtonIndex, -1); // clear association

                answerButton.setText("");

                Game.constructingAnswer.set(answerButtonIndex, "-");

            }

        } else if (Game.showLetter == true && answerButton.getText().equals("") // game in showLettermode, clicked on empty cell
            && Data.points > 1) { // able to consume points

            if (Data.status.get(Data.level).compareToIgnoreCase("completed") != 0) { // current level not complete

                if (Data.sound) { // play a sound to indicate the selection was processed

                    MediaPlayer mediaPlayer = MediaPlayer.create(view.getContext(), R.raw.tap);

                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(releasePlayer);
                        mediaPlayer.start();
                    }
                }

                // A reveal costs 2 points, so the check for more than 1 point above keeps the bank
                // from going negative.
                Data.points-=2; // 2 points are taken from bank whenever you ask for a letter

                TextView pointsTextView = (TextView) view.getRootView().findViewById(R.id.pointsTextView);
                pointsTextView.setText(String.valueOf(Data.points));

                // One reveal per request; the player must ask again for another letter.
                Game.showLetter = false;

                // Marking the cell with its own index is what the first branch checks, so a
                // revealed letter can't be cleared by tapping it.
                Game.correctLetters.set(answerButtonIndex, answerButtonIndex);

                Resources resources = view.getResources();
                answerButton.setButtonColor(resources.getColor(R.color.fbutton_color_nephritis));

                // remove spaces so that the original string is identical to the built string

                String animal = Data.animals[Data.level].replace(" ","");
                // Cells index the answer with spaces removed, e.g. "polar bear" becomes
                // "polarbear" and cell 5 shows "B".
                String revealedLetter = String.valueOf(animal.charAt(answerButtonIndex)).toUpperCase();

                answerButton.setText(revealedLetter);

                // Hide a pick button showing that letter and pair it with the cell, so the
                // remaining pick letters are the unused ones.
                int pickButtonIndex = Game.getPickButtonIndexFromLetter(view.getRootView(), revealedLetter);

                Button pickButton = Game.getPickButtonFromIndex(view.getRootView(), pickButtonIndex);
                pickButton.setVisibility(View.INVISIBLE);

                Game.answerPickAssociation.set(answerButtonIndex, pickButtonIndex);

                Game.constructingAnswer.set(answerButtonIndex, revealedLetter);

                // -1 means no free cell is left, so this reveal may have completed the answer.
                if (Game.getNextFreePosition(view.getRootView()) == -1) { // check if answer was completed

                    boolean correctAnswer = Game.isCorrectAnswer();

                    if (!(correctAnswer)) { // incorrect, shake the image

                        // play a sound
                        if (Data.sound) {

                            MediaPlayer mediaPlayer = MediaPlayer.create(view.getContext(), R.raw.wrong);

                            if (mediaPlayer != null) {
                                mediaPlayer.setOnCompletionListener(releasePlayer);
                                mediaPlayer.start();
                            }

                        }


                        // shake the image
                        Animation shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.shake);
                        // Repeat count 5 plays the shake six times in all.
                        shake.setRepeatCount(5);
                        view.getRootView().findViewById(R.id.animalImageView).startAnimation(shake);
                    }
                    else if (correctAnswer) { // correct answer

                        int begunLevelIndex = Game.findBegunLevelIndex(Data.level); // remove begun
                        // The level's in-progress entry is dropped from Data.info before the level
                        // is marked completed.
                        Data.info.remove(begunLevelIndex);
                        Data.status.set(Data.level, "completed");

                        // play a sound effect if setting set to do so

                        if (Data.sound) { // play a sound to indicate the selection was processed

                            MediaPlayer mediaPlayer = MediaPlayer.create(view.getContext(), R.raw.right);

                            if (mediaPlayer != null) {
                                mediaPlayer.setOnCompletionListener(releasePlayer);
                                mediaPlayer.start();
                            }
                        }

                        Data.lastCompletedLevel = Data.level;

                        // A solved level earns 3 points.
                        Data.points+=3;

                        // move to the next page

                        if (Data.level < 139) {
                            // Data.level never advances past 139.
                            Data.level++;
                        }

                        // At most one locked level is unlocked per solve.
                        if (Game.getNextLockedLevel() != -1) {
                            Data.status.set(Game.getNextLockedLevel(), "available");
                        }

                        // Runs after Data.level has advanced, so it loads the state of the level now
                        // current, which onPause saves back if that level is begun.
                        Game.loadBegunLevelState(Data.level);

                        Intent intent = new Intent(view.getContext(), CorrectActivity.class);
                        view.getContext().startActivity(intent);

                        Activity activity = (Activity) view.getContext();
                        // Finishing the puzzle screen after starting CorrectActivity keeps Back
                        // from returning to the solved puzzle; the view's context must be an
                        // Activity for this cast.
                        activity.finish();
                    }
                }
            }
        }
    }
}

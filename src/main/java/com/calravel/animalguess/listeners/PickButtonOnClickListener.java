/*
 * Handles a tap on a letter tile by playing a tap sound if sound is on, moving the letter into the
 * first empty answer cell, and checking the built answer once no cell is empty. It shares state
 * with the rest of the game through static fields of Game and Data. For each answer cell,
 * constructingAnswer keeps its letter and answerPickAssociation keeps the pick index it came from,
 * so a later tap on that cell can bring the tile back. A wrong full answer plays a sound and
 * shakes the image. A right one records completion, advances the level and opens CorrectActivity.
 */
package com.calravel.animalguess.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.calravel.animalguess.R;
import com.calravel.animalguess.activities.CorrectActivity;
import com.calravel.animalguess.common.Data;
import com.calravel.animalguess.common.FrontEnd;
import com.calravel.animalguess.common.Game;

public class PickButtonOnClickListener implements View.OnClickListener {

    private AssetManager assets = null;

    // Frees each sound's player once it has played, so taps don't pile up native players.
    private MediaPlayer.OnCompletionListener releasePlayer = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.release();
        }
    };

    public PickButtonOnClickListener (AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public void onClick(View view) {

        if (Data.sound == true) {

            MediaPlayer mediaPlayer = MediaPlayer.create(view.getContext(), R.raw.tap);

            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(releasePlayer);
                mediaPlayer.start();
            }
        }

        // Tapping a tile cancels any pending reveal-a-letter request, so the next tap on an empty
        // answer cell won't spend points.
        Game.showLetter = false; // disable letter

        Button pickButton = ((Button)view);

        String letter = pickButton.getText().toString();

        // change the first free position of the answer to the letter

        int nextFreePosition = Game.getNextFreePosition(view.getRootView());

        // A value of -1 means every answer cell is already filled. The tap then places nothing and
        // the tile stays visible, but the answer is still checked below.
        if (nextFreePosition != -1) { // buttons left

            int answerCellId = FrontEnd.getAnswerButtonId(nextFreePosition);

            Button answerButton = (Button) view.getRootView().findViewById(answerCellId);

            answerButton.setText(letter); // built answer text

            Game.constructingAnswer.set(nextFreePosition, letter);

            int pickButtonIndex = Game.getPickButtonIndex(pickButton);

            Game.answerPickAssociation.set(nextFreePosition, pickButtonIndex);

            pickButton.setVisibility(View.INVISIBLE);

            // This is recomputed after filling, so the tap that fills the last cell goes straight
            // on to the answer check.
            nextFreePosition = Game.getNextFreePosition(view.getRootView());
        }

        if (nextFreePosition == -1) {

            boolean correctAnswer = Game.isCorrectAnswer();

            if (!(correctAnswer)) { // incorrect, shake the image

                if (Data.sound) {

                    MediaPlayer mediaPlayer = MediaPlayer.create(view.getContext(), R.raw.wrong);

                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(releasePlayer);
                        mediaPlayer.start();
                    }

                }

                Animation shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.shake);
                // The shake animation runs six times in all: once, then five repeats.
                shake.setRepeatCount(5);
                view.getRootView().findViewById(R.id.animalImageView).startAnimation(shake);

            } else { // correct answer

                // The level's begun entry is removed from Data.info before the level is marked
                // completed.
                int begunLevelIndex = Game.findBegunLevelIndex(Data.level);
                Data.info.remove(begunLevelIndex);
                Data.status.set(Data.level,"completed");

                if (Data.sound) {

                    MediaPlayer mediaPlayer = MediaPlayer.create(view.getContext(), R.raw.right);

                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(releasePlayer);
                        mediaPlayer.start();
                    }

                }

                Data.lastCompletedLevel = Data.level;

                Data.points+=3;

                // The level index stops at 139, so solving that level keeps it current instead of
                // moving past it.
                if (Data.level < 139) {
                    Data.level++;
                }

                if (Game.getNextLockedLevel() != -1) {
                    Data.status.set(Game.getNextLockedLevel(), "available");
                }

                // This is called only after Data.level has moved on, so it restores the newly
                // current level rather than the one just solved.
                Game.loadBegunLevelState(Data.level);

                Intent intent = new Intent(view.getContext(), CorrectActivity.class);
                view.getContext().startActivity(intent);

                Activity activity = (Activity) view.getContext();
                // The puzzle screen is closed, so going back from CorrectActivity doesn't return
                // to the solved puzzle.
                activity.finish();
            }

        }
    }
}

package com.calravel.animalguess.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravel.animalguess.R;
import com.calravel.animalguess.common.Data;
import com.calravel.animalguess.common.Game;

import java.util.Random;

/**
 * Offers to spend one point to hide a random pick button that passes Game.isEligibleToBeRemoved.
 */
public class RemoveButtonOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

        // Captured so the dialog callback, which gets no view of its own, can reach the screen's
        // root view.
        final ImageView removeImageView = (ImageView) view.getRootView().findViewById(R.id.removeImageView);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());

        alertDialog.setMessage("Use one point to remove a letter?");


        alertDialog.setPositiveButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // The button labelled "Yes" is the one that spends the point; "No" only cancels.
        alertDialog.setNegativeButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        boolean removed = false;

                        Random random = new Random();

                        // Without an eligible button the random search below would never end.
                        boolean eligibleLeft = false;

                        for (int i = 0; i < Game.NUMBER_OF_PICK_LETTERS; i++) {
                            if (Game.isEligibleToBeRemoved(Game.getPickButtonFromIndex(removeImageView.getRootView(), i)) == true) {
                                eligibleLeft = true;
                            }
                        }

                        // pick a random index and get that button as long as there are points left, an eligible button is left and no button has been removed yet

                        while (Data.points > 0 && removed == false && eligibleLeft == true) {
                            // Pick indexes run 0 to 13. Ineligible picks are retried, at most one
                            // button is hidden per confirmation, and with no points or no eligible
                            // button the loop doesn't run and nothing is charged.
                            int index = random.nextInt(Game.NUMBER_OF_PICK_LETTERS);

                            Button pickButton = Game.getPickButtonFromIndex(removeImageView.getRootView(), index);

                            if (Game.isEligibleToBeRemoved(pickButton) == true) {

                                pickButton.setVisibility(View.INVISIBLE);

                                removed = true;

                                Data.points--;

                                TextView pointsTextView = (TextView) removeImageView.getRootView().findViewById(R.id.pointsTextView);
                                pointsTextView.setText(String.valueOf(Data.points));

                                int pickButtonIndex = Game.getPickButtonIndex(pickButton);

                                Game.removedButtons.set(pickButtonIndex, pickButtonIndex);

                            }
                        }
                    }
                });

        alertDialog.show();
    }

}

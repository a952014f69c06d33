/*
 * Asks for confirmation before entering reveal mode, building a new dialog from the tapped view's
 * context on every click.
 */
package com.calravel.animalguess.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.calravel.animalguess.common.Game;

/**
 * Offers reveal mode: after Yes, the next tap on an empty answer cell spends 2 points to show its
 * letter (see AnswerButtonOnClickListener).
 */
public class ShowButtonOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());

        alertDialog.setMessage("Use two points to show a letter? Tap an empty cell after Yes.");

        // Same button order as RemoveButtonOnClickListener's dialog.
        alertDialog.setPositiveButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // The negative slot carries "Yes", so code that presses BUTTON_NEGATIVE is confirming.
        alertDialog.setNegativeButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirming only raises the static flag; no points are spent here.
                        Game.showLetter = true;
                    }
                });

        alertDialog.show();
    }

}

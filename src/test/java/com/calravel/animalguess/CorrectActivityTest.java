/*
 * Checks what CorrectActivity's Continue button does after a given finished level: it opens
 * GameActivity at once, shows a dialog first, or closes the screen after the last level.
 * continueAfter sets the static Data.lastCompletedLevel before the activity is built. A
 * MainActivity is created first so that Data is loaded.
 */
package com.calravel.animalguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.calravel.animalguess.activities.CorrectActivity;
import com.calravel.animalguess.activities.GameActivity;
import com.calravel.animalguess.activities.MainActivity;
import com.calravel.animalguess.common.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CorrectActivityTest {

    static CorrectActivity continueAfter(int lastCompletedLevel) {
        Data.lastCompletedLevel = lastCompletedLevel;
        CorrectActivity correct = Robolectric.buildActivity(CorrectActivity.class).setup().get();
        correct.findViewById(R.id.continueButton).performClick();
        return correct;
    }

    static void assertOpensNextLevel(CorrectActivity correct) {
        Intent next = shadowOf(correct).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(correct.isFinishing());
    }

    @Test
    public void continueOpensNextLevelAfterAdOrDialogAndClosesAfterTheLast() {
        // Forces a fresh load into the static Data, since another test may have left firstLoad
        // false.
        MainActivity.firstLoad = true;
        Robolectric.buildActivity(MainActivity.class).setup();

        assertOpensNextLevel(continueAfter(1));
        // The interstitial has not loaded offline, so level 9 goes straight on.
        assertOpensNextLevel(continueAfter(9));

        // After level 4 the tap starts nothing and keeps the screen open; the dialog's neutral
        // button then leads on.
        CorrectActivity correct = continueAfter(4);
        assertNull(shadowOf(correct).getNextStartedActivity());
        assertFalse(correct.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Lets work queued on the main looper run before the check.
        ShadowLooper.idleMainLooper();
        assertOpensNextLevel(correct);

        // 139 is the last of the 140 levels, so nothing follows: the screen finishes without
        // starting a game.
        correct = continueAfter(139);
        assertNull(shadowOf(correct).getNextStartedActivity());
        assertTrue(correct.isFinishing());
    }

}

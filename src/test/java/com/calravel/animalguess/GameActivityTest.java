/*
 * Plays level 1 with the taps a player makes and checks the results in the views and in the static
 * Data and Game fields. openLevel goes through the level list, so Data is loaded and Data.level is
 * set as in the app. cells and picks turn the board into strings, such as "[C][A][]" for the
 * answer cells, with "_" for a hidden pick button. confirm taps a help icon and then its dialog's
 * "Yes", which sits on BUTTON_NEGATIVE.
 */
package com.calravel.animalguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calravel.animalguess.activities.CorrectActivity;
import com.calravel.animalguess.activities.GameActivity;
import com.calravel.animalguess.activities.MainActivity;
import com.calravel.animalguess.common.Data;
import com.calravel.animalguess.common.FrontEnd;
import com.calravel.animalguess.common.Game;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Level 1 is "cat". */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Static flags outlive a test, so each test starts as a fresh install: firstLoad makes the
     * next MainActivity load Data again, and showLetter turns reveal mode off.
     */
    @Before
    public void freshInstall() {
        MainActivity.firstLoad = true;
        Game.showLetter = false;
    }

    /** Opens a level as the player does: from the level list. */
    static ActivityController<GameActivity> openLevel(int level) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((ListView) main.findViewById(R.id.levelListView)).performItemClick(level);
        // The intent that the row click started is reused, so the game opens exactly as it would
        // from the list.
        return Robolectric.buildActivity(GameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    static View root(Activity game) {
        return game.getWindow().getDecorView();
    }

    /**
     * Clicks the first visible pick button showing the letter. Hidden buttons are skipped, so a
     * letter with two copies can be picked twice, and a letter with no visible button fails the
     * test.
     */
    static void pick(Activity game, String letter) {
        for (int i = 0; i < Game.NUMBER_OF_PICK_LETTERS; i++) {
            Button button = Game.getPickButtonFromIndex(root(game), i);
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(letter)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no pick button " + letter);
    }

    static FButton cell(Activity game, int i) {
        return (FButton) game.findViewById(FrontEnd.getAnswerButtonId(i));
    }

    static String cells(Activity game) {
        String text = "";
        for (int i = 0; i < 3; i++)
            text += "[" + cell(game, i).getText() + "]";
        return text;
    }

    static String picks(Activity game) {
        String text = "";
        for (int i = 0; i < Game.NUMBER_OF_PICK_LETTERS; i++) {
            Button button = Game.getPickButtonFromIndex(root(game), i);
            // One character per pick button in order, so the result always has
            // NUMBER_OF_PICK_LETTERS characters.
            text += button.getVisibility() == View.VISIBLE ? button.getText() : "_";
        }
        return text;
    }

    static void confirm(Activity game, int imageViewId) {
        game.findViewById(imageViewId).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void spellingTheNameSolvesTheLevel() {
        GameActivity game = openLevel(0).get();
        pick(game, "C");
        pick(game, "A");
        assertEquals("[C][A][]", cells(game));
        pick(game, "T");

        // After the third letter the game starts CorrectActivity and finishes. There are now 3
        // points, index 0 is completed, index 3 becomes available while index 4 stays locked, and
        // Data.level already points at the next level, index 1.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(CorrectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(game.isFinishing());
        assertEquals(3, Data.points);
        assertEquals("completed", Data.status.get(0));
        assertEquals("available", Data.status.get(3));
        assertEquals("locked", Data.status.get(4));
        assertEquals(1, Data.level);

        // CorrectActivity is built from the same intent and shows the solved name in its cells.
        CorrectActivity correct = Robolectric.buildActivity(CorrectActivity.class, next).setup().get();
        assertEquals("[C][A][T]", cells(correct));
    }

    @Test
    public void wrongAnswerShakesAndFilledCellGivesLetterBack() {
        GameActivity game = openLevel(0).get();
        String before = picks(game);
        // T, A and C fill all three cells in the wrong order: the image starts an animation, no
        // screen opens, and the level is only marked "begun".
        pick(game, "T");
        pick(game, "A");
        pick(game, "C");
        assertNotNull(game.findViewById(R.id.animalImageView).getAnimation());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("begun", Data.status.get(0));

        // Tapping the filled first cell empties it and shows T again on the pick button it came
        // from. A and C are masked in the comparison because they still sit in the answer, so only
        // T's place is checked.
        cell(game, 0).performClick();
        assertEquals("[][A][C]", cells(game));
        assertEquals(before.replace("A", "_").replace("C", "_"), picks(game).replace("A", "_").replace("C", "_"));
    }

    @Test
    public void removeSpendsAPointOnALetterTheNameDoesNotNeed() {
        GameActivity game = openLevel(0).get();
        String before = picks(game);
        // With 0 points the removal is refused, and the board and points stay as they were.
        Data.points = 0;
        confirm(game, R.id.removeImageView);
        assertEquals(before, picks(game));
        assertEquals(0, Data.points);

        // With 2 points, one removal costs 1 point, updates the points view and hides exactly one
        // button. The hidden letter still has at least as many visible copies as the name needs.
        Data.points = 2;
        confirm(game, R.id.removeImageView);
        assertEquals(1, Data.points);
        assertEquals("1", ((TextView) game.findViewById(R.id.pointsTextView)).getText().toString());
        String after = picks(game);
        int hidden = 0;
        for (int i = 0; i < Game.NUMBER_OF_PICK_LETTERS; i++)
            if (after.charAt(i) == '_') {
                hidden++;
                String letter = String.valueOf(before.charAt(i));
                assertTrue(Game.letterInPickButtons(root(game), letter) >= Game.letterInAnswer(letter));
            }
        assertEquals(1, hidden);

        // Once only the name's letters are left, a removal hides and charges nothing. The
        // watchdog ends a removal that never stops by taking the points away.
        Data.points = 20;
        Thread watchdog = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20000);
                    Data.points = 0;
                } catch (InterruptedException finished) {
                }
            }
        };
        watchdog.start();
        // Worked numbers: 14 picks minus the 3 letters of "cat" leaves 11 removable letters, and
        // one is already gone. So 10 of these 12 removals hide a letter for 1 point each, and the
        // last 2 do nothing. That leaves 3 visible letters and 20 − 10 = 10 points.
        for (int i = 0; i < Game.NUMBER_OF_PICK_LETTERS - 2; i++)
            confirm(game, R.id.removeImageView);
        watchdog.interrupt();
        assertEquals(3, picks(game).replace("_", "").length());
        assertEquals(10, Data.points);
    }

    @Test
    public void showFillsAnEmptyCellGreenForTwoPoints() {
        GameActivity game = openLevel(0).get();
        Data.points = 3;
        // With 3 points, confirming a reveal and tapping the empty middle cell fills it with A in
        // green and costs 2 points, leaving 1. Tapping it again does not empty it, and with 1
        // point a second reveal fills nothing and takes nothing.
        confirm(game, R.id.showImageView);
        cell(game, 1).performClick();
        assertEquals("[][A][]", cells(game));
        assertEquals(game.getResources().getColor(R.color.fbutton_color_nephritis), cell(game, 1).getButtonColor());
        assertEquals(1, Data.points);

        cell(game, 1).performClick();
        assertEquals("[][A][]", cells(game));

        confirm(game, R.id.showImageView);
        cell(game, 0).performClick();
        assertEquals("[][A][]", cells(game));
        assertEquals(1, Data.points);
    }

    @Test
    public void begunLevelResumesAsItWasLeft() {
        ActivityController<GameActivity> controller = openLevel(0);
        GameActivity game = controller.get();
        Data.points = 1;
        pick(game, "C");
        pick(game, "A");
        // The player reaches "[][A][]" by picking C and A, giving C back, then spending the only
        // point on a removal. The saved state therefore holds a filled cell, an empty one and a
        // hidden button.
        cell(game, 0).performClick();
        confirm(game, R.id.removeImageView);
        String cells = cells(game);
        String picks = picks(game);
        assertEquals("[][A][]", cells);

        game.onBackPressed();
        controller.pause().stop().destroy();
        GameActivity again = openLevel(0).get();
        assertEquals(cells, cells(again));
        assertEquals(picks, picks(again));

        // Clearing the in-memory status and info and forcing a reload shows that the state also
        // reached the shared preferences, not only the static fields.
        MainActivity.firstLoad = true;
        Data.status = null;
        Data.info = null;
        again = openLevel(0).get();
        assertEquals(cells, cells(again));
        assertEquals(picks, picks(again));
    }

    @Test
    public void solvingByRevealKeepsTheNextBegunLevel() {
        ActivityController<GameActivity> controller = openLevel(1);
        // Level 2 is begun with one picked D and left. Its board must survive level 1 being solved
        // by revealing the last cell with 2 points.
        pick(controller.get(), "D");
        String cells = cells(controller.get());
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        controller = openLevel(0);
        Data.points = 2;
        pick(controller.get(), "C");
        pick(controller.get(), "A");
        confirm(controller.get(), R.id.showImageView);
        cell(controller.get(), 2).performClick();
        assertEquals("completed", Data.status.get(0));
        controller.pause().stop().destroy();
        assertEquals(cells, cells(openLevel(1).get()));
    }

    @Test
    public void completedLevelShowsItsAnswerWithoutPicksOrHelp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Data.status.set(0, "completed");
        Game.correctLetters = null; // no level played since the app started
        GameActivity game = openLevel(0).get();
        cell(game, 0).performClick();
        // A completed level opens with the full name already in its cells, and a tap does not
        // clear it. Both pick rows are hidden, and the help layout has no children.
        assertEquals("[C][A][T]", cells(game));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.pickRow1).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.pickRow2).getVisibility());
        assertEquals(0, ((LinearLayout) game.findViewById(R.id.helpLayout)).getChildCount());
    }


    @Test
    public void facebookWithoutSessionStartsLoginAndReportsCancel() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        GameActivity game = openLevel(0).get();
        game.findViewById(R.id.facebookImageView).performClick();
        ShadowActivity.IntentForResult login = shadowOf(game).getNextStartedActivityForResult();
        assertEquals("com.facebook.LoginActivity", login.intent.getComponent().getClassName());

        // A cancelled login result is reported with a "Cancel" toast once the looper has run.
        shadowOf(game).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        // Also keeps the resource arrays in step: R.array.urls needs one entry per animal.
        assertEquals(Data.animals.length, game.getResources().getStringArray(R.array.urls).length);
    }

    @Test
    public void bannerAdIsSetUpOffline() {
        AdView adView = (AdView) openLevel(0).get().findViewById(R.id.adViewGameActivity);
        assertEquals("ca-app-pub-0000000000000000/0000000000", adView.getAdUnitId());
        assertEquals(AdSize.BANNER, adView.getAdSize());
    }

    @Test
    public void soundsPlayForTapsWrongAndRightAnswers() {
        final List<DataSource> played = new ArrayList<DataSource>();
        // The provider is asked for each data source a MediaPlayer is given, so played records the
        // sounds in the order they are set up.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                played.add(source);
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        Data.sound = true;
        GameActivity game = openLevel(0).get();
        // Worked order: the first three picks give entries 0 to 2, and the wrong answer's sound is
        // entry 3. Clearing cells 0 and 1 leaves "[][][T]", so picking C and A completes "CAT",
        // and the right sound is the last entry.
        pick(game, "A");
        pick(game, "C");
        pick(game, "T");
        cell(game, 0).performClick();
        cell(game, 1).performClick();
        pick(game, "C");
        pick(game, "A");
        assertEquals(sound(game, R.raw.tap), played.get(0));
        assertEquals(sound(game, R.raw.wrong), played.get(3));
        assertEquals(sound(game, R.raw.right), played.get(played.size() - 1));
    }

    static DataSource sound(Activity game, int id) {
        // The android.resource URI of a raw sound, compared with the recorded sources to tell
        // which sound played.
        return DataSource.toDataSource("android.resource://" + game.getPackageName() + "/" + id);
    }

}

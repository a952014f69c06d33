/*
 * Checks the level list from launch to the game and the reset menu, and that ResetActivity's Yes
 * wipes progress while No keeps it. Results are read from the static Data fields and from the icon
 * each list row shows. Pausing and resuming MainActivity runs the onResume that reloads Data.
 */
package com.calravel.animalguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calravel.animalguess.activities.GameActivity;
import com.calravel.animalguess.activities.MainActivity;
import com.calravel.animalguess.activities.ResetActivity;
import com.calravel.animalguess.common.Data;
import com.calravel.animalguess.common.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshInstall() {
        MainActivity.firstLoad = true;
    }

    private static int statusIcon(ListView list, int position) {
        // Asks the adapter for a new row view and reads which drawable resource its status icon
        // was made from.
        ImageView icon = list.getAdapter().getView(position, null, list).findViewById(R.id.statusImageView);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listOpensUnlockedLevelsAndReset() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ListView list = (ListView) main.findViewById(R.id.levelListView);
        // 140 levels: the third row shows available, and the fourth and the last show locked.
        assertEquals(140, list.getAdapter().getCount());
        assertEquals(R.drawable.available, statusIcon(list, 2));
        assertEquals(R.drawable.locked, statusIcon(list, 3));
        assertEquals(R.drawable.locked, statusIcon(list, 139));

        ShadowActivity shadow = shadowOf(main);
        // A locked row starts nothing.
        shadowOf(list).performItemClick(3);
        assertNull(shadow.getNextStartedActivity());

        shadowOf(list).performItemClick(0);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, Data.level);

        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // The level number shown is the index plus one, and a fresh install starts with 0 points.
        assertEquals("1", ((TextView) game.findViewById(R.id.gameLevelTextView)).getText().toString());
        assertEquals("0", ((TextView) game.findViewById(R.id.pointsTextView)).getText().toString());
        assertEquals(true, ((ImageView) game.findViewById(R.id.animalImageView)).getDrawable() != null);
        LinearLayout answerRow = (LinearLayout) game.findViewById(R.id.answerRow1);
        // There is one empty answer cell per letter of the first animal, and 14 pick buttons that
        // hold every letter of its name.
        assertEquals(Data.animals[0].length(), answerRow.getChildCount());
        assertEquals("", ((Button) answerRow.getChildAt(0)).getText().toString());
        String picks = GameActivityTest.picks(game);
        assertEquals(14, picks.length());
        for (char c : Data.animals[0].toUpperCase().toCharArray())
            assertEquals(true, picks.indexOf(c) >= 0);

        // The menu's only item opens ResetActivity.
        shadow.clickMenuItem(0);
        assertEquals(ResetActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetYesWipesProgressAndNoKeepsIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Data.status.set(0, "completed");
        Data.status.set(1, "begun");
        Data.status.set(3, "available");
        // Progress in memory: two levels played, index 3 unlocked, an extra Data.info entry and 3
        // points.
        Data.info.add("1$");
        Data.points = 3;

        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class).setup().get();
        reset.findViewById(R.id.resetNoButton).performClick();
        assertTrue(reset.isFinishing());
        // Pausing and resuming the list runs onResume, so any reload takes place before the
        // checks.
        main.pause().resume();
        assertEquals(3, Data.points);
        assertEquals("completed", Data.status.get(0));

        reset = Robolectric.buildActivity(ResetActivity.class).setup().get();
        reset.findViewById(R.id.resetYesButton).performClick();
        assertTrue(reset.isFinishing());
        // After Yes the resume reads the wiped preferences: 0 points, findBegunLevelIndex(1) gives
        // -1, and the rows show the fresh-install icons again.
        main.pause().resume();
        assertEquals(0, Data.points);
        assertEquals(-1, Game.findBegunLevelIndex(1));
        ListView list = (ListView) main.get().findViewById(R.id.levelListView);
        assertEquals(R.drawable.available, statusIcon(list, 0));
        assertEquals(R.drawable.available, statusIcon(list, 2));
        assertEquals(R.drawable.locked, statusIcon(list, 3));
    }

}

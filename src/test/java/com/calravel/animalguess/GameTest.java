/*
 * Tests Game's static rules on the level 1 board, "cat": removal eligibility, answer checking,
 * saving and loading level state, and the next level to unlock. The @Before opens the level
 * through the list so Data and the pick buttons exist, and each test then writes Game's static
 * fields directly.
 */
package com.calravel.animalguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.calravel.animalguess.activities.MainActivity;
import com.calravel.animalguess.common.Data;
import com.calravel.animalguess.common.Game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules behind the game screen, on level 1, "cat". */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private View root;

    @Before
    public void openLevelOne() {
        MainActivity.firstLoad = true;
        root = GameActivityTest.root(GameActivityTest.openLevel(0).get());
    }

    static List<String> letters(String letters) {
        // Splits a word into one-letter strings in a mutable list, "CAT" giving [C, A, T].
        return new ArrayList<String>(Arrays.asList(letters.split("")));
    }

    @Test
    public void aLetterIsRemovableOnlyWhileTheNameKeepsEnough() {
        // 14 letters with C at indexes 0 and 4: X is removable, and so is either C while the other
        // copy still covers the one C the name needs.
        Game.letters = letters("CATXCZZZZZZZZZ");
        Game.addLettersToPickButtons(root);
        Button firstC = Game.getPickButtonFromIndex(root, 0);
        Button secondC = Game.getPickButtonFromIndex(root, 4);
        assertTrue(Game.isEligibleToBeRemoved(Game.getPickButtonFromIndex(root, 3)));
        assertTrue(Game.isEligibleToBeRemoved(firstC));

        // Once the second C is hidden, the last visible C is needed, and the hidden button is not
        // eligible either.
        secondC.setVisibility(View.INVISIBLE);
        assertFalse(Game.isEligibleToBeRemoved(firstC));
        assertFalse(Game.isEligibleToBeRemoved(secondC));
    }

    @Test
    public void onlyTheFullNameWithoutItsSpaceIsCorrect() {
        Game.constructingAnswer = letters("CAT");
        assertTrue(Game.isCorrectAnswer());
        // "CA-" has an empty third cell and is not correct.
        Game.constructingAnswer = letters("CA-");
        assertFalse(Game.isCorrectAnswer());

        Data.level = Arrays.asList(Data.animals).indexOf("polar bear");
        // "polar bear" is matched by its nine letters without the space.
        Game.constructingAnswer = letters("POLARBEAR");
        assertTrue(Game.isCorrectAnswer());
    }

    @Test
    public void levelStateSavesIntoItsOwnEntryAndLoadsBack() {
        Game.letters = letters("CATXCZZZZZZZZZ");
        Game.constructingAnswer = letters("C-T");
        Game.correctLetters = Arrays.asList(-1, -1, 2);
        Game.answerPickAssociation = Arrays.asList(0, -1, 2);
        Game.removedButtons = new ArrayList<Integer>(Collections.nCopies(14, -1));
        Game.removedButtons.set(5, 5);
        int entries = Data.info.size();
        Game.saveLevelState(0);
        // The entry count stays the same, so saving level 0 does not add a Data.info entry.
        assertEquals(entries, Data.info.size());

        List<Integer> removed = Game.removedButtons;
        Game.letters = null;
        // Letters are cleared first, so the load must really restore them; all five lists come
        // back equal.
        Game.loadBegunLevelState(0);
        assertEquals(letters("CATXCZZZZZZZZZ"), Game.letters);
        assertEquals(letters("C-T"), Game.constructingAnswer);
        assertEquals(Arrays.asList(-1, -1, 2), Game.correctLetters);
        assertEquals(Arrays.asList(0, -1, 2), Game.answerPickAssociation);
        assertEquals(removed, Game.removedButtons);

        // Level 7 has no saved state, so loading it leaves constructingAnswer as it was.
        Game.loadBegunLevelState(7);
        assertEquals(letters("C-T"), Game.constructingAnswer);
    }

    @Test
    public void theFirstLockedLevelIsNextToUnlock() {
        // On a fresh install indexes 0 to 2 are open, so 3 is the first locked one; with every
        // level completed there is none, and -1 comes back.
        assertEquals(3, Game.getNextLockedLevel());
        Collections.fill(Data.status, "completed");
        assertEquals(-1, Game.getNextLockedLevel());
    }

}

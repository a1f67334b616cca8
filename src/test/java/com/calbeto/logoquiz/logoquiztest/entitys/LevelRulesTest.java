/*
 * Checks the game rules that Level and Logo apply to progress stored through UserData: each logo's
 * points fall with its failed attempts, each level unlocks at a fixed count of logos done, and
 * completed levels are counted only up to a point. Every test starts from empty progress in the
 * Robolectric application.
 */
package com.calbeto.logoquiz.logoquiztest.entitys;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {

    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void pointsLoseTenPerFailedAttemptDownToZero() {
        Logo logo = new Level(1).levelLogos[0];
        // Points start at 100 and lose 10 per failed attempt; after ten failures they are 0, and
        // an eleventh leaves them at 0.
        for (int want : new int[]{100, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0, 0}) {
            assertEquals(want, logo.getPoints(c));
            logo.addFailedAttempt(c);
        }
        assertEquals(100, new Level(1).levelLogos[1].getPoints(c)); // attempts are per logo
    }

    @Test
    public void eachLevelUnlocksAtItsThreshold() {
        // at[i] is the done count that unlocks level i+1; for example, at[2] = 12 unlocks level 3.
        // Entries 0 and 1 are never read.
        int[] at = {0, 0, 12, 26, 44, 64, 86, 110, 134, 160, 186, 214, 242, 272, 302, 322, 342, 362, 382};
        // With nothing done, two levels are already open.
        assertEquals(2, Level.getLevelUnlockedCount(c));
        for (int i = 2; i < 19; i++) {
            while (UserData.getCountLogosDone(c) < at[i] - 1) UserData.saveLogoDone(c, "x", 99);
            // One short of the threshold, the next level reports exactly one more logo to go.
            assertEquals(1, new Level(i + 1).getMoreToGo(c));
            assertEquals(i, Level.getLevelUnlockedCount(c));
            // The save that reaches the threshold unlocks exactly one more level.
            UserData.saveLogoDone(c, "x", 99);
            assertEquals(i + 1, Level.getLevelUnlockedCount(c));
        }
    }

    @Test
    public void completedLevelsAreCountedUpToTheFirstLockedUnfinishedLevel() {
        complete(5); // 24 done: level 4 (26) is locked, so finished level 5 beyond it is not counted
        assertEquals(0, Level.getLevelCompletedCount(c));
        complete(1); // 48 done: open but unfinished levels 2 to 4 are passed over, locked level 6 stops
        // The 2 counted are levels 1 and 5.
        assertEquals(2, Level.getLevelCompletedCount(c));
    }

    private void complete(int level) {
        // Saves every logo of the level under that level's own number.
        for (Logo logo : new Level(level).levelLogos) UserData.saveLogoDone(c, logo.getName(), level);
    }
}

/*
 * Launches MainActivity through Robolectric and checks its wiring. The two mode buttons start the
 * letter-game level list and the quiz level list, and the stats button shows a DialogStats. A tap
 * on the vibration switch stores a new value at index 1 of the settings.
 */
package com.calbeto.logoquiz.logoquiztest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calbeto.logoquiz.logoquiztest.activites_logo_quiz.LevelsLogosActivity;
import com.calbeto.logoquiz.logoquiztest.dialogs.DialogStats;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;
import com.calbeto.logoquiz.logoquiztest.question_quiz.LevelsQuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuReachesEachModeAndTheStats() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.MainActivityButtonPlay).performClick();
        // getNextStartedActivity consumes the intent it returns, so each check sees only the
        // intent that its own click started.
        assertEquals(LevelsLogosActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.MainActivityButtonQuiz).performClick();
        assertEquals(LevelsQuizActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.MainActivityButtonStats).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogStats);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void vibrationSwitchStoresTheSetting() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.MainActivitySwitchVibration).performClick();

        // One tap leaves index 1 false, so the switch started on.
        assertFalse(UserData.getSettings(activity)[1]);
    }
}

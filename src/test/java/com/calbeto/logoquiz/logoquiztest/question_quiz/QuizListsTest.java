/*
 * Checks the two list screens of the picture quiz: LevelsQuizActivity's grid of levels and
 * QuestionLogosQuizActivity's grid of one level's logos. Progress is saved through UserData before
 * each activity is built. Rows are made by calling the adapter's getView directly, and each click
 * is checked by the Intent it starts: the level number under "level", then the Logo under
 * "LogoObject". The second test also takes the logo screen through stop and restart to check that
 * it redraws from saved quiz progress.
 */
package com.calbeto.logoquiz.logoquiztest.question_quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.entitys.Level;
import com.calbeto.logoquiz.logoquiztest.entitys.Logo;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuizListsTest {
    private final Context c = RuntimeEnvironment.getApplication();
    /**
     * Level 1's 24 logos in list order; the logo grid's rows must follow this order.
     */
    private final Logo[] logos = new Level(1).levelLogos;

    @Test
    public void levelListShowsLevelOneOpenWithQuizProgressAndOpensIt() {
        UserData.setCoins(c, 250);
        // Three quiz solves give the tile's 3/24.
        for (int i = 0; i < 3; i++) UserData.saveLogoQuizDone(c, logos[i].getName(), 1);
        UserData.saveLogoDone(c, logos[5].getName(), 1); // letter game progress is not quiz progress
        LevelsQuizActivity a = Robolectric.buildActivity(LevelsQuizActivity.class).setup().get();
        AbsListView grid = a.findViewById(R.id.LevelsActivityListViewLevels);
        // Builds the first tile fresh, with no recycled view.
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals(1, grid.getCount());
        assertEquals("3/24", text(tile, R.id.ListLevelUnlockedTextViewProgress));
        assertEquals("1/1 Levels", text(a.getWindow().getDecorView(), R.id.LevelsActivityTextViewLevelsDone));
        assertEquals("250", text(a.getWindow().getDecorView(), R.id.LevelsActivityTextViewAmount));
        // performItemClick at position 0 fires the grid's click listener.
        grid.performItemClick(tile, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QuestionLogosQuizActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("level", 0));
    }

    @Test
    public void logoListShowsNamesDimsSolvedOpensQuestionAndRefreshes() {
        // Marks logos[1] solved in the quiz, as the alpha check below expects.
        UserData.saveLogoQuizDone(c, "apple", 1);
        ActivityController<QuestionLogosQuizActivity> ctl = Robolectric.buildActivity(
                QuestionLogosQuizActivity.class, new Intent().putExtra("level", 1)).setup();
        AbsListView list = ctl.get().findViewById(R.id.LogosActivityGridViewLogos);
        assertEquals(24, list.getCount());
        for (int i = 0; i < 24; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(logos[i].getName(), text(row, R.id.LogoGridItemImageViewLogo));
            // Solved rows are drawn at alpha 0.3 and the others at 1, and a delta of 0 asks for an
            // exact match.
            assertEquals(i == 1 ? 0.3f : 1f, row.findViewById(R.id.LogoGridItemImageViewLogo).getAlpha(), 0);
        }
        // No view is passed, so the click listener has only position 0 to go on.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(ctl.get()).getNextStartedActivity();
        assertEquals(QuestionQuizActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("facebook", next.<Logo>getParcelableExtra("LogoObject").getName());

        UserData.saveLogoQuizDone(c, "facebook", 1);
        ctl.pause().stop().restart().start().resume(); // back from the question: onStart recreates
        // Idles the main looper so work posted during the restart runs before the grid is read.
        ShadowLooper.idleMainLooper();
        // The grid is looked up again, since onStart may have replaced it.
        list = ctl.get().findViewById(R.id.LogosActivityGridViewLogos);
        assertEquals(0.3f, list.getAdapter().getView(0, null, list).findViewById(R.id.LogoGridItemImageViewLogo).getAlpha(), 0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}

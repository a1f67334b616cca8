/*
 * Checks that the stats dialog shows progress saved through UserData. It saves logos done, points
 * and coins, then opens a DialogStats over a bare Robolectric activity. It compares the text of
 * each value view with what was saved. It then walks the dialog window's whole view tree to check
 * that every TextView is white.
 */
package com.calbeto.logoquiz.logoquiztest.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.entitys.Level;
import com.calbeto.logoquiz.logoquiztest.entitys.Logo;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogStatsTest {

    @Test
    public void showsProgressStoredThroughUserData() {
        // A plain Activity is enough as the dialog's context, and setup() takes it through create,
        // start and resume before the dialog is built.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // all of level 1 and two logos of level 2: 26 done unlocks levels 1 to 4, completes level 1
        for (Logo logo : new Level(1).levelLogos) {
            UserData.saveLogoDone(activity, logo.getName(), 1);
        }
        // Level 1's 24 logos plus these two of level 2 make 26 done, the count that unlocks level
        // 4.
        UserData.saveLogoDone(activity, new Level(2).levelLogos[0].getName(), 2);
        UserData.saveLogoDone(activity, new Level(2).levelLogos[1].getName(), 2);
        UserData.addPoints(activity, 2450);
        UserData.setCoins(activity, 1300);

        DialogStats dialog = new DialogStats(activity);
        dialog.show();

        assertEquals("26", text(dialog, R.id.DialogStatsTextViewLogosCompleted));
        assertEquals("2450", text(dialog, R.id.DialogStatsTextViewPoints));
        assertEquals("1300", text(dialog, R.id.DialogStatsTextViewCoins));
        // Only level 1 is finished, since level 2 has just 2 of its logos done.
        assertEquals("1", text(dialog, R.id.DialogStatsTextViewLevelsCompleted));
        assertEquals("4", text(dialog, R.id.DialogStatsTextViewLevelsUnlocked));
        // The decor view is the window's root, so the walk covers the title as well as the
        // content.
        assertWhiteText(dialog.getWindow().getDecorView());
    }

    /** The title, labels and values are white, to be read on the dialog's dark background. */
    private static void assertWhiteText(View view) {
        // A view can be both a TextView and a ViewGroup, so both checks run; a view that is
        // neither is skipped.
        if (view instanceof TextView) {
            assertEquals(Color.WHITE, ((TextView) view).getCurrentTextColor());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertWhiteText(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String text(DialogStats dialog, int id) {
        // The cast has no null check, so an id absent from the dialog's layout ends the test with
        // an exception rather than a failed assertion.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

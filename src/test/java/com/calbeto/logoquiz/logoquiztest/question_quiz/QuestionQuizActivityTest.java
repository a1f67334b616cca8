/*
 * Drives QuestionQuizActivity, which takes a Logo as the LogoObject extra. The logo can be
 * answered by tapping the right one of four images or by spelling its name on a letter board, with
 * paid hints. Each test calls start first, because the helpers read the logo and a fields that it
 * sets. key types a letter, hint checks a hint's price in its accept dialog and confirms it, and
 * slot reads one letter slot. Results are read back through UserData or straight from the UserData
 * preferences file, and each test ends with a FirebaseAuth sign-out.
 */
package com.calbeto.logoquiz.logoquiztest.question_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbeto.logoquiz.logoquiztest.HighscoreActivity;
import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.entitys.Level;
import com.calbeto.logoquiz.logoquiztest.entitys.Logo;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;
import com.google.firebase.auth.AuthReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuestionQuizActivityTest {
    /**
     * The four image views of the picture question, in screen order.
     */
    private static final int[] IMAGES = {R.id.img_01, R.id.img_02, R.id.img_03, R.id.img_04};
    private final Context c = RuntimeEnvironment.getApplication();
    private Logo logo;
    private QuestionQuizActivity a;

    @After
    public void signOut() {
        // Signs out after every test so no signed-in user carries into the next one.
        AuthReset.signOut();
    }

    @Test
    public void rightImageRecordsLogoAndShowsDoneLayout() {
        start(0); // facebook
        assertEquals("FACEBOOK", text(R.id.tv_title));
        Set<Integer> shown = new HashSet<>();
        View right = null, wrong = null;
        for (int id : IMAGES) {
            // getCreatedFromResId gives the resource each image was drawn from, and matching it
            // with the logo's resId finds the right image.
            int res = shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
            shown.add(res);
            if (res == logo.getResId()) right = a.findViewById(id); else wrong = a.findViewById(id);
        }
        // The four images are distinct, so exactly one is right and three are wrong.
        assertEquals(4, shown.size());
        wrong.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_check).getVisibility());
        right.performClick();
        assertTrue(logo.isQuizDone(c, 1));
        // The right tap records the quiz done for level 1 and hides the check text that the wrong
        // tap showed.
        assertEquals(View.GONE, a.findViewById(R.id.tv_check).getVisibility());
        // Continue sits in the done layout inside the bottom container, and tapping it finishes
        // the activity.
        a.findViewById(R.id.LogoActivityLayoutBottomContainer).findViewById(R.id.DoneLayoutButtonContinue).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongImagesShowTheirNameAndTheThirdClosesWithoutRecording() {
        start(0);
        int misses = 0;
        for (int id : IMAGES) {
            int res = shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
            // Skips the right image so that only the three wrong ones are tapped.
            if (res == logo.getResId()) continue;
            a.findViewById(id).performClick();
            // The first two misses keep the activity open and show the tapped image's logo name;
            // the third miss closes it.
            if (++misses < 3) {
                assertFalse(a.isFinishing());
                // Finds which level-1 logo the tapped image shows by matching resource ids.
                for (Logo other : new Level(1).levelLogos)
                    if (other.getResId() == res) assertEquals(other.getName(), text(R.id.tv_check));
            }
        }
        assertTrue(a.isFinishing());
        assertFalse(logo.isQuizDone(c, 1));
    }

    @Test
    public void typingTheAnswerSolvesCountingOnlyFullWrongBoards() {
        start(18); // "lg"
        key("g");
        key("l"); // full and wrong: one failed attempt
        // Only the full wrong board counted; the letters typed before it did not.
        assertEquals(1, attempts());
        a.findViewById(R.id.LogoActivityButtonDelete).performClick();
        key("l");
        key("g");
        // Typing the right letters after Delete solves the logo without adding an attempt.
        assertEquals(1, attempts());
        assertTrue(logo.isQuizDone(c, 1));
        // One failed attempt leaves 90 of the 100 points, and the solve credits 100 coins, which
        // the counter also shows.
        assertEquals(90, UserData.getPoints(c));
        assertEquals(100, UserData.getCoins(c));
        assertEquals("100", text(R.id.LogoActivityTextViewAmount));
        a.findViewById(R.id.LogoActivityLayoutBottomContainer).findViewById(R.id.DoneLayoutButtonContinue).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void letterHintCostsFiveHundredWhetherOrNotItSolves() {
        UserData.setCoins(c, 1000);
        start(18); // "lg"
        key(null);
        key(null); // two wrong letters: one hint corrects the first alone
        // The letter hint asks 500.
        hint(R.id.LogoActivityLayoutHintLetter, "500");
        assertEquals("l", slot(0).getText().toString());
        // One hint corrects only one letter, so the second slot stays wrong.
        assertFalse(slot(1).getText().toString().equals("g"));
        assertEquals(500, UserData.getCoins(c));
        // Tapping the filled slots clears them so the board can be filled again.
        slot(0).performClick();
        slot(1).performClick();
        key(null);
        key("g");
        // The second hint fixes the only wrong letter and solves the logo, charging 500 again: 500
        // goes to 0.
        hint(R.id.LogoActivityLayoutHintLetter, "500");
        assertTrue(logo.isQuizDone(c, 1));
        assertEquals(0, UserData.getCoins(c));
        assertEquals("0", text(R.id.LogoActivityTextViewAmount));
    }

    @Test
    public void letterHintCorrectsTheWrongLetterAfterACorrectOne() {
        UserData.setCoins(c, 1000);
        start(5); // "citroen"
        key("c");
        key(null);
        // The hint passes over the correct first letter and fixes the wrong one after it.
        hint(R.id.LogoActivityLayoutHintLetter, "500");
        assertEquals("c", slot(0).getText().toString());
        assertEquals("i", slot(1).getText().toString());
        assertEquals(500, UserData.getCoins(c));
    }

    @Test
    public void removeBadAndWordHintsChargeTheirPriceOnlyWhenAffordable() {
        UserData.setCoins(c, 2500);
        start(18);
        key(null);
        // The remove-bad hint costs 750 and clears the wrong letter from slot 0: 2500 goes to
        // 1750.
        hint(R.id.LogoActivityLayoutHintRemoveBad, "750");
        assertEquals("", slot(0).getText().toString());
        assertEquals(1750, UserData.getCoins(c));
        // With 1750 coins the 2000 word hint is refused with a toast: no charge and no solve.
        hint(R.id.LogoActivityLayoutHintWord, "2000");
        assertEquals("You dont have enough coins!", ShadowToast.getTextOfLatestToast());
        assertEquals(1750, UserData.getCoins(c));
        assertFalse(logo.isQuizDone(c, 1));
        // With exactly 2000 the word hint solves the logo and leaves 0 coins.
        UserData.setCoins(c, 2000);
        hint(R.id.LogoActivityLayoutHintWord, "2000");
        assertTrue(logo.isQuizDone(c, 1));
        assertEquals(0, UserData.getCoins(c));
    }

    @Test
    public void solveOpensRateAndHighscoreDialogsAtTheirCounts() {
        // With LevelDoneCount preset to 30 in the UserData preferences, the solve below opens the
        // rate dialog.
        c.getSharedPreferences("UserData", 0).edit().putInt("LevelDoneCount", 30).commit();
        start(18);
        key("l");
        key("g");
        ShadowDialog.getLatestDialog().findViewById(R.id.DialogRateButtonYes).performClick();
        assertTrue(UserData.getUserRated(c));
        // Yes marks the user as rated and opens the market page for this app's own package.
        assertEquals("market://details?id=" + c.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());

        // With the count preset to 40, the next solve opens the highscore dialog instead.
        c.getSharedPreferences("UserData", 0).edit().putInt("LevelDoneCount", 40).commit();
        UserData.setCoins(c, 2000);
        start(19); // youtube, solved by the word hint
        hint(R.id.LogoActivityLayoutHintWord, "2000");
        View yes = ShadowDialog.getLatestDialog().findViewById(R.id.DialogTryHighscoreButtonYes);
        yes.performClick();
        // The first Yes only shows the load-failed toast; a second tap on the same button starts
        // HighscoreActivity with a UID extra.
        assertEquals("Highscore load failed.", ShadowToast.getTextOfLatestToast());
        yes.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HighscoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("UID"));
    }

    private void start(int index) {
        logo = new Level(1).levelLogos[index];
        // The logo travels as a Parcelable extra, and setup() brings the activity to resumed.
        a = Robolectric.buildActivity(QuestionQuizActivity.class, new Intent().putExtra("LogoObject", logo)).setup().get();
    }

    /** Taps a visible key with the given letter, or with null one whose letter is not in the name. */
    private void key(String letter) {
        ViewGroup board = a.findViewById(R.id.LogoActivityLayoutBottomContainer);
        for (int i = 1; i <= 14; i++) {
            // The board's keys are ButtonLetter1 to ButtonLetter14, looked up by resource name.
            Button k = board.findViewById(a.getResources().getIdentifier("ButtonLetter" + i, "id", a.getPackageName()));
            String t = k.getText().toString();
            if (k.getVisibility() == View.VISIBLE && (letter == null ? !logo.getName().contains(t) : t.equals(letter))) {
                k.performClick();
                return;
            }
        }
        // Fails loudly when no visible key matches, so a test never goes on without typing.
        throw new AssertionError("no key " + letter);
    }

    private void hint(int layout, String price) {
        a.findViewById(layout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The price is compared as text in the accept dialog before Yes is tapped.
        assertEquals(price, ((TextView) d.findViewById(R.id.DialogAcceptAmountText)).getText().toString());
        d.findViewById(R.id.DialogAcceptYes).performClick();
    }

    private Button slot(int i) {
        // The slots are the children of the letters layout's first child, and index 0 is the first
        // letter.
        return (Button) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.LogoActivityLayoutLettersOfLogo)).getChildAt(0)).getChildAt(i);
    }

    private int attempts() {
        // Reads the logo's attempt counter straight from the UserData preferences, 0 if it was
        // never written.
        return c.getSharedPreferences("UserData", 0).getInt(logo.getName() + "Attempts", 0);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

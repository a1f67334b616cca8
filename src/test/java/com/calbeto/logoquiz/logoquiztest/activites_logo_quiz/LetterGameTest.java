/*
 * Exercises the letter game end to end under Robolectric: the level list, a level's logo grid, the
 * logo screen with its letter keys and hints, and the shop dialog. Progress is seeded straight
 * into UserData through save and done. Each screen is built with the intent extras the app passes.
 * Results are read from stored coins and points, started intents, dialogs and toasts. Helpers find
 * answer slots and letter keys by walking the logo screen's views, and hint() checks a hint
 * dialog's price before accepting it.
 */
package com.calbeto.logoquiz.logoquiztest.activites_logo_quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calbeto.logoquiz.logoquiztest.HighscoreActivity;
import com.calbeto.logoquiz.logoquiztest.MainActivity;
import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.dialogs.DialogGetCoins;
import com.calbeto.logoquiz.logoquiztest.dialogs.DialogSpecialDeal;
import com.calbeto.logoquiz.logoquiztest.entitys.Level;
import com.calbeto.logoquiz.logoquiztest.entitys.Logo;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;
import com.calbeto.logoquiz.logoquiztest.utils.Util;
import com.google.firebase.auth.AuthReset;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetterGameTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The first logo of level 1; most tests open and solve it, and its answer fills eight slots.
     */
    private final Logo facebook = new Level(1).levelLogos[0];

    @Test
    public void levelListShowsProgressAndOpensLevelsAfterTheAdOrTheShopWhenLocked() {
        // Twelve of level 1's 24 logos are done, so the first cell reads 12/24 with a 2.5 rating
        // (half done), and level 4 still needs 14 more.
        save(1, 12);
        UserData.setCoins(app, 1234);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.MainActivityButtonPlay).performClick();
        // The list is built from the intent that the Play button started, so the menu wiring is
        // covered too.
        Activity a = Robolectric.buildActivity(LevelsLogosActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("1234", text(a, R.id.LevelsActivityTextViewAmount));
        assertEquals("3/19 Levels", text(a, R.id.LevelsActivityTextViewLevelsDone));
        GridView grid = a.findViewById(R.id.LevelsActivityListViewLevels);
        assertEquals(19, grid.getCount());
        View open = grid.getAdapter().getView(0, null, grid);
        assertEquals("12/24", text(open, R.id.ListLevelUnlockedTextViewProgress));
        assertEquals(12, ((ProgressBar) open.findViewById(R.id.ListLevelUnlockedProgressBar)).getProgress());
        assertEquals(2.5, ((RatingBar) open.findViewById(R.id.ratingBar)).getRating(), 0.01);
        assertEquals("14 more logos to unlock!", text(grid.getAdapter().getView(3, null, grid), R.id.ListLevellockedTextViewMore));

        grid.performItemClick(null, 2, 0);
        assertNull(shadowOf(a).getNextStartedActivity()); // the ad shows first
        ShadowLooper.idleMainLooper();
        // Item 2 is level 3, and the level number in the extra is 1-based.
        Intent level = shadowOf(a).getNextStartedActivity();
        assertEquals(LogosActivity.class.getName(), level.getComponent().getClassName());
        assertEquals(3, level.getIntExtra("level", 0));
        grid.performItemClick(null, 1, 0); // the ad is spent: opens at once
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("level", 0));
        // Item 3 is level 4, which is still locked, so the coin shop opens instead of a level.
        grid.performItemClick(null, 3, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogGetCoins);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gridDimsSolvedLogosOpensALogoAndBackRefreshesTheLevelList() {
        // The level list is paused and stopped as if covered, so its restart later shows whether
        // it reloads stored data.
        ActivityController<LevelsLogosActivity> levels = Robolectric.buildActivity(LevelsLogosActivity.class).setup();
        levels.pause().stop();
        // The logo at grid index 1 is saved done, so that cell is dimmed to 0.3 alpha with the
        // done mark shown, while index 0 stays at full alpha.
        UserData.saveLogoDone(app, "apple", 1);
        Activity a = Robolectric.buildActivity(LogosActivity.class, new Intent().putExtra("level", 1)).setup().get();
        GridView grid = a.findViewById(R.id.LogosActivityGridViewLogos);
        assertEquals(24, grid.getCount());
        View solved = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.VISIBLE, solved.findViewById(R.id.LogoGridItemImageViewDone).getVisibility());
        assertEquals(0.3f, solved.findViewById(R.id.LogoGridItemImageViewLogo).getAlpha(), 0);
        assertEquals(1f, grid.getAdapter().getView(0, null, grid).findViewById(R.id.LogoGridItemImageViewLogo).getAlpha(), 0);
        // Tapping a cell passes the Logo itself as a parcelable extra under LogoObject.
        grid.performItemClick(null, 0, 0);
        Intent logo = shadowOf(a).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), logo.getComponent().getClassName());
        assertEquals("facebook", ((Logo) logo.getParcelableExtra("LogoObject")).getName());

        a.findViewById(R.id.LogosActivityButtonBack).performClick();
        assertTrue(a.isFinishing());
        UserData.setCoins(app, 70);
        // After the coin change and the newly solved logo, the restarted list must show 70 and
        // 1/24, so it reloads on return rather than keeping its first values.
        levels.restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("70", text(levels.get(), R.id.LevelsActivityTextViewAmount));
        GridView list = levels.get().findViewById(R.id.LevelsActivityListViewLevels);
        assertEquals("1/24", text(list.getAdapter().getView(0, null, list), R.id.ListLevelUnlockedTextViewProgress));
    }

    @Test
    public void solvingFillsSlotsChecksOnlyAFullAnswerAndPays() {
        UserData.setCoins(app, 50);
        Activity a = open(facebook);
        // A key tap moves its letter into the first empty slot and hides the key; tapping the slot
        // empties it and shows the key again.
        Button f = key(a, 'f');
        f.performClick();
        assertEquals("f", slot(a, 0).getText().toString());
        assertEquals(View.INVISIBLE, f.getVisibility());
        slot(a, 0).performClick();
        assertEquals("", slot(a, 0).getText().toString());
        assertEquals(View.VISIBLE, f.getVisibility());

        Vibrator vibrator = (Vibrator) a.getSystemService(Activity.VIBRATOR_SERVICE);
        View bad = a.findViewById(R.id.LogoActivityImageViewBadOrGood);
        // Seven letters fill seven of eight slots, so no check runs; the eighth completes a wrong
        // answer, which shows the bad mark and vibrates.
        type(a, "koobeca");
        assertNotEquals(View.VISIBLE, bad.getVisibility());
        assertFalse(shadowOf(vibrator).isVibrating());
        type(a, "f");
        assertEquals(View.VISIBLE, bad.getVisibility());
        assertTrue(shadowOf(vibrator).isVibrating());

        a.findViewById(R.id.LogoActivityButtonDelete).performClick();
        for (int i = 0; i < 8; i++) assertEquals("", slot(a, i).getText().toString());
        type(a, "facebook"); // fails unless every key came back
        // Starting from 0 points and 50 coins, the result is 90 and 150, so a typed solve pays 90
        // points and 100 coins.
        assertEquals(90, UserData.getPoints(app));
        assertEquals(150, UserData.getCoins(app));
        assertTrue(facebook.isDone(app, 1));
        assertNull(ShadowDialog.getLatestDialog()); // no milestone at 0 done
        a.findViewById(R.id.DoneLayoutButtonContinue).performClick();
        assertTrue(a.isFinishing());

        // Reopening a solved logo shows the answer filled, the slots disabled and the done layout
        // already in place.
        Activity again = open(facebook);
        assertEquals("k", slot(again, 7).getText().toString());
        assertFalse(slot(again, 7).isEnabled());
        assertNotNull(again.findViewById(R.id.DoneLayoutButtonContinue));
    }

    @Test
    public void hintsChargeTheirPriceOrOpenTheShop() {
        // With no coins, the 2000 price is shown and accepting brings a toast and the shop;
        // nothing is charged or filled.
        Activity a = open(facebook);
        hint(a, R.id.LogoActivityLayoutHintWord, "2000");
        assertEquals("You dont have enough coins!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogGetCoins);
        assertEquals("", slot(a, 0).getText().toString());
        assertEquals(0, UserData.getCoins(app));

        // 3750 coins cover the three hints that follow: 750, then 500 and 500, which leaves 2000,
        // matching the asserts below.
        UserData.setCoins(app, 3750);
        // One wrong letter is typed, and the remove-bad hint clears it from slot 0 for 750.
        type(a, "a");
        hint(a, R.id.LogoActivityLayoutHintRemoveBad, "750");
        assertEquals("", slot(a, 0).getText().toString());
        assertEquals(3000, UserData.getCoins(app));
        type(a, "ac"); // two wrong letters: one hint corrects the first alone
        hint(a, R.id.LogoActivityLayoutHintLetter, "500");
        assertEquals("f", slot(a, 0).getText().toString());
        assertEquals("c", slot(a, 1).getText().toString());
        assertEquals(2500, UserData.getCoins(app));
        // Slot 1 is emptied and refilled so that slots 0 to 6 hold seven right letters, leaving
        // only the last slot.
        slot(a, 1).performClick();
        type(a, "aceboo");
        char wrong = 'a';
        while (wrong == 'k' || key(a, wrong) == null) wrong++;
        type(a, "" + wrong);
        hint(a, R.id.LogoActivityLayoutHintLetter, "500"); // its correction solves the logo
        // Coins fall only by the hint's 500, from 2500 to 2000, while points rise by 90, so a
        // solve finished by this hint pays no coins.
        assertEquals(2000, UserData.getCoins(app));
        assertEquals(90, UserData.getPoints(app));
        assertNotNull(a.findViewById(R.id.DoneLayoutButtonContinue));

        // The word hint solves the second logo of level 1 at once: coins go from 2000 to 0 and
        // points from 90 to 190.
        Activity b = open(new Level(1).levelLogos[1]);
        hint(b, R.id.LogoActivityLayoutHintWord, "2000");
        assertEquals(0, UserData.getCoins(app));
        assertEquals(190, UserData.getPoints(app));
        assertNotNull(b.findViewById(R.id.DoneLayoutButtonContinue));
    }

    @Test
    public void milestonesAskForRatingAndOfferHighscores() throws Exception {
        // Starting signed out makes the first highscore attempt fail; signing out again at the end
        // keeps the signed-in user out of other tests.
        AuthReset.signOut();
        String store = "market://details?id=" + app.getPackageName();
        // This seeded progress, plus the solve below, brings up the rate dialog.
        save(1, 24);
        save(2, 6);
        Logo[] l2 = new Level(2).levelLogos;
        Activity a = open(l2[10]);
        type(a, "kappa");
        // Yes stores the rated flag and opens the store page through its market URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.DialogRateButtonYes).performClick();
        assertTrue(UserData.getUserRated(app));
        assertEquals(store, shadowOf(a).getNextStartedActivity().getDataString());
        // Removing the stored rate key restores the unrated state, so the rate button's confirm
        // dialog can be checked the same way.
        app.getSharedPreferences("UserData", 0).edit().remove("rate").commit();
        a.findViewById(R.id.img_rate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(UserData.getUserRated(app));
        assertEquals(store, shadowOf(a).getNextStartedActivity().getDataString());

        // More progress, so that the next solve brings up the highscore offer instead.
        save(3, 9);
        Activity b = open(l2[15]);
        type(b, "kfc");
        View yes = ShadowDialog.getLatestDialog().findViewById(R.id.DialogTryHighscoreButtonYes);
        yes.performClick();
        // The first yes fails while signed out, yet a user exists afterwards, so the second yes
        // starts HighscoreActivity with that user's uid.
        assertEquals("Highscore load failed.", ShadowToast.getTextOfLatestToast());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        yes.performClick();
        Intent scores = shadowOf(b).getNextStartedActivity();
        assertEquals(HighscoreActivity.class.getName(), scores.getComponent().getClassName());
        assertEquals(uid, scores.getStringExtra("UID"));
        AuthReset.signOut(); // the stand-in is process-wide
    }

    @Test
    public void facebookLikePaysOnceOnEveryScreen() {
        // Registering an activity for the page intent makes the like button start it for a result.
        ResolveInfo page = new ResolveInfo();
        page.activityInfo = new ActivityInfo();
        page.activityInfo.name = page.activityInfo.packageName = "fb";
        page.activityInfo.applicationInfo = new ApplicationInfo();
        page.activityInfo.applicationInfo.packageName = "fb";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(Util.getOpenFacebookIntent(app), page);
        List<Class<? extends Activity>> screens = Arrays.asList(LevelsLogosActivity.class, LogosActivity.class, LogoActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // Clearing stored user data before each screen gives every screen zero coins and no
            // like.
            app.getSharedPreferences("UserData", 0).edit().clear().commit();
            Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("LogoObject", facebook)).setup().get();
            a.findViewById(R.id.ic_gift).performClick();
            // Two likes are made on each screen: coins total 3000 after both, and the second shows
            // the already-liked toast, so only one like pays.
            for (int n = 0; n < 2; n++) {
                ShadowDialog.getLatestDialog().findViewById(R.id.DialogShopButtonFacebookLike).performClick();
                ShadowActivity.IntentForResult like = shadowOf(a).getNextStartedActivityForResult();
                assertEquals(666, like.requestCode);
                shadowOf(a).receiveResult(like.intent, Activity.RESULT_OK, null);
            }
            assertEquals(3000, UserData.getCoins(app));
            assertEquals("You allready liked us...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shopPaysForVideosAndClosingOffersTheDealPastEachThirtyDone() {
        // Starts from zero coins, so one watched video leaves exactly 500.
        Activity a = Robolectric.buildActivity(LevelsLogosActivity.class).setup().get();
        a.findViewById(R.id.LevelsActivityTextViewGetCoins).performClick();
        Dialog shop = ShadowDialog.getLatestDialog();
        shop.findViewById(R.id.ll_watch_video).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(500, UserData.getCoins(app));

        ShadowChoreographer.setPaused(true); // holds frames: the deal's pulse never ends, so idle() would not
        // Exactly 30 done logos do not bring the deal when the shop closes; one more makes 31, and
        // the deal appears with its count at 1.
        done(30);
        shop.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertSame(shop, ShadowDialog.getLatestDialog()); // 30 is not past 30
        done(1);
        shop.show();
        shop.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogSpecialDeal);
        assertEquals(1, UserData.getSpecialDealCount(app));
        ShadowDialog.getLatestDialog().dismiss();
        // 64 more make 95 done: closing through the clear image offers nothing, while the close
        // button offers the deal and the count becomes 3.
        done(64);
        shop.show();
        shop.findViewById(R.id.img_clear).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shop.isShowing());
        assertSame(shop, ShadowDialog.getLatestDialog());
        shop.show();
        shop.findViewById(R.id.DialogShopImageButtonClose).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogSpecialDeal);
        assertEquals(3, UserData.getSpecialDealCount(app));
        ShadowDialog.getLatestDialog().dismiss();
        // With no-ads set, closing at 195 done offers no deal.
        UserData.setNoAds(app);
        done(100);
        shop.show();
        shop.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertSame(shop, ShadowDialog.getLatestDialog());
    }

    /**
     * Marks the first n logos of the level done under that level number.
     */
    private void save(int level, int n) {
        for (Logo logo : Arrays.copyOf(new Level(level).levelLogos, n)) UserData.saveLogoDone(app, logo.getName(), level);
    }

    /**
     * Saves n logos, all named "x" in level 99; the 30-then-31 check relies on each repeated save
     * adding to the done total.
     */
    private void done(int n) {
        for (int i = 0; i < n; i++) UserData.saveLogoDone(app, "x", 99);
    }

    private static Activity open(Logo logo) {
        return Robolectric.buildActivity(LogoActivity.class, new Intent().putExtra("LogoObject", logo)).setup().get();
    }

    private static String text(Object parent, int id) {
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Answer slots are the buttons in the first child row of the letters layout, indexed from 0.
     */
    private static Button slot(Activity a, int i) {
        return (Button) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.LogoActivityLayoutLettersOfLogo)).getChildAt(0)).getChildAt(i);
    }

    /**
     * Keys ButtonLetter1 to ButtonLetter14 are resolved by id name; hidden keys are skipped, so a
     * used letter gives the next visible key with it, or null.
     */
    private static Button key(Activity a, char c) {
        for (int i = 1; i <= 14; i++) {
            Button k = a.findViewById(a.getResources().getIdentifier("ButtonLetter" + i, "id", a.getPackageName()));
            if (k.getVisibility() == View.VISIBLE && k.getText().toString().equals("" + c)) return k;
        }
        return null;
    }

    /**
     * Taps each letter's first visible key; a letter with no visible key throws, which ends the
     * test.
     */
    private static void type(Activity a, String word) {
        for (char c : word.toCharArray()) key(a, c).performClick();
    }

    /**
     * Taps the hint, checks the price shown in its dialog, then accepts.
     */
    private static void hint(Activity a, int id, String price) {
        a.findViewById(id).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(price, ((TextView) d.findViewById(R.id.DialogAcceptAmountText)).getText().toString());
        d.findViewById(R.id.DialogAcceptYes).performClick();
    }
}

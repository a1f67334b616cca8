/*
 * Drives HighscoreActivity under Robolectric and checks two things: what the screen writes under
 * users/<uid>, and which rows its list shows. setUp clears the database through HighscoreTestDb
 * and signs in anonymously, which gives the uid that the activity receives as its UID extra. It
 * also gives the local player 2 logos, 70 points and 5 coins, so every expected entry reads
 * coins=5, logos=2, points=70. Each test seeds other players, starts the screen, and uses its name
 * dialog, tabs or buttons. It then compares the rendered rows as "rank name amount|" strings.
 */
package com.calbeto.logoquiz.logoquiztest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calbeto.logoquiz.logoquiztest.entitys.UserData;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.HighscoreTestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HighscoreActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set from the anonymous sign-in; both the intent extra and the entry path use it, so they
     * name the same record.
     */
    private String uid;

    @Before
    public void setUp() {
        // Clearing the database first keeps players seeded by one test out of another test's
        // rankings.
        HighscoreTestDb.reset();
        // the uid the try-highscores dialog puts under "UID" after signInAnonymously()
        FirebaseAuth.getInstance().signInAnonymously();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Two different logos are saved done, so the local player's logos count is 2 in every
        // expected entry and row.
        UserData.saveLogoDone(context, "a", 1);
        UserData.saveLogoDone(context, "b", 1);
        UserData.addPoints(context, 70);
        UserData.setCoins(context, 5);
    }

    @Test
    public void firstVisitStoresAndWritesTheNameThenShowsRankings() {
        // Seeds one other player before the screen opens; with no nickname stored, start() leaves
        // the name dialog as the latest dialog.
        player("p1", "Ann", 9, 10, 300);
        Activity activity = start();
        accept(ShadowDialog.getLatestDialog(), "Carl");

        assertEquals("Carl", UserData.getNickname(context));
        assertEquals("{coins=5, logos=2, name=Carl, points=70}", entry());
        // The logos tab is shown first: 9 logos rank above the local player's 2.
        assertEquals("1 Ann 9|2 Carl 2|", rows(activity));
    }

    @Test
    public void firstVisitEmptyNameIsAnnonymousAndBackingOutWritesNothing() {
        Activity activity = start();
        // Cancelling the name dialog finishes the activity; no name is stored locally and no users
        // node is written.
        ShadowDialog.getLatestDialog().cancel();
        idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals("", UserData.getNickname(context));
        assertNull(HighscoreTestDb.read("users"));

        // A second visit shows the dialog again because the nickname is still empty; an empty
        // answer becomes Annonymous, both locally and in the entry.
        start();
        accept(ShadowDialog.getLatestDialog(), "");
        assertEquals("Annonymous", UserData.getNickname(context));
        assertEquals("{coins=5, logos=2, name=Annonymous, points=70}", entry());
    }

    @Test
    public void laterVisitWritesTotalsAtOnceAndSpinnerGoesWithTheLogosRanking() {
        UserData.setNickname(context, "Bob");
        // Only create() is run here, so the loading dialog can be checked while it shows; with a
        // nickname already stored, the totals are written during create, before any dialog answer.
        ActivityController<HighscoreActivity> controller = Robolectric.buildActivity(
                HighscoreActivity.class, new Intent().putExtra("UID", uid)).create();
        Dialog load = ShadowDialog.getLatestDialog();
        assertTrue(load.isShowing());
        assertEquals("{coins=5, logos=2, name=Bob, points=70}", entry());

        // Running the rest of the lifecycle and the looper lets the load finish, which hides the
        // loading dialog.
        controller.start().resume().visible();
        idleMainLooper();
        assertFalse(load.isShowing());
        // one row: the rankings are loaded twice (now and after the write), listed once
        assertEquals("1 Bob 2|", rows(controller.get()));
    }

    @Test
    public void eachTabListsEveryPlayerHighestFirst() {
        UserData.setNickname(context, "Bob");
        player("p1", "Ann", 9, 10, 300);
        player("p2", "Ben", 1, 500, 20);
        player("p3", "Cy", 5, 40, 1);
        Activity activity = start();
        TabLayout tabs = activity.findViewById(R.id.HighscroreTabLayout);

        // Logos ranking: 9, 5, 2, 1, with the local player's 2 in third place.
        assertEquals("1 Ann 9|2 Cy 5|3 Bob 2|4 Ben 1|", rows(activity));
        tabs.getTabAt(1).select();
        // The points tab re-ranks the same players by points: 500, 70, 40, 10.
        assertEquals("1 Ben 500|2 Bob 70|3 Cy 40|4 Ann 10|", rows(activity));
        tabs.getTabAt(2).select();
        // The coins tab ranks by coins: 300, 20, then the local player's 5, then 1.
        assertEquals("1 Ann 300|2 Ben 20|3 Bob 5|4 Cy 1|", rows(activity));
        // Returning to the first tab rebuilds the same order as before.
        tabs.getTabAt(0).select();
        assertEquals("1 Ann 9|2 Cy 5|3 Bob 2|4 Ben 1|", rows(activity));
    }

    @Test
    public void pointsAndCoinsTabsListAPlayerWhoseFieldsArriveOneByOne() {
        UserData.setNickname(context, "Bob");
        Activity activity = start();
        TabLayout tabs = activity.findViewById(R.id.HighscroreTabLayout);
        tabs.getTabAt(1).select();
        // Fields arrive one at a time while the points tab shows, and the rows are rendered after
        // each write; the final list ranks 70 above 10.
        player(activity, "p1", "Ann", 9, 10, 300);
        assertEquals("1 Bob 70|2 Ann 10|", rows(activity));
        tabs.getTabAt(2).select();
        // Coins is the last field written, so the ranking changes when it lands: 40 puts the new
        // player between 300 and the local player's 5.
        player(activity, "p2", "Cy", 1, 1, 40);
        assertEquals("1 Ann 300|2 Cy 40|3 Bob 5|", rows(activity));
    }

    @Test
    public void editNicknameStoresRewritesAndReloads() {
        UserData.setNickname(context, "Bob");
        player("p1", "Ann", 9, 10, 300);
        Activity activity = start();

        View settings = activity.findViewById(R.id.HighscoreActivityButtonSettings);
        settings.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.getWindow().getDecorView();
        assertEquals("Edit your nickname:", text(view, R.id.DialogEnterNameTextViewLabel));
        assertEquals("Bob", text(view, R.id.DialogEnterNameEditTextNickname));
        // An empty edit becomes Annonymous, and the list reloads so the player's row shows the new
        // name.
        accept(dialog, "");
        assertEquals("Annonymous", UserData.getNickname(context));
        assertEquals("1 Ann 9|2 Annonymous 2|", rows(activity));

        settings.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // When the stored name is Annonymous, the edit field opens empty rather than showing that
        // word.
        assertEquals("", text(dialog.getWindow().getDecorView(), R.id.DialogEnterNameEditTextNickname));
        accept(dialog, "Zed");
        assertEquals("Zed", UserData.getNickname(context));
        // The new name is written into the same entry, with the totals unchanged.
        assertEquals("{coins=5, logos=2, name=Zed, points=70}", entry());
        assertEquals("1 Ann 9|2 Zed 2|", rows(activity));
    }

    @Test
    public void backLeaves() {
        UserData.setNickname(context, "Bob");
        Activity activity = start();
        activity.findViewById(R.id.HighscoreActivityButtonBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClosedScreenNoLongerFollowsTheRankings() {
        UserData.setNickname(context, "Bob");
        ActivityController<HighscoreActivity> controller = Robolectric.buildActivity(
                HighscoreActivity.class, new Intent().putExtra("UID", uid)).setup();
        idleMainLooper();
        ListView list = controller.get().findViewById(R.id.HighscoreActivityListViewHighscores);
        Object shown = list.getAdapter();
        // A player written after destroy must not swap the adapter, which shows the closed screen
        // has stopped following the rankings.
        controller.pause().stop().destroy();
        player("p1", "Ann", 9, 10, 300);
        assertSame(shown, list.getAdapter());
    }

    /**
     * Starts the activity with the uid extra through resume, then idles the looper so queued
     * database callbacks and dialogs have run before any check.
     */
    private Activity start() {
        Intent intent = new Intent(context, HighscoreActivity.class).putExtra("UID", uid);
        Activity activity = Robolectric.buildActivity(HighscoreActivity.class, intent).setup().get();
        idleMainLooper();
        return activity;
    }

    /**
     * Types the name and taps accept, then idles so any write and reload that the accept starts
     * have settled.
     */
    private static void accept(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.DialogEnterNameEditTextNickname)).setText(name);
        dialog.findViewById(R.id.DialogEnterNameButtonAccept).performClick();
        idleMainLooper();
    }

    private String entry() {
        // String.valueOf gives "null" for a missing entry instead of throwing.
        return String.valueOf(HighscoreTestDb.read("users/" + uid));
    }

    private static void player(String key, String name, int logos, int points, int coins) {
        player(null, key, name, logos, points, coins);
    }

    /** Writes a player field by field, as the app does; each write reaches a shown activity's rows. */
    private static void player(Activity shown, String key, String name, int logos, int points, int coins) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("users").child(key);
        Object[] fields = {"name", name, "logos", logos, "points", points, "coins", coins};
        for (int i = 0; i < fields.length; i += 2) {
            ref.child((String) fields[i]).setValue(fields[i + 1]);
            idleMainLooper();
            // Rendering after every write makes the adapter build rows from each partial state,
            // not only from the final one.
            if (shown != null) {
                rows(shown);
            }
        }
    }

    /**
     * Joins every adapter row, for example "1 Ann 9|"; an empty list gives an empty string.
     */
    private static String rows(Activity activity) {
        ListView list = activity.findViewById(R.id.HighscoreActivityListViewHighscores);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(row(list, i));
        }
        return out.toString();
    }

    private static String row(ListView list, int i) {
        // A null convertView makes the adapter inflate a fresh row, so no recycled view's text is
        // read.
        View row = list.getAdapter().getView(i, null, list);
        return text(row, R.id.ListHighscoreItemNum) + " " + text(row, R.id.ListHighscoreItemName)
                + " " + text(row, R.id.ListHighscoreItemAmount) + "|";
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

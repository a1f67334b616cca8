/*
 * Taps the shop dialog opened from the levels screen and checks what each purchase does to coins
 * and to the getNoAds flag. Each test must call openShop first, because it builds the activity
 * that the assertions read UserData through. Billing replies are posted to the main looper, so tap
 * idles the looper after each click to let them arrive. Purchases are declined unless TestStore is
 * set paid, and the @After hook sets it back to unpaid so one test's store does not carry into the
 * next.
 */
package com.calbeto.logoquiz.logoquiztest.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.anjlab.android.iab.v3.TestStore;
import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.activites_logo_quiz.LevelsLogosActivity;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopPurchaseTest {

    /**
     * Set by openShop; the assertions read coins and the ads flag through this activity.
     */
    private Activity activity;

    @After
    public void unpaid() {
        // The paid setting is static, so it is reset after every test, whether the test passes or
        // fails.
        TestStore.setPaid(false);
    }

    /** Starts the levels screen with 31 logos done (past the deal's first threshold), opens the shop. */
    private Dialog openShop() {
        // The deal's button pulses forever: frames are paused and run only for the time idled.
        ShadowChoreographer.setPaused(true);
        // setup() creates the activity with frames already paused, so the pulse never runs
        // unchecked.
        activity = Robolectric.buildActivity(LevelsLogosActivity.class).setup().get();
        // The same name is saved 31 times and the done count still rises each time, reaching 31.
        for (int i = 0; i < 31; i++) {
            UserData.saveLogoDone(activity, "x", 1);
        }
        // Tapping the get-coins text opens the shop, which becomes the latest dialog.
        activity.findViewById(R.id.LevelsActivityTextViewGetCoins).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling 100 ms runs the billing callbacks posted to the main looper, and moves the paused
        // animation forward by only that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void unpaidPurchasesChangeNothingAndSaySo() {
        Dialog shop = openShop();
        tap(shop, R.id.DialogShopButtonBuy5000);
        tap(shop, R.id.DialogShopButtonBuy2000);
        tap(shop, R.id.DialogShopButtonBuy50000);
        tap(shop, R.id.DialogShopButtonRemoveAds);
        // Closing the shop opens the deal dialog, which replaces the shop as the latest dialog.
        tap(shop, R.id.DialogShopImageButtonClose);
        tap(ShadowDialog.getLatestDialog(), R.id.DialogDealButton);

        // There are five declined purchases, four in the shop and one in the deal, and each gives
        // its own toast.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("The purchase did not go through.", ShadowToast.getTextOfLatestToast());
        // Coins stay at 0 and getNoAds stays true, so nothing was granted.
        assertEquals(0, UserData.getCoins(activity));
        assertTrue(UserData.getNoAds(activity));
    }

    @Test
    public void paidProductsCreditTheirOwnAmountOrRemoveAds() {
        TestStore.setPaid(true);
        Dialog shop = openShop();
        tap(shop, R.id.DialogShopButtonBuy5000);
        assertEquals(5000, UserData.getCoins(activity));
        tap(shop, R.id.DialogShopButtonBuy2000);
        // The Buy2000 button adds 20000, taking 5000 to 25000.
        assertEquals(25000, UserData.getCoins(activity));
        tap(shop, R.id.DialogShopButtonBuy50000);
        // Buy50000 adds 50000, taking 25000 to 75000.
        assertEquals(75000, UserData.getCoins(activity));
        // The coin packs leave getNoAds true; only removing ads turns it false.
        assertTrue(UserData.getNoAds(activity));

        tap(shop, R.id.DialogShopButtonRemoveAds);
        assertFalse(UserData.getNoAds(activity));
    }

    @Test
    public void paidDealRemovesAds() {
        TestStore.setPaid(true);
        Dialog shop = openShop();
        tap(shop, R.id.DialogShopImageButtonClose);
        tap(ShadowDialog.getLatestDialog(), R.id.DialogDealButton);
        // The paid deal turns getNoAds false and grants no coins.
        assertFalse(UserData.getNoAds(activity));
        assertEquals(0, UserData.getCoins(activity));
    }
}

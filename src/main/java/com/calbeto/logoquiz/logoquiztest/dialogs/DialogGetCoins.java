/*
 * Shows a coin shop dialog that offers a rewarded video ad, coin packs, an ad-removal purchase and
 * a button that starts the intent from Util.getOpenFacebookIntent. Everything is wired in
 * initDialog during construction: the ad starts loading straight away, and the billing processor
 * and click listeners are set up. Rewards and purchases come back through this object's own
 * listener callbacks, which add coins or set the no-ads flag in UserData. Cancelling the dialog
 * runs SpecialDealCancelListener, which may open DialogSpecialDeal.
 */
package com.calbeto.logoquiz.logoquiztest.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;
import com.calbeto.logoquiz.logoquiztest.utils.Util;

public class DialogGetCoins extends Dialog implements RewardedVideoAdListener, BillingProcessor.IBillingHandler {

    /**
     * These product ids are sent to BillingProcessor.purchase and matched again in
     * onProductPurchased to decide what to grant.
     */
    private final String REMOVE_ADS = "remove_ads";
    private final String SKU_20000 = "buy_20000_coins";
    private final String SKU_5000 = "buy_5000_coins";
    private final String SKU_50000 = "buy_50000_coins";
    String TAG = "debug";

    private final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Cast to Activity for purchases and for starting the external intent, so it must be an
     * Activity or those clicks throw ClassCastException.
     */
    private Context context;

    private ImageButton buttonClose;
    private Button buttonLikeOnFacebook;
    private Button buttonBuy5000;
    private Button buttonBuy20000;
    private Button buttonBuy50000;
    private Button buttonRemoveAds;
    private ImageView imgClose;
    private LinearLayout llWatchVideo;

    private RewardedVideoAd mRewardedVideoAd;
    private BillingProcessor bp;

    private boolean isAvailable = true;

    public DialogGetCoins(@NonNull Context context) {
        super(context);
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        // The window feature has to be requested before setContentView; Android throws if content
        // is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_get_coins);

        // This close image calls dismiss(), which does not fire the cancel listener, so it skips
        // the special-deal check that buttonClose reaches through onBackPressed.
        imgClose = (ImageView)findViewById(R.id.img_clear);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // The listener is set before loading starts so that the load and reward callbacks reach
        // this dialog.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/Overpass-Regular.ttf");
        // The root of the layout shown by setContentView, whose direct children get the font.
        ViewGroup group = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        // Only direct children of the root get the font; views nested inside inner layouts keep
        // their own.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if(view instanceof TextView) {
                ((TextView) view).setTypeface(face);
            }
            if(view instanceof Button) {
                ((Button) view).setTypeface(face);
            }
        }
        // The billing processor reports back to this dialog through the IBillingHandler methods
        // further down.
        bp = new BillingProcessor(context, base64EncodedPublicKey, this);
        buttonLikeOnFacebook = (Button) findViewById(R.id.DialogShopButtonFacebookLike);
        llWatchVideo = (LinearLayout)findViewById(R.id.ll_watch_video);
        buttonBuy5000 = (Button)findViewById(R.id.DialogShopButtonBuy5000);
        buttonBuy20000 = (Button)findViewById(R.id.DialogShopButtonBuy2000);
        buttonBuy50000 = (Button)findViewById(R.id.DialogShopButtonBuy50000);
        buttonRemoveAds = (Button)findViewById(R.id.DialogShopButtonRemoveAds);
        buttonClose = (ImageButton)findViewById(R.id.DialogShopImageButtonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed cancels the dialog when it is cancelable, which triggers
                // SpecialDealCancelListener.
                onBackPressed();
            }
        });

        buttonLikeOnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = Util.getOpenFacebookIntent(context);
                // The activity is started only when some app can handle the intent, so a device
                // without one does nothing instead of throwing.
                if(intent.resolveActivity(context.getPackageManager())!=null) {
                    ((Activity)context).startActivityForResult(intent, 666);
                }
            }
        });

        llWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown only if it is ready; otherwise the user is told to retry, and no
                // new load is started from here.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
                else {
                    Toast.makeText(context,"The video didn't load yet! try again in a second...", Toast.LENGTH_LONG).show();
                }
            }
        });

        buttonBuy5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAvailable starts true, and each purchase button checks it before opening the
                // billing flow.
                if (isAvailable) {
                    bp.purchase((Activity) context, SKU_5000);
                }
            }
        });

        buttonBuy20000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvailable) {
                    bp.purchase((Activity) context, SKU_20000);
                }
            }
        });

        buttonBuy50000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvailable) {
                    bp.purchase((Activity) context, SKU_50000);
                }
            }
        });

        buttonRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvailable) {
                    bp.purchase((Activity) context, REMOVE_ADS);
                }
            }
        });

        setOnCancelListener(new SpecialDealCancelListener());
    }



    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getContext().getString(R.string.test_uid_reward_ads_amob),
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads after each close so that another video is ready the next time the user taps the
        // watch-video row.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(context, "You got " + rewardItem.getAmount() + " " + rewardItem.getType(), Toast.LENGTH_LONG).show();
        // Adds a fixed 500 coins whatever amount the reward item reports; only the toast shows the
        // item's own amount and type.
        UserData.setCoins(context, UserData.getCoins(context) + 500);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

   /**
    * Both handlers go through onBackPressed; onClick(View) is an extra overload and is not part of
    * DialogInterface.OnClickListener.
    */
   class CloseListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            onBackPressed();
        }

        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Only the View overload starts the intent; the dialog-button callback is empty.
     */
    class FacebookListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

        }

        public void onClick(View view) {
            Intent intent = Util.getOpenFacebookIntent(context);
            if(intent.resolveActivity(context.getPackageManager())!=null) {
                ((Activity)context).startActivityForResult(intent, 666);
            }
        }
    }

    class WatchVideoListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
            else {
                Toast.makeText(context,"The video didn't load yet! try again in a second...", Toast.LENGTH_LONG).show();
            }
        }

        public void onClick(View view) {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
            else {
                Toast.makeText(context,"The video didn't load yet! try again in a second...", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Read-modify-write on the stored coin total: 1200 coins plus SKU_5000 becomes 6200. An id
     * that matches none of the four grants nothing.
     */
    public void onProductPurchased(String productId, TransactionDetails details) {
        if (productId.equals(SKU_5000)) {
            UserData.setCoins(context, UserData.getCoins(context) + 5000);
        } else if (productId.equals(SKU_20000)) {
            UserData.setCoins(context, UserData.getCoins(context) + 20000);
        } else if (productId.equals(SKU_50000)) {
            UserData.setCoins(context, UserData.getCoins(context) + 50000);
        } else if (productId.equals(REMOVE_ADS)) {
            UserData.setNoAds(context);
        }
    }

    public void onBillingInitialized() {

    }

    public void onPurchaseHistoryRestored() {

    }

    /**
     * Every error code leads to the same toast; nothing is retried or granted.
     */
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        Toast.makeText(context, "The purchase did not go through.", Toast.LENGTH_LONG).show();
    }

    class SpecialDealCancelListener implements OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if(UserData.getNoAds(context)) {
                // A deal is offered only when UserData.getNoAds is true and the solved count
                // passes the next multiple of 30 above the deals already counted. With 65 solved
                // and a count of 0: 65 > 30, so count = 65/30 - 0 = 2 increments, leaving 2, and
                // the next offer needs more than 90.
                if(UserData.getCountLogosDone(context) > (UserData.getSpecialDealCount(context)+1)*30) {
                    int count = (UserData.getCountLogosDone(context) / 30) - UserData.getSpecialDealCount(context);
                    for (int i = 0; i < count; i++) {
                        UserData.addSpecialDealCount(context);
                    }
                    new DialogSpecialDeal((Activity) context).show();
                }
            }
        }
    }
}

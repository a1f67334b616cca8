/*
 * Shows the grid of quiz levels, with the player's coin total and a count of unlocked levels, and
 * opens a chosen level in LogosActivity. A tapped unlocked level opens straight away, or only
 * after an interstitial ad closes when one is loaded. The pos field carries the tapped position
 * over to the ad listener. Locked levels, the gift icon and the coins button all open the same
 * DialogGetCoins. onStart recreates the activity on every start after the first, so each return
 * from a level rebuilds the screen and loads a new ad.
 */
package com.calbeto.logoquiz.logoquiztest.activites_logo_quiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.adapters.ListLevelsAdapter;
import com.calbeto.logoquiz.logoquiztest.dialogs.DialogGetCoins;
import com.calbeto.logoquiz.logoquiztest.entitys.Level;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

public class LevelsLogosActivity extends AppCompatActivity {

    private ImageView buttonBack;
    private ImageView imgGift;


    private TextView textViewAmount;
    private TextView textViewLevelsDone;
    private TextView buttonGetCoins;

    private GridView listLevels;
    private DialogGetCoins dialogGetCoins;
    private ListLevelsAdapter adapter;



    /**
     * True until the first onStart runs; after that, any later onStart recreates the activity.
     */
    private boolean first;

    /**
     * Grid position of the last tapped unlocked level, or -1 while none has been tapped;
     * onAdClosed reads it to know which level to open.
     */
    private int pos = -1;

    private InterstitialAd mInterstitialAd;


    /**
     * Only request code 666 is handled. The 3000-coin reward is given once, because after
     * UserData.setFacebookLiked later results only show a message. Example: with 500 coins, the
     * first result stores 3500.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 666: {
                Context context = getApplicationContext();
                CharSequence text = "";
                if(UserData.getFacebookLiked(this)){
                    text = "You allready liked us...";
                }else{
                    int prev = UserData.getCoins(this);
                    UserData.setCoins(this, 3000 + prev);
                    UserData.setFacebookLiked(this);
                    text = "You got 3000 coins!";
                }

                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);

        // The interstitial is requested once per activity instance, so after it has been shown, a
        // new one is loaded only when recreate() builds a fresh instance.
        mInterstitialAd = new InterstitialAd(this);


        mInterstitialAd.setAdUnitId(getString(R.string.test_unid_full_insteritial));
        AdRequest request = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(request);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Opens a level only if a tap has set pos. Levels are numbered from 1, so position
                // 0 starts level 1.
                if(pos != -1) {
                    Intent intent = new Intent(LevelsLogosActivity.this, LogosActivity.class);
                    intent.putExtra("level", pos + 1);
                    startActivity(intent);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLoaded() {

            }
        });




        imgGift = (ImageView) findViewById(R.id.ic_gift);
        imgGift.setOnClickListener(new GetCoinsClickListener());
        imgGift.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));

        first = true;

        dialogGetCoins = new DialogGetCoins(this);

        buttonBack = (ImageView) findViewById(R.id.LevelsActivityButtonBack);
        buttonBack.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));

        listLevels = (GridView) findViewById(R.id.LevelsActivityListViewLevels);
        textViewAmount = (TextView) findViewById(R.id.LevelsActivityTextViewAmount);
        textViewLevelsDone = (TextView) findViewById(R.id.LevelsActivityTextViewLevelsDone);
        buttonGetCoins = (TextView) findViewById(R.id.LevelsActivityTextViewGetCoins);


        Typeface regularFont = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Regular.ttf");

        textViewAmount.setTypeface(regularFont);
        textViewLevelsDone.setTypeface(regularFont);
        buttonGetCoins.setTypeface(regularFont);

        textViewAmount.setText(String.valueOf(UserData.getCoins(this)));

        buttonBack.setOnClickListener(new BackClickListener());

        // The grid holds everything from Level.getAllLevels(), so total below counts every level,
        // not only the unlocked ones.
        adapter = new ListLevelsAdapter(this, Level.getAllLevels());
        listLevels.setAdapter(adapter);
        listLevels.setOnItemClickListener(new LevelItemClickListener());
        buttonGetCoins.setOnClickListener(new GetCoinsClickListener());

        int done = Level.getLevelUnlockedCount(this);
        int total = adapter.getCount();
        // Example: 3 unlocked levels out of 10 shows "3/10 Levels".
        textViewLevelsDone.setText(done+ "/" + total + " Levels");



    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            LevelsLogosActivity.this.onBackPressed();
        }
    }

    class LevelItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Level level = (Level) parent.getItemAtPosition(position);
            int moreToGo = level.getMoreToGo(getApplicationContext());
            // The level opens when getMoreToGo returns zero or less; any positive value shows the
            // coins dialog instead.
            if(moreToGo<=0) {
                // Stored before show(), because onAdClosed fires later and needs this position.
                pos = position;

                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else {
                    // With no loaded ad the level opens at once, using the same 1-based number as
                    // onAdClosed.
                    Intent intent = new Intent(LevelsLogosActivity.this, LogosActivity.class);
                    intent.putExtra("level", position + 1);
                    startActivity(intent);
                }

            }else{
                dialogGetCoins.show();
            }

        }
    }

    class GetCoinsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dialogGetCoins.show();
        }
    }


    /**
     * The instance built by recreate() sets first back to true in onCreate, so its own onStart
     * does not recreate again and no loop forms.
     */
    @Override
    protected void onStart() {
        if (first) {
            first = false;
        } else {
            if (!first) {
                recreate();
            }
        }
        super.onStart();
    }
}

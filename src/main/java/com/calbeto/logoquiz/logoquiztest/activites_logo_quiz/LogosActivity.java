/*
 * Shows one level's logos in a grid, with the coin total, and opens LogoActivity for a tapped
 * logo. The level comes from the number in the "level" extra. The logos array taken from that
 * Level feeds both the adapter and the click listener, so a grid position indexes straight into
 * it. A banner AdView is loaded in onCreate and is paused, resumed and destroyed along with the
 * activity. As in the levels screen, onStart recreates the activity on every start after the
 * first, so coming back from a logo rebuilds the grid and the coin label.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.adapters.GridLogosAdapter;
import com.calbeto.logoquiz.logoquiztest.dialogs.DialogGetCoins;
import com.calbeto.logoquiz.logoquiztest.entitys.Level;
import com.calbeto.logoquiz.logoquiztest.entitys.Logo;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

public class LogosActivity extends AppCompatActivity {

    private ImageView buttonBack;
    private TextView buttonGetCoins;
    private GridLogosAdapter adapter;
    private DialogGetCoins dialogGetCoins;
    private Level level;
    private boolean first;
    private GridView logosGrid;
    private Logo[] logos;
    private TextView textViewAmount;
    private TextView textViewLevel;
    private int levelNum;
    private ImageView imgGift;
    private AdView mAdView;


    /**
     * Same reward handling as the levels screen: request code 666 adds 3000 coins once, and after
     * that only shows a message.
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
        setContentView(R.layout.activity_logos);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        imgGift = (ImageView) findViewById(R.id.ic_gift);
        imgGift.setOnClickListener( new GetCoinsClickListener());
        imgGift.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));

        dialogGetCoins = new DialogGetCoins(this);

        // Falls back to level 1 when the extra is absent; LevelsLogosActivity sends the grid
        // position plus one.
        levelNum = this.getIntent().getIntExtra("level", 1);
        level = new Level(levelNum);
        // Kept in a field because the click listener looks up a logo by its grid position in this
        // same array.
        logos = level.levelLogos;
        first = true;

        buttonBack = (ImageView) findViewById(R.id.LogosActivityButtonBack);
        buttonBack.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
        logosGrid = (GridView) findViewById(R.id.LogosActivityGridViewLogos);
        textViewAmount = (TextView) findViewById(R.id.LogosActivityTextViewAmount);
        textViewLevel = (TextView) findViewById(R.id.LogosActivityTextViewLevel);
        buttonGetCoins = (TextView) findViewById(R.id.LogosActivityTextViewGetCoins);



        Typeface regularFont = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Regular.ttf");

        textViewAmount.setTypeface(regularFont);
        textViewLevel.setTypeface(regularFont);
        buttonGetCoins.setTypeface(regularFont);


        buttonBack.setOnClickListener(new BackClickListener());

        textViewAmount.setText(String.valueOf(UserData.getCoins(this)));
        textViewLevel.setText("Level " + levelNum);

        adapter = new GridLogosAdapter(this, logos);
        logosGrid.setAdapter(adapter);
        logosGrid.setOnItemClickListener(new LogoItemClickListener());
        buttonGetCoins.setOnClickListener(new GetCoinsClickListener());
    }

    class LogoItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(LogosActivity.this, LogoActivity.class);
            // putExtra with an object compiles only for Parcelable or Serializable types, so Logo
            // must stay one of them; the receiving activity has to read it under the key
            // "LogoObject".
            intent.putExtra("LogoObject", logos[position]);
            startActivity(intent);
        }
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // finish() closes only this screen and returns to whatever started it.
            LogosActivity.this.finish();
        }
    }

    class GetCoinsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dialogGetCoins.show();
        }
    }

    /**
     * A recreated instance sets first to true again in onCreate, so it does not recreate a second
     * time.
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


    /**
     * The banner follows the activity lifecycle: it is destroyed here and paused and resumed in
     * the two methods below, each guarded against a null field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    /**
     * Stops the banner's activity while this screen is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    /**
     * Restarts the banner that onPause paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

    }

}

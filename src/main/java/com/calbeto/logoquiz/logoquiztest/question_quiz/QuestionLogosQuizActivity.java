package com.calbeto.logoquiz.logoquiztest.question_quiz;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.dialogs.DialogGetCoins;
import com.calbeto.logoquiz.logoquiztest.entitys.Level;
import com.calbeto.logoquiz.logoquiztest.entitys.Logo;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

/**
 * Provides support for the Activity that shows
 * the logos of a level.
 * It handles the Activity's
 * UX elements such as: TextViews, Buttons, ListViews
 * <p/>
 * It's responsible for accessing a level
 * and display the logos related with it
 * in a ListView
 */
public class QuestionLogosQuizActivity extends AppCompatActivity {
    /**
     * Lists the logos of one quiz level; tapping one passes that Logo as a Parcelable to
     * QuestionQuizActivity.
     */
    private ListView logosGrid;
    private ImageView buttonBack, imgGift;
    private TextView textViewLevel, textViewAmount, buttonGetCoins;
    private int levelNum;

    private QuestionQuizAdapter adapter;
    private boolean first;
    private Level level;
    private Logo[] logos;
    private DialogGetCoins dialogGetCoins;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Same one-time like reward as in LevelsQuizActivity; both screens must use the same
            // request code and flag.
            case 666:
                if (UserData.getFacebookLiked(QuestionLogosQuizActivity.this)){
                    Toast.makeText(getApplicationContext(),"You allready liked us...", Toast.LENGTH_LONG).show();
                }else{
                    UserData.setCoins(QuestionLogosQuizActivity.this,UserData.getCoins(QuestionLogosQuizActivity.this)+3000);
                    UserData.setFacebookLiked(QuestionLogosQuizActivity.this);
                    Toast.makeText(getApplicationContext(),"You got 3000 coins!", Toast.LENGTH_LONG).show();
                }

                // toast for a reward % coins for like
                // save in user data fb like

                break;
            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_test_quiz);
        // Find references of UX elements
        imgGift = (ImageView)findViewById(R.id.ic_gift);
        imgGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCoins.show();
            }
        });
        imgGift.setColorFilter(ContextCompat.getColor(this,R.color.colorWhite));

        dialogGetCoins = new DialogGetCoins(this);

        // Check the current Activity's origin and extract the integer
        // Decide which logos matrix to load according to it
        levelNum = getIntent().getIntExtra("level", 1);
        level = new Level(levelNum);
        logos = level.levelLogos;
        first = true;

        // Find references of UX elements
        buttonBack = (ImageView) findViewById(R.id.LogosActivityButtonBack);
        buttonBack.setColorFilter(ContextCompat.getColor(this,R.color.colorWhite));

        logosGrid = (ListView) findViewById(R.id.LogosActivityGridViewLogos);
        textViewAmount = (TextView) findViewById(R.id.LogosActivityTextViewAmount);
        textViewLevel = (TextView) findViewById(R.id.LogosActivityTextViewLevel);
        buttonGetCoins = (TextView) findViewById(R.id.LogosActivityTextViewGetCoins);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Regular.ttf");
        textViewAmount.setTypeface(font);
        textViewLevel.setTypeface(font);
        buttonGetCoins.setTypeface(font);
        // Set up all the surrounding listeners
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Display stored amount of coins
        textViewAmount.setText(String.valueOf(UserData.getCoins(QuestionLogosQuizActivity.this)));
        textViewLevel.setText("Level " + levelNum);

        // Set up ListView
        adapter = new QuestionQuizAdapter(QuestionLogosQuizActivity.this, logos);
        logosGrid.setAdapter(adapter);
        // Set up OnClickListener for item in ListView
        logosGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QuestionLogosQuizActivity.this, QuestionQuizActivity.class);
                // Logo is Parcelable, so only resId, name and level reach the next screen.
                intent.putExtra("LogoObject", logos[position]);
                QuestionLogosQuizActivity.this.startActivity(intent);
            }
        });

        // Setup get coins button
        buttonGetCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCoins.show();
            }
        });
    }

    @Override
    protected void onStart() {
        // Recreating on return refreshes the coin count and the logos marked done after a quiz.
        if (first) {
            first = false;
        } else if (!first) {
            QuestionLogosQuizActivity.this.recreate();
        }
        super.onStart();
    }
}

/*
 * Shows the quiz levels in a grid, with the coin balance and the unlocked-level count read from
 * UserData. Tapping a level asks it how many logos remain before it unlocks. At zero or below it
 * opens QuestionLogosQuizActivity with the 1-based level number; otherwise it shows the get-coins
 * dialog. A result with request code 666 grants a one-time 3000-coin reward, guarded by the stored
 * liked flag. Every onStart after the first recreates the activity, so the grid and counters are
 * rebuilt from stored data.
 */
package com.calbeto.logoquiz.logoquiztest.question_quiz;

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

import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.dialogs.DialogGetCoins;
import com.calbeto.logoquiz.logoquiztest.entitys.Level;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

public class LevelsQuizActivity extends AppCompatActivity {
    private GridView listLevels;
    private ListLevelsQuizAdapter adapter;
    private TextView textViewLevelsDone, textViewAmount, buttonGetCoins;
    private ImageView buttonBack, imgGift;
    private boolean first;
    private DialogGetCoins dialogGetCoins;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // resultCode and data are ignored, so any return with this code runs the check. The
            // flag is read first so the coins are added once: 500 coins become 3500 and the flag
            // is set, and later returns only show the toast.
            case 666:
                if (UserData.getFacebookLiked(LevelsQuizActivity.this)){
                    Toast.makeText(getApplicationContext(),"You allready liked us...", Toast.LENGTH_LONG).show();
                }else{
                    UserData.setCoins(LevelsQuizActivity.this,UserData.getCoins(LevelsQuizActivity.this)+3000);
                    UserData.setFacebookLiked(LevelsQuizActivity.this);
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
        setContentView(R.layout.activity_levels);

        imgGift = (ImageView)findViewById(R.id.ic_gift);
        imgGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogGetCoins is assigned further down in onCreate, but clicks are only
                // delivered after onCreate returns, so it is set by then.
                dialogGetCoins.show();
            }
        });
        imgGift.setColorFilter(ContextCompat.getColor(this,R.color.colorWhite));

        // Marks that the next onStart directly follows this onCreate and must not recreate.
        first = true;

        dialogGetCoins = new DialogGetCoins(this);

        // Find references of UX elements
        buttonBack = (ImageView) findViewById(R.id.LevelsActivityButtonBack);
        buttonBack.setColorFilter(ContextCompat.getColor(this,R.color.colorWhite));
        listLevels = (GridView) findViewById(R.id.LevelsActivityListViewLevels);
        textViewAmount = (TextView) findViewById(R.id.LevelsActivityTextViewAmount);
        textViewLevelsDone = (TextView) findViewById(R.id.LevelsActivityTextViewLevelsDone);
        buttonGetCoins = (TextView) findViewById(R.id.LevelsActivityTextViewGetCoins);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Regular.ttf");
        textViewAmount.setTypeface(tf);
        textViewLevelsDone.setTypeface(tf);
        buttonGetCoins.setTypeface(tf);

        // Populate UX elements with data
        textViewAmount.setText(String.valueOf(UserData.getCoins(LevelsQuizActivity.this)));

        // Set up all the surrounding listeners
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Set up ListView
        Level[] levels = Level.getAllQuizLevels();
        adapter = new ListLevelsQuizAdapter(this, levels);
        listLevels.setAdapter(adapter);
        // Set up OnClickListener for item in ListView
        listLevels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Check if the current level is unlocked or not
                Level selectedLevel = (Level) parent.getItemAtPosition(position);
                int moreLogos = selectedLevel.getMoreToQuizGo(getApplicationContext());

                // A remaining count of zero or below means the level is unlocked.
                if (moreLogos <= 0) {
                    // Proceed and launch Logos activity
                    Intent quizIntent = new Intent(LevelsQuizActivity.this, QuestionLogosQuizActivity.class);

                    // Item position starts from 0
                    quizIntent.putExtra("level", position + 1);
                    LevelsQuizActivity.this.startActivity(quizIntent);
                } else{
                    // A locked level opens the coin dialog instead of the level.
                    dialogGetCoins.show();
                }
            }
        });

        // Setup get coins button
        buttonGetCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCoins.show();
            }
        });

        int unlockedLevels = Level.getLevelUnlockedQuizCount(LevelsQuizActivity.this);
        // The total is the adapter's item count, that is the length of the array from
        // Level.getAllQuizLevels; 4 unlocked out of 10 shows "4/10 Levels".
        int allLevels = adapter.getCount();

        textViewLevelsDone.setText(unlockedLevels + "/" + allLevels + " Levels");
    }

    @Override
    protected void onStart() {
        // On a return from another activity, recreate reruns onCreate so coins, tiles and counts
        // are rebuilt. The new instance's onCreate sets first to true again, so its own onStart
        // skips recreate and the cycle does not repeat.
        if (first) {
            first = false;
        } else if (!first) {
            LevelsQuizActivity.this.recreate();
        }
        super.onStart();
    }
}

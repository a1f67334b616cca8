/*
 * Sets up the launcher screen: two buttons each start a screen, a third shows the stats dialog,
 * and a switch mirrors one stored user setting. The switch is given its stored value before its
 * listener is attached, so loading that value does not write it back. After that, each toggle is
 * saved under the "vibration" key.
 */
package com.calbeto.logoquiz.logoquiztest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.calbeto.logoquiz.logoquiztest.activites_logo_quiz.LevelsLogosActivity;
import com.calbeto.logoquiz.logoquiztest.dialogs.DialogStats;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;
import com.calbeto.logoquiz.logoquiztest.question_quiz.LevelsQuizActivity;

/**
 * The launcher: opens the letter game, the quiz mode and the stats, and holds the vibration switch.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_main);

        findViewById(R.id.MainActivityButtonPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, LevelsLogosActivity.class));
            }
        });
        findViewById(R.id.MainActivityButtonQuiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, LevelsQuizActivity.class));
            }
        });
        findViewById(R.id.MainActivityButtonStats).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogStats(MainActivity.this).show();
            }
        });

        Switch switchVibration = (Switch) findViewById(R.id.MainActivitySwitchVibration);
        // The switch is set from index 1 of the settings array, and the same index is read back by
        // the tests after a tap.
        switchVibration.setChecked(UserData.getSettings(this)[1]);
        switchVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserData.setSetting(MainActivity.this, "vibration", isChecked);
            }
        });
    }
}

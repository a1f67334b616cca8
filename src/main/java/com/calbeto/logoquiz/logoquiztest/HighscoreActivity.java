/*
 * Shows online leaderboards for logos solved, points and coins. If no nickname is saved yet, it
 * asks for one first. Once a name is known, it writes the player's current totals under
 * users/<UID> in Firebase Realtime Database. After the last write completes, it attaches listeners
 * that read the top 100 users for each of the three fields. Each listener fills its own list of
 * {name, value} pairs, highest first, and the tab bar picks which mode the list view's adapter is
 * built with. A loading dialog covers the screen from the first write until the logos listener has
 * delivered data.
 */
package com.calbeto.logoquiz.logoquiztest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

import java.util.ArrayList;

public class HighscoreActivity extends AppCompatActivity {


    private ImageView backButton;
    private ImageView settingsButton;
    private ListView listViewHighscore;
    /**
     * Progress dialog shown during the writes and the logos query. startLoading replaces it with a
     * new dialog on each call, and TopLogosListener dismisses whichever dialog it holds at that
     * moment.
     */
    private Dialog load;

    private TabLayout highscoreModeTabLayout;

    /**
     * Each entry is a two-element array {name, value as text}. The getTop methods replace the list
     * with a new empty one before querying.
     */
    private ArrayList<String[]> topLogosList;
    private ArrayList<String[]> topPointsList;
    private ArrayList<String[]> topCoinsList;

    private HighscoreAdapter adapter;

    private FirebaseDatabase database;
    private DatabaseReference ref;

    /**
     * Current ranking, one of "logos", "points" or "coins"; it matches the first tab at start and
     * is passed to every new HighscoreAdapter.
     */
    private String mode = "logos";

    private View.OnClickListener settingsButtonClickListener = new SettingsClickListener();

    /**
     * One listener per ranking, so a new query replaces the old one and onDestroy can remove them.
     */
    private ValueEventListener topLogosListener = new TopLogosListener();
    private ValueEventListener topPointsListener = new TopPointsListener();
    private ValueEventListener topCoinsListener = new TopCoinsListener();

    /**
     * Lists start non-null, so any adapter built before a query returns still has lists to read.
     */
    public HighscoreActivity() {
        topCoinsList = new ArrayList<>();
        topLogosList = new ArrayList<>();
        topPointsList = new ArrayList<>();
    }

    /**
     * Writes the nickname and the three totals read from UserData under users/<UID>, where UID is
     * the intent extra of that name, so the player is present in the ranking before it is read.
     * Every call rewrites all four fields, so changing the nickname also refreshes the totals.
     * Only the last write has a completion listener.
     */
    private void createDatabase(String nickname){
        startLoading();
        database = FirebaseDatabase.getInstance();
        ref = database.getReference("users").child(getIntent().getStringExtra("UID"));
        ref.child("name").setValue(nickname);
        ref.child("logos").setValue(UserData.getCountLogosDone(getApplicationContext()));
        ref.child("points").setValue(UserData.getPoints(getApplicationContext()));
        // the highscore lists are loaded once the last value has been written
        ref.child("coins").setValue(UserData.getCoins(getApplicationContext()),new CreateDatabaseCompletionListener());
    }

    /**
     * Sorts users by coins and keeps the 100 largest values. The listener stays attached until
     * onDestroy, so it runs again on every later change to that result; a new call replaces the
     * earlier registration instead of adding a second one.
     */
    private void getTopCoins(){
        topCoinsList = new ArrayList<>();
        database = FirebaseDatabase.getInstance();
        database.getReference("users").removeEventListener(topCoinsListener);
        database.getReference("users").orderByChild("coins").limitToLast(100).addValueEventListener(topCoinsListener);
    }

    private void getTopLogos(){

        // Reuses the dialog from createDatabase while it is still showing, creates one if none
        // exists, and reshows one that TopLogosListener has already dismissed.
        if(load == null){
            startLoading();
        }else if(!load.isShowing()){
            load.show();
        }

        topLogosList = new ArrayList<>();
        database = FirebaseDatabase.getInstance();
        database.getReference("users").removeEventListener(topLogosListener);
        database.getReference("users").orderByChild("logos").limitToLast(100).addValueEventListener(topLogosListener);
    }

    private void getTopPoints(){
        topPointsList = new ArrayList<>();
        database = FirebaseDatabase.getInstance();
        database.getReference("users").removeEventListener(topPointsListener);
        database.getReference("users").orderByChild("points").limitToLast(100).addValueEventListener(topPointsListener);
    }

    /**
     * Asks for a nickname. Accepting stores the name through UserData and writes it with
     * createDatabase, which then loads the rankings. An empty field is stored as "Annonymous"
     * instead, so later visits skip this dialog.
     */
    private void showDialogChooseName(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_enter_name_layout);
        dialog.show();

        final Button button = (Button)dialog.findViewById(R.id.DialogEnterNameButtonAccept);

        final EditText editText = (EditText)dialog.findViewById(R.id.DialogEnterNameEditTextNickname);
        TextView label = (TextView)dialog.findViewById(R.id.DialogEnterNameTextViewLabel);

        Typeface overpass = Typeface.createFromAsset(getAssets(),"fonts/Overpass-Regular.ttf");

        button.setTypeface(overpass);
        label.setTypeface(overpass);
        editText.setTypeface(overpass);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editText.getText() != null && !editText.getText().toString().equals("")){
                    String userName = editText.getText().toString();
                    dialog.dismiss();
                    UserData.setNickname(getApplicationContext(),userName);
                    createDatabase(userName);
                }else{
                    dialog.dismiss();
                    UserData.setNickname(getApplicationContext(),"Annonymous");
                    createDatabase("Annonymous");
                }
            }
        });

        // Cancelling with the back key or a tap outside leaves the screen, since no name was
        // stored and nothing was written.
        dialog.setOnCancelListener(new DialogCancelListener());
    }

    /**
     * Builds a new non-cancelable dialog holding only a spinner on a transparent window. The user
     * cannot close it; it stays until code calls load.dismiss().
     */
    private void startLoading(){
        load = new Dialog(this);
        final ProgressBar progressBar = new ProgressBar(this);
        load.setCancelable(false);
        load.requestWindowFeature(Window.FEATURE_NO_TITLE);
        load.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        load.addContentView(progressBar,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        load.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highscore);

        // An empty stored nickname means none was ever chosen. The dialog path loads the rankings
        // after a name is picked, while the else path loads them now and again after
        // createDatabase's last write.
        if(UserData.getNickname(this).equals("")){
            showDialogChooseName();
        }else{
            createDatabase(UserData.getNickname(getApplicationContext()));
            getTopCoins();
            getTopPoints();
            getTopLogos();
        }

        backButton = (ImageView)findViewById(R.id.HighscoreActivityButtonBack);
        settingsButton = (ImageView)findViewById(R.id.HighscoreActivityButtonSettings);
        listViewHighscore = (ListView)findViewById(R.id.HighscoreActivityListViewHighscores);
        highscoreModeTabLayout = (TabLayout)findViewById(R.id.HighscroreTabLayout);

        backButton.setOnClickListener(new BackClickListener());

        settingsButton.setOnClickListener(settingsButtonClickListener);

        // Starts in logos mode, matching the initial mode field and the first tab.
        adapter = new HighscoreAdapter(this,topLogosList,topPointsList,topCoinsList,"logos");
        listViewHighscore.setAdapter(adapter);


        highscoreModeTabLayout.addOnTabSelectedListener(new HighscoreTabSelectedListener());
    }

    /**
     * The rankings stop following the database once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DatabaseReference users = FirebaseDatabase.getInstance().getReference("users");
        users.removeEventListener(topLogosListener);
        users.removeEventListener(topPointsListener);
        users.removeEventListener(topCoinsListener);
    }

    class BackClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Runs once with the current top 100 by logos and again on each change. Firebase delivers
     * children in ascending order of the sort field, so inserting each at index 0 reverses them:
     * values 5, 9, 12 arrive in that order and end as [12, 9, 5]. Users missing a name or a logos
     * value are skipped.
     */
    class TopLogosListener implements ValueEventListener{
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            topLogosList.clear();
            for (DataSnapshot userSnapshot: dataSnapshot.getChildren()){
                if(userSnapshot.child("name").getValue() != null && userSnapshot.child("logos").getValue() != null){
                    topLogosList.add(0,new String[]{userSnapshot.child("name").getValue().toString(),userSnapshot.child("logos").getValue().toString()});
                }
            }

            // Builds a new adapter with the current mode instead of notifying, then removes the
            // loading dialog; this is the only place load is dismissed.
            listViewHighscore.setAdapter(new HighscoreAdapter(getApplicationContext(),topLogosList,topPointsList,topCoinsList,mode));
            load.dismiss();
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    }

    class TopPointsListener implements ValueEventListener{
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            topPointsList.clear();
            for (DataSnapshot userSnapshot: dataSnapshot.getChildren()){
                if(userSnapshot.child("name").getValue() != null && userSnapshot.child("points").getValue() != null){
                    topPointsList.add(0,new String[]{userSnapshot.child("name").getValue().toString(),userSnapshot.child("points").getValue().toString()});
                }
            }
            // Builds a new adapter with the current lists and mode, as TopLogosListener does, and
            // leaves the loading dialog alone.
            listViewHighscore.setAdapter(new HighscoreAdapter(getApplicationContext(),topLogosList,topPointsList,topCoinsList,mode));
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    }

    /**
     * Same ordering and skipping rules as TopLogosListener, applied to the coins field.
     */
    class TopCoinsListener implements ValueEventListener{
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            topCoinsList.clear();
            for (DataSnapshot userSnapshot: dataSnapshot.getChildren()){
                if(userSnapshot.child("name").getValue() != null && userSnapshot.child("coins").getValue() != null){
                    topCoinsList.add(0,new String[]{userSnapshot.child("name").getValue().toString(),userSnapshot.child("coins").getValue().toString()});
                }
            }
            listViewHighscore.setAdapter(new HighscoreAdapter(getApplicationContext(),topLogosList,topPointsList,topCoinsList,mode));
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    }

    /**
     * Backs out of the screen when the first-run name dialog is cancelled.
     */
    class DialogCancelListener implements DialogInterface.OnCancelListener{
        @Override
        public void onCancel(DialogInterface dialog) {
            onBackPressed();
        }
    }

    /**
     * Called when the coins write, the last of the four in createDatabase, finishes. databaseError
     * is not checked, so the rankings are requested whether the write succeeded or failed.
     */
    class CreateDatabaseCompletionListener implements DatabaseReference.CompletionListener{
        @Override
        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
            getTopCoins();
            getTopPoints();
            getTopLogos();
        }
    }

    /**
     * Reopens the name dialog to change the nickname. It has no cancel listener, so backing out
     * just closes it and keeps the old name.
     */
    class SettingsClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            final Dialog dialog = new Dialog(HighscoreActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_enter_name_layout);
            dialog.show();

            final Button button = (Button)dialog.findViewById(R.id.DialogEnterNameButtonAccept);
            final EditText editText = (EditText)dialog.findViewById(R.id.DialogEnterNameEditTextNickname);
            TextView label = (TextView)dialog.findViewById(R.id.DialogEnterNameTextViewLabel);
            label.setText("Edit your nickname:");

            // Prefills the current name, except the "Annonymous" fallback, so players who never
            // chose a name start with an empty field.
            if(!UserData.getNickname(getApplicationContext()).equals("Annonymous")){
                editText.setText(UserData.getNickname(getApplicationContext()));
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(editText.getText() != null && !editText.getText().toString().equals("")){
                        String userName = editText.getText().toString();
                        dialog.dismiss();
                        UserData.setNickname(getApplicationContext(),userName);
                        // Stores the new name and rewrites the player's node; completing that
                        // write reloads all three rankings.
                        createDatabase(userName);
                    }else{
                        dialog.dismiss();
                        UserData.setNickname(getApplicationContext(),"Annonymous");
                        createDatabase("Annonymous");
                    }
                }
            });
        }
    }

    /**
     * Maps tab positions 0, 1 and 2 to the logos, points and coins modes; any other position
     * leaves the list unchanged.
     */
    class HighscoreTabSelectedListener implements TabLayout.OnTabSelectedListener{

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()){
                case 0:
                    mode = "logos";
                    // A new adapter is needed because HighscoreAdapter reads mode only in its
                    // constructor.
                    listViewHighscore.setAdapter(new HighscoreAdapter(getApplicationContext(),topLogosList,topPointsList,topCoinsList,mode));
                    break;
                case 1:
                    mode = "points";
                    listViewHighscore.setAdapter(new HighscoreAdapter(getApplicationContext(),topLogosList,topPointsList,topCoinsList,mode));
                    break;
                case 2:
                    mode = "coins";
                    listViewHighscore.setAdapter(new HighscoreAdapter(getApplicationContext(),topLogosList,topPointsList,topCoinsList,mode));
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}

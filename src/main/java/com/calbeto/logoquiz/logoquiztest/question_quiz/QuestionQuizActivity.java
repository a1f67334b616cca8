/*
 * Runs one logo quiz screen with two puzzles: a four-image question, where tapping the image whose
 * logo name matches the title ends the quiz, and a letter board, where the user fills one slot per
 * name character from a 14-key keyboard. Keyboard taps put a letter into the first empty slot,
 * recorded in insertedButtonsList, and every change goes through isTypedGoodQuiz. On a match that
 * method locks the board, awards points, stores completion in UserData and swaps in the done
 * layout. Hints pass through showHintDialog, which checks the stored coin balance before changing
 * slots. onCreate must run first, because every listener relies on logo, insertedButtonsList,
 * buttonList and buttonsOfLogoList.
 */
package com.calbeto.logoquiz.logoquiztest.question_quiz;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.calbeto.logoquiz.logoquiztest.HighscoreActivity;
import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.dialogs.DialogGetCoins;
import com.calbeto.logoquiz.logoquiztest.entitys.Logo;
import com.calbeto.logoquiz.logoquiztest.entitys.Question;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

import java.util.ArrayList;

public class QuestionQuizActivity extends AppCompatActivity {
    /**
     * Slot buttons, one per non-space character of the logo name, in name order; index i here,
     * insertedButtonsList[i] and the slot's tag all refer to the same character.
     */
    private ArrayList<Button> buttonsOfLogoList;
    private Button confirmButton, cancelButton;
    private ImageView buttonDelete;
    private Button buttonLetter1;
    private Button buttonLetter10;
    private Button buttonLetter11;
    private Button buttonLetter12;
    private Button buttonLetter13;
    private Button buttonLetter14;
    private Button buttonLetter2;
    private Button buttonLetter3;
    private Button buttonLetter4;
    private Button buttonLetter5;
    private Button buttonLetter6;
    private Button buttonLetter7;
    private Button buttonLetter8;
    private Button buttonLetter9;
    /**
     * The 14 keyboard buttons ordered 1 to 14, so initButtons gives letter i of the letters list
     * to key i+1.
     */
    private Button[] buttonList;
    private DialogGetCoins dialogGetCoins;
    /**
     * True when the logo was already solved at launch; slots are then prefilled and disabled, and
     * the hints and delete button are turned off.
     */
    private boolean done;
    /**
     * For each slot index, the keyboard button whose letter fills it, or null when empty; a key is
     * hidden while referenced here and shown again when its entry is cleared. Length is the name's
     * length without spaces, e.g. 4 for "AB CD".
     */
    private Button[] insertedButtonsList;
    private LinearLayout layoutAnimatedAmount;
    private RelativeLayout layoutBottomContainer;
    private RelativeLayout layoutHintLetter;
    private RelativeLayout layoutHintWord;
    private RelativeLayout layoutHintRemoveBad;
    private LinearLayout layoutLettersOfLogo;
    /**
     * Set by the letter hint just before isTypedGoodQuiz so the coin animation shows the hint
     * price; cleared once used.
     */
    private boolean letterhint;
    private Logo logo;
    private TextView textViewAmount,
            buttonGetCoins,
            textViewAnimatedAmount,
            textViewLevel;
    /**
     * Set by the word hint so the next isTypedGoodQuiz charges 2000 coins; cleared after charging.
     */
    private boolean wordhint;

    private TextView tvTitle, tvCheck;
    private ImageView imgA, imgB, imgC, imgD, imageViewGoodOrBad, imgGift,imageViewClose;
    /**
     * Filled by Question.getQuestionLevel; onCreate reads entries 0 to 3, one per image.
     */
    private Question[] questions;

    /**
     * One instance of each listener is shared by every delete or keyboard button.
     */
    private View.OnClickListener buttonDeleteClickListener = new ButtonDeleteClickListener();
    private View.OnClickListener buttonLetterClickListener = new ButtonLetterClickListener();
    /**
     * Wrong image taps so far. Trace: first miss 0 to 1, second miss 1 to 2, each revealing that
     * image's name; the third miss sees 2 > 1 and finishes the activity.
     */
    private int wrongTimes = 0;

    /**
     * Shows a coin change as sign plus amount, sliding up from 80dp below while fading out; the
     * slide ends at 800 ms and the fade at 1000 ms.
     */
    private void animateAmount(String sign, int amount) {
        Animation translate = new TranslateAnimation(0, 0, pxFromDp(QuestionQuizActivity.this, 80), 0);
        translate.setDuration(800);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1000);
        // true makes the two animations share one interpolator.
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(translate);
        animation.addAnimation(fadeOut);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                // The set has no fill-after, so the view would return to full alpha when it ends;
                // hiding it keeps the label from reappearing.
                layoutAnimatedAmount.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });
        // E.g. sign "-" and 500 give the text "-500".
        textViewAnimatedAmount.setText(sign + amount);
        layoutAnimatedAmount.setVisibility(View.VISIBLE);
        layoutAnimatedAmount.startAnimation(animation);
    }

    /**
     * Called when the matching image is tapped: records the logo as solved for its name and level,
     * and shows the done layout, whose Continue leaves the screen, in the bottom container.
     */
    private void doneContinueQuiz() {
        UserData.saveLogoQuizDone(getApplicationContext(), logo.getName(), logo.getLevel());
        RelativeLayout relativeLayout = (RelativeLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.logo_done_layout, layoutBottomContainer, false);
        Button buttonContinue = relativeLayout.findViewById(R.id.DoneLayoutButtonContinue);
        TextView textViewMessage = relativeLayout.findViewById(R.id.DoneLayoutTextViewMessage);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        layoutBottomContainer.removeAllViews();
        layoutBottomContainer.addView(relativeLayout);
    }

    /**
     * logo.getLettersList(14) must yield at least 14 letters and list must hold 14 buttons, or
     * get(i) or list[i] fails; every key shares the one letter listener.
     */
    private void initButtons(Button[] list) {
        ArrayList<String> letterList = logo.getLettersList(14);
        for (int i = 0; i < 14; i++) {
            list[i].setText(letterList.get(i));
            list[i].setOnClickListener(buttonLetterClickListener);
        }
    }

    /**
     * Builds one horizontal row per space-separated word and one square slot button per character,
     * returning the slots in name order. Each slot's tag is a running index across all words, so
     * "AB CD" tags its slots 0, 1 in row one and 2, 3 in row two, matching insertedButtonsList.
     */
    private ArrayList<Button> initLettersOfLogo() {
        String name = logo.getName();
        ArrayList<Button> list = new ArrayList<>();
        int maxCharacters = 0;
        for (String word : name.split("")) {
            if (word.length() > maxCharacters)
                maxCharacters = word.length();
        }
        // Slot size in pixels, e.g. 30dp at density 2.0 gives 60.
        int btnSize = (int) pxFromDp(QuestionQuizActivity.this, 30);
        int toSetLetter = 0;
        for (String word : name.split(" ")) {
            LinearLayout hLayout = new LinearLayout(this);
            hLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutLettersOfLogo.addView(hLayout);
            for (int i = 0; i < word.length(); i++) {
                Button btn = new Button(this);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(btnSize, btnSize);
                int margin = (int) pxFromDp(QuestionQuizActivity.this, 1);
                llp.setMargins(margin, margin, margin, margin);
                btn.setLayoutParams(llp);
                btn.setBackgroundResource(R.drawable.button_logo_name_style);
                btn.setPadding(0, 0, 0, 0);
                btn.setTypeface(null, Typeface.BOLD);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                hLayout.addView(btn);
                if (done) {
                    // toSetLetter counts only non-space characters, so it indexes the name with
                    // spaces removed: in "AB CD" the third slot gets index 2, the letter 'C'.
                    btn.setText(String.valueOf(name.replace(" ", "").charAt(toSetLetter)));
                    btn.setEnabled(false);
                    btn.setTextColor(Color.BLACK);
                }
                list.add(btn);
                btn.setTag(toSetLetter);
                btn.setOnClickListener(new LetterButtonClickListener());
                toSetLetter++;
                // Applied after the bold default above, so this font replaces it.
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Bold.ttf");
                btn.setTypeface(tf);
            }
        }
        return list;
    }

    /**
     * Checks the slots with logo.isTypedGood. On a match it runs the milestone dialogs, adds the
     * logo's points, disables slots and hints, fades in the done layout, records completion and
     * picks the coin change to animate: word hint -2000, letter hint -500, otherwise +100.
     * isPlayingManually is true only for keyboard taps, so boards filled by a hint never count as a
     * failure. The balance text is refreshed last so any branch's change shows.
     */
    private void isTypedGoodQuiz(ArrayList<Button> list, boolean isPlayingManually) {
        //check if typed good
        if (this.logo.isTypedGood(list)) {
            // Runs before saveLogoQuizDone below, so onSuccess reads the done count as it stands
            // before this logo is recorded.
            onSuccess();
            imageViewGoodOrBad.setVisibility(View.INVISIBLE);
            UserData.addPoints(this, this.logo.getPoints(this));
            for (Button b : list) {
                b.setEnabled(false);
                b.setTextColor(Color.BLACK);
            }
            layoutHintWord.setEnabled(false);
            layoutHintLetter.setEnabled(false);
            layoutHintRemoveBad.setEnabled(false);
            buttonDelete.setVisibility(View.GONE);

            RelativeLayout layoutDone = (RelativeLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.logo_done_layout, layoutBottomContainer, false);
            Button btnContinue = layoutDone.findViewById(R.id.DoneLayoutButtonContinue);
            TextView txtMessage = layoutDone.findViewById(R.id.DoneLayoutTextViewMessage);
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Regular.ttf");
            btnContinue.setTypeface(tf);
            txtMessage.setTypeface(tf);
            // Clearing first leaves the done layout as the container's only child.
            layoutBottomContainer.removeAllViews();
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(800);
            layoutBottomContainer.addView(layoutDone);
            layoutDone.startAnimation(fadeIn);
            UserData.saveLogoQuizDone(getApplicationContext(), logo.getName(), logo.getLevel());
            // wordhint is tested first, so when both flags are set only the word branch runs.
            if (wordhint) {
                // E.g. 2500 coins becomes 500; the hint dialog already required at least 2000
                // before filling the word.
                UserData.setCoins(getApplicationContext(), UserData.getCoins(getApplicationContext()) - 2000);
                animateAmount("-", 2000);
                wordhint = false;
            } else if (letterhint) {
                UserData.setCoins(getApplicationContext(), UserData.getCoins(getApplicationContext()) - 500);
                animateAmount("-", 500);
                letterhint = false;
            } else {
                UserData.setCoins(getApplicationContext(), UserData.getCoins(getApplicationContext()) + 100);
                animateAmount("+", 100);
            }
        } else {
            // Keyboard taps pass true; hint calls pass false so a board still wrong after a hint
            // is not logged as a failed attempt.
            if (isPlayingManually) {
                onFailure();
            }
            // The letter hint's animation plays here too, so the hint is reflected even when it
            // does not finish the name.
            if (letterhint) {
                UserData.setCoins(getApplicationContext(), UserData.getCoins(getApplicationContext()) - 500);
                animateAmount("-", 500);
                letterhint = false;
            }
        }
        textViewAmount.setText(String.valueOf(UserData.getCoins(getApplicationContext())));
    }

    /**
     * Shows the bad icon, records a failed attempt on the logo, and vibrates for 300 ms when the
     * settings flag at index 1 is true.
     */
    private void onFailure() {
        imageViewGoodOrBad.setImageResource(R.drawable.ic_bad);
        imageViewGoodOrBad.setVisibility(View.VISIBLE);
        this.logo.addFailedAttempt(this);
        if (UserData.getSettings(this)[1]) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(300);
        }
    }

    /**
     * The rate dialog appears when the done count is a non-zero multiple of 30 (30, 60, ...) and
     * the user has not rated; the highscore dialog appears only when the count is exactly 40.
     */
    private void onSuccess() {
        if (UserData.getCountLogosDone(this) % 30 == 0 && UserData.getCountLogosDone(this) != 0 && !UserData.getUserRated(this)) {
            showRateDialog();
        }
        if (UserData.getCountLogosDone(this) == 40) {
            showTryHighscoreDialog();
        }
    }

    /**
     * Multiplies by the display density, e.g. 30dp at density 3.0 gives 90.0 px; callers cast to
     * int, which truncates.
     */
    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Opens a confirm dialog showing price and description; on confirm, the balance is checked
     * against price and hintType picks one branch by exact string match: "word", "remove_bad" or
     * "letter". The dialog's buttons are stored in the confirmButton and cancelButton fields,
     * overwritten on each call.
     */
    private void showHintDialog(int price, String descriptionText, String hintType) {
        final Dialog dialog = new Dialog(this);
        // A window feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accept);
        // Only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        confirmButton = dialog.findViewById(R.id.DialogAcceptYes);
        cancelButton = dialog.findViewById(R.id.DialogAcceptNo);
        TextView textViewAmount = dialog.findViewById(R.id.DialogAcceptAmountText);
        TextView textViewDescription = dialog.findViewById(R.id.DialogAcceptText);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Regular.ttf");
        confirmButton.setTypeface(tf);
        cancelButton.setTypeface(tf);
        textViewAmount.setTypeface(tf);
        textViewDescription.setTypeface(tf);
        textViewAmount.setText(String.valueOf(price));
        textViewDescription.setText(descriptionText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Balance below price, e.g. 400 coins for a 500 hint: toast, close this dialog and
                // open the get-coins dialog with nothing else changed; a balance equal to the
                // price passes.
                if (UserData.getCoins(getApplicationContext()) < price) {
                    Toast.makeText(getApplicationContext(), "You dont have enough coins!", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    dialogGetCoins.show();
                    return;
                }

                // Slot indices match positions in the name with spaces removed, so charAt(index)
                // is the correct letter for a slot.
                String correctLogoName = logo.getName().replace(" ", "");

                // Writes every correct letter into the slots without touching insertedButtonsList,
                // then lets isTypedGoodQuiz detect the solved board and charge 2000 through
                // wordhint.
                if (hintType.equals("word")) {
                    int index = 0;
                    // buttonsOfLogoList has one slot per non-space character, so index stays
                    // within correctLogoName.
                    for (Button btn : buttonsOfLogoList) {
                        btn.setText(String.valueOf(correctLogoName.charAt(index)));
                        index++;
                    }
                    wordhint = true;
                    isTypedGoodQuiz(buttonsOfLogoList, false);
                }

                // Empties every filled slot whose letter differs from the correct one at that
                // index and shows its key again; correct letters stay. The 750 charge applies even
                // when nothing was removed.
                if (hintType.equals("remove_bad")) {
                    for (int d = 0; d < insertedButtonsList.length; d++) {
                        if (insertedButtonsList[d] != null) {
                            String placedLetter = insertedButtonsList[d].getText().toString();
                            String correctLetter = String.valueOf(correctLogoName.charAt(d));
                            if (!placedLetter.equals(correctLetter)) {
                                insertedButtonsList[d].setVisibility(View.VISIBLE);
                                insertedButtonsList[d] = null;
                                buttonsOfLogoList.get(d).setText("");
                            }
                        }
                    }
                    UserData.setCoins(getApplicationContext(), UserData.getCoins(getApplicationContext()) - 750);
                    animateAmount("-", 750);
                    QuestionQuizActivity.this.textViewAmount.setText(String.valueOf(UserData.getCoins(getApplicationContext())));
                    imageViewGoodOrBad.setVisibility(View.INVISIBLE);
                }

                // Walks the slots and skips empty ones; for the first filled slot holding a wrong
                // letter it writes the correct letter, returns the old key, and hides a visible key
                // with the correct letter as that slot's new source.
                if (hintType.equals("letter")) {
                    for (int j = 0; j < buttonsOfLogoList.size(); j++) {
                        if (buttonsOfLogoList.get(j).getText() != null && !buttonsOfLogoList.get(j).getText().equals("")) {
                            if (!buttonsOfLogoList.get(j).getText().toString().equals(String.valueOf(correctLogoName.charAt(j)))) {
                                buttonsOfLogoList.get(j).setText(String.valueOf(correctLogoName.charAt(j)));
                                insertedButtonsList[j].setVisibility(View.VISIBLE);
                                insertedButtonsList[j] = null;
                                for (Button key : buttonList) {
                                    if (key.getVisibility() == View.VISIBLE && key.getText().toString().equals(String.valueOf(correctLogoName.charAt(j)))) {
                                        insertedButtonsList[j] = key;
                                        key.setVisibility(View.INVISIBLE);
                                        break;
                                    }
                                }
                                // No visible key has the letter, so one is taken from another slot
                                // k that holds it although k's own correct letter differs, and
                                // slot k is emptied.
                                if (insertedButtonsList[j] == null) {
                                    int k = 0;
                                    for (Button placedKey : insertedButtonsList) {
                                        // E.g. correct name "ABBA", slot j needs 'B', slot k = 0
                                        // holds 'B' but needs 'A': that 'B' moves to j and slot 0
                                        // becomes empty.
                                        if (placedKey != null && placedKey.getText().toString().equals(String.valueOf(correctLogoName.charAt(j))) && !placedKey.getText().toString().equals(String.valueOf(correctLogoName.charAt(k)))) {
                                            buttonsOfLogoList.get(k).setText("");
                                            insertedButtonsList[k] = null;
                                            insertedButtonsList[j] = placedKey;
                                            break;
                                        }
                                        k++;
                                    }
                                }

                                letterhint = true;
                                isTypedGoodQuiz(buttonsOfLogoList, false);
                                break;
                            }
                        }
                    }
                }
                // Reached after every branch except the not-enough-coins case, which returns
                // early.
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * No closes the dialog; Rate records the user as rated, opens this package's store listing
     * through a market: URI, or the web page when no app takes it, and leaves the dialog open.
     */
    private void showRateDialog() {
        Dialog dialog = new Dialog(QuestionQuizActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rate_us);
        ImageButton buttonRate = dialog.findViewById(R.id.DialogRateButtonYes);
        dialog.findViewById(R.id.DialogRateButtonNo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        buttonRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UserData.setUserRated(QuestionQuizActivity.this);
                String appPackageName = QuestionQuizActivity.this.getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dialog.show();
    }

    /**
     * Yes opens HighscoreActivity with the signed-in Firebase user's id under "UID". Without a
     * user it shows a toast, starts anonymous sign-in and returns with the dialog still open;
     * sign-in runs asynchronously, so a later tap can find the user.
     */
    private void showTryHighscoreDialog() {
        final Dialog dialog = new Dialog(QuestionQuizActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_try_highscores);
        dialog.findViewById(R.id.DialogTryHighscoreButtonYes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FirebaseAuth auth = FirebaseAuth.getInstance();
                if (auth.getCurrentUser() == null) {
                    Toast.makeText(QuestionQuizActivity.this.getApplicationContext(), "Highscore load failed.", Toast.LENGTH_SHORT).show();
                    auth.signInAnonymously();
                    return;
                }
                Intent intent = new Intent(QuestionQuizActivity.this, HighscoreActivity.class);
                intent.putExtra("UID", auth.getCurrentUser().getUid());
                QuestionQuizActivity.this.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only request code 666 is handled, and resultCode and intent are not read: the first time it
     * adds 3000 coins and sets the stored liked flag, so later results only show a toast.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 666:
                String message;
                if (UserData.getFacebookLiked(this)) {
                    message = "You allready liked us...";
                } else {
                    UserData.setCoins(this, UserData.getCoins(this) + 3000);
                    UserData.setFacebookLiked(this);
                    message = "You got 3000 coins!";
                }
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
    /**
     * Continue, close and the done layout's button all route through here to leave the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Setup order matters: logo comes from the intent before anything reads it,
     * insertedButtonsList is sized from its name, buttonList is built before initButtons, and
     * layoutLettersOfLogo is found before initLettersOfLogo adds rows to it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_quiz);
        dialogGetCoins = new DialogGetCoins(this);
        //quiz
        imgA = findViewById(R.id.img_01);
        imgB = findViewById(R.id.img_02);
        imgC = findViewById(R.id.img_03);
        imgD = findViewById(R.id.img_04);
        tvCheck = findViewById(R.id.tv_check);
        imgGift = findViewById(R.id.ic_gift);
        imgGift.setOnClickListener(new GetCoinsClickListener());
        imgGift.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
        // The launching intent must carry a Logo under "LogoObject"; every step below reads it.
        this.logo = getIntent().getParcelableExtra("LogoObject");
        this.done = this.logo.isQuizDone(getApplicationContext(), this.logo.getLevel());
        // One entry per non-space character, e.g. "AB CD" gives 4.
        this.insertedButtonsList = new Button[this.logo.getName().replace(" ", "").length()];
        // Trimmed and upper-cased for the title; each image compares it to its logo's name
        // ignoring case.
        final String name = logo.getName().trim().toUpperCase();
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(name);
        questions = Question.getQuestionLevel(logo);
        // When present, questions must hold at least four entries, one for each image.
        if (questions != null) {
            // Each image shows its question's logo and, when tapped, either completes the quiz on
            // a name match or follows the wrongTimes rule.
            int res = questions[0].getLogo().getResId();
            imgA.setImageDrawable(ContextCompat.getDrawable(this, res));
            imgA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (name.equalsIgnoreCase(questions[0].getLogo().getName())) {
                        doneContinueQuiz();
                        tvCheck.setVisibility(View.GONE);
                    } else {
                        if (wrongTimes > 1) {
                            // The third miss closes the screen without recording anything.
                            finish();
                        } else {
                            wrongTimes++;
                            tvCheck.setVisibility(View.VISIBLE);
                            tvCheck.setText(questions[0].getLogo().getName());
                        }
                    }
                }
            });

            res = questions[1].getLogo().getResId();
            imgB.setImageDrawable(ContextCompat.getDrawable(this, res));
            imgB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (name.equalsIgnoreCase(questions[1].getLogo().getName())) {
                        doneContinueQuiz();
                        tvCheck.setVisibility(View.GONE);
                    } else {
                        if (wrongTimes > 1) {
                            finish();
                        } else {
                            wrongTimes++;
                            tvCheck.setVisibility(View.VISIBLE);
                            tvCheck.setText(questions[1].getLogo().getName());
                        }

                    }
                }
            });
            res = questions[2].getLogo().getResId();
            imgC.setImageDrawable(ContextCompat.getDrawable(this, res));
            imgC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (name.equalsIgnoreCase(questions[2].getLogo().getName())) {
                        doneContinueQuiz();
                        tvCheck.setVisibility(View.GONE);
                    } else {
                        if (wrongTimes > 1) {
                            finish();
                        } else {
                            wrongTimes++;
                            tvCheck.setVisibility(View.VISIBLE);
                            tvCheck.setText(questions[2].getLogo().getName());
                        }

                    }
                }
            });

            res = questions[3].getLogo().getResId();
            imgD.setImageDrawable(ContextCompat.getDrawable(this, res));
            imgD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (name.equalsIgnoreCase(questions[3].getLogo().getName())) {
                        doneContinueQuiz();
                        tvCheck.setVisibility(View.GONE);
                    } else {
                        if (wrongTimes > 1) {
                            finish();
                        } else {
                            wrongTimes++;
                            tvCheck.setVisibility(View.VISIBLE);
                            tvCheck.setText(questions[3].getLogo().getName());
                        }

                    }
                }
            });
        }

        // keyboard
        this.buttonLetter1 = findViewById(R.id.ButtonLetter1);
        this.buttonLetter2 = findViewById(R.id.ButtonLetter2);
        this.buttonLetter8 = findViewById(R.id.ButtonLetter8);
        this.buttonLetter9 = findViewById(R.id.ButtonLetter9);
        this.buttonLetter10 = findViewById(R.id.ButtonLetter10);
        this.buttonLetter11 = findViewById(R.id.ButtonLetter11);
        this.buttonLetter3 = findViewById(R.id.ButtonLetter3);
        this.buttonLetter4 = findViewById(R.id.ButtonLetter4);
        this.buttonLetter5 = findViewById(R.id.ButtonLetter5);
        this.buttonLetter6 = findViewById(R.id.ButtonLetter6);
        this.buttonLetter7 = findViewById(R.id.ButtonLetter7);
        this.buttonLetter12 = findViewById(R.id.ButtonLetter12);
        this.buttonLetter13 = findViewById(R.id.ButtonLetter13);
        this.buttonLetter14 = findViewById(R.id.ButtonLetter14);
        this.buttonDelete = findViewById(R.id.LogoActivityButtonDelete);
        this.imageViewClose = findViewById(R.id.LogoActivityButtonBack);
        this.imageViewClose.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
        this.imageViewGoodOrBad = findViewById(R.id.LogoActivityImageViewBadOrGood);
        this.imageViewGoodOrBad.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
        this.textViewAmount = findViewById(R.id.LogoActivityTextViewAmount);
        this.buttonGetCoins = findViewById(R.id.LogoActivityTextViewGetCoins);
        this.textViewAnimatedAmount = findViewById(R.id.LogoActivityTextViewAnimatedAmount);
        this.textViewLevel = findViewById(R.id.LogoActivityTextViewLevel);
        TextView textViewHintLetterPrice = findViewById(R.id.LogoActivityTextViewHintLetterPrice);
        TextView textViewHintRemoveBadPrice = findViewById(R.id.LogoActivityTextViewHintRemoveBadPrice);
        TextView textViewHintWordPrice = findViewById(R.id.LogoActivityTextViewHintWordPrice);
        // Ordered by key number, whatever the lookup order above; initButtons assigns letters in
        // this order.
        this.buttonList = new Button[]{this.buttonLetter1, this.buttonLetter2, this.buttonLetter3, this.buttonLetter4, this.buttonLetter5, this.buttonLetter6, this.buttonLetter7, this.buttonLetter8, this.buttonLetter9, this.buttonLetter10, this.buttonLetter11, this.buttonLetter12, this.buttonLetter13, this.buttonLetter14};
        this.layoutLettersOfLogo = findViewById(R.id.LogoActivityLayoutLettersOfLogo);
        this.layoutAnimatedAmount = findViewById(R.id.LogoActivityLayoutAnimatedAmount);
        this.layoutBottomContainer = findViewById(R.id.LogoActivityLayoutBottomContainer);
        this.layoutHintWord = findViewById(R.id.LogoActivityLayoutHintWord);
        this.layoutHintLetter = findViewById(R.id.LogoActivityLayoutHintLetter);
        this.layoutHintRemoveBad = findViewById(R.id.LogoActivityLayoutHintRemoveBad);
        // Also refreshed in onResume, so coin changes made elsewhere show on return.
        this.textViewAmount.setText(String.valueOf(UserData.getCoins(this)));
        this.textViewLevel.setText("Level " + String.valueOf(this.logo.getLevel()));
        initButtons(this.buttonList);
        this.buttonsOfLogoList = initLettersOfLogo();
        this.buttonDelete.setOnClickListener(this.buttonDeleteClickListener);
        this.imageViewClose.setOnClickListener(new CloseClickListener());
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Regular.ttf");
        this.buttonLetter1.setTypeface(tf);
        this.buttonLetter2.setTypeface(tf);
        this.buttonLetter3.setTypeface(tf);
        this.buttonLetter4.setTypeface(tf);
        this.buttonLetter5.setTypeface(tf);
        this.buttonLetter6.setTypeface(tf);
        this.buttonLetter7.setTypeface(tf);
        this.buttonLetter8.setTypeface(tf);
        this.buttonLetter9.setTypeface(tf);
        this.buttonLetter10.setTypeface(tf);
        this.buttonLetter11.setTypeface(tf);
        this.buttonLetter12.setTypeface(tf);
        this.buttonLetter13.setTypeface(tf);
        this.buttonLetter14.setTypeface(tf);
        this.buttonGetCoins.setTypeface(tf);
        this.textViewLevel.setTypeface(tf);
        this.textViewAmount.setTypeface(tf);
        this.textViewAnimatedAmount.setTypeface(tf);
        textViewHintLetterPrice.setTypeface(tf);
        textViewHintRemoveBadPrice.setTypeface(tf);
        textViewHintWordPrice.setTypeface(tf);
        // A solved logo gets disabled hints, a hidden delete button, and the done layout as the
        // bottom container's only content.
        if (this.done) {
            this.layoutHintWord.setEnabled(false);
            this.layoutHintLetter.setEnabled(false);
            this.layoutHintRemoveBad.setEnabled(false);
            this.buttonDelete.setVisibility(View.GONE);
            RelativeLayout layoutDone = (RelativeLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.logo_done_layout, this.layoutBottomContainer, false);
            layoutDone.findViewById(R.id.DoneLayoutButtonContinue).setOnClickListener(new DoneContinueClickListener());
            this.layoutBottomContainer.removeAllViews();
            this.layoutBottomContainer.addView(layoutDone);
        }
        this.layoutHintWord.setOnClickListener(new WordHintClickListener());
        this.layoutHintLetter.setOnClickListener(new LetterHintClickListener());
        this.layoutHintRemoveBad.setOnClickListener(new RemoveBadHintClickListener());
        this.buttonGetCoins.setOnClickListener(new GetCoinsClickListener());
    }

    /**
     * Re-reads the stored balance each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.textViewAmount.setText(String.valueOf(UserData.getCoins(this)));
    }

    /**
     * Puts the tapped key's letter into the first empty slot, hides the key and records it as that
     * slot's source; with every slot full nothing is placed. The board is checked only when full.
     */
    class ButtonLetterClickListener implements View.OnClickListener {
        public void onClick(View v) {
            int i;
            // put the letter into the first free slot, if any
            for (i = 0; i < insertedButtonsList.length; i++) {
                if (insertedButtonsList[i] == null) {
                    v.setVisibility(View.INVISIBLE);
                    Button btn = (Button) v;
                    insertedButtonsList[i] = btn;
                    buttonsOfLogoList.get(i).setText(btn.getText());
                    break;
                }
            }

            for (i = 0; i < buttonsOfLogoList.size() && !buttonsOfLogoList.get(i).getText().toString().equals("") && buttonsOfLogoList.get(i).getText() != null; i++);

            // Passes true so a full but wrong board counts as a failed attempt.
            if (i == buttonsOfLogoList.size()) isTypedGoodQuiz(buttonsOfLogoList, true);
        }
    }

    /**
     * Clears every slot and shows all keys that filled them, restoring the full keyboard.
     */
    class ButtonDeleteClickListener implements View.OnClickListener {
        public void onClick(View v) {
            for (int i = 0; i < insertedButtonsList.length; i++) {
                if (insertedButtonsList[i] != null) {
                    insertedButtonsList[i].setVisibility(View.VISIBLE);
                }
                insertedButtonsList[i] = null;
                buttonsOfLogoList.get(i).setText("");
            }
        }
    }

    /**
     * Shared by the gift icon and the get-coins text.
     */
    class GetCoinsClickListener implements View.OnClickListener {
        public void onClick(View v) {
           dialogGetCoins.show();
        }
    }

    /**
     * Removing bad letters costs 750 coins.
     */
    class RemoveBadHintClickListener implements View.OnClickListener {
        public void onClick(View v) {
            showHintDialog(750, "Remove bad letters for ", "remove_bad");
        }
    }

    /**
     * Tapping a filled slot empties it and shows its key again; the tag gives the slot index. Any
     * tap hides the good-or-bad icon, even on an empty slot.
     */
    class LetterButtonClickListener implements View.OnClickListener {
        public void onClick(View v) {
            imageViewGoodOrBad.setVisibility(View.INVISIBLE);
            Button btn = (Button) v;
            if (!btn.getText().toString().equals("") && btn.getText() != null) {
                btn.setText("");
                int index = (int) btn.getTag();
                insertedButtonsList[index].setVisibility(View.VISIBLE);
                insertedButtonsList[index] = null;
            }
        }
    }

    /**
     * Revealing a letter costs 500 coins.
     */
    class LetterHintClickListener implements View.OnClickListener {
        public void onClick(View v) {
            showHintDialog(500, "Show next correct letter for ", "letter");
        }
    }

    class DoneContinueClickListener implements View.OnClickListener {
        public void onClick(View v) {
           onBackPressed();
        }
    }

    class CloseClickListener implements View.OnClickListener {
        public void onClick(View v) {
           onBackPressed();
        }
    }

    /**
     * Revealing the whole word costs 2000 coins.
     */
    class WordHintClickListener implements View.OnClickListener {
        public void onClick(View v) {
            showHintDialog(2000, "Show whole word for ", "word");
        }
    }
}

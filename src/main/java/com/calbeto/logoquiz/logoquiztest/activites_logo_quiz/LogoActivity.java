/*
 * Runs one round of a logo-guessing puzzle: the player taps letter keys to spell the shown logo's
 * name into a row of slots, and earns or spends coins. onCreate reads a Logo from the launching
 * intent, fills 14 keys from the logo's letter list, and builds one slot per non-space character
 * of its name. LetterClickListener fills the first empty slot and, once every slot holds a letter,
 * calls isTypedGood, which scores the answer and updates coins stored through UserData. Hints go
 * through showHintDialog, which sets the wordhint or letterhint flag just before calling
 * isTypedGood so that the right charge is applied there. The balance text is refreshed after each
 * change and again in onResume.
 */
package com.calbeto.logoquiz.logoquiztest.activites_logo_quiz;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.calbeto.logoquiz.logoquiztest.HighscoreActivity;
import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.dialogs.DialogGetCoins;
import com.calbeto.logoquiz.logoquiztest.entitys.Logo;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

import java.util.ArrayList;

public class LogoActivity extends AppCompatActivity {

    /**
     * Slot buttons in name order, one per non-space character; index i here, index i of
     * insertedButtonsList and character i of the name with spaces removed all describe the same
     * position.
     */
    private ArrayList<Button> buttonsOfLogoList;
    /**
     * For each slot, the key button whose letter fills it, or null while the slot is empty;
     * onCreate sizes it to the name length without spaces, so it has as many entries as
     * buttonsOfLogoList.
     */
    private Button[] insertedButtonsList;
    private Logo logo;
    /**
     * One listener instance is shared by all 14 keys and one by the delete icon, so any state
     * these listeners use must live in the activity.
     */
    private View.OnClickListener buttonDeleteClickListener = new DeleteClickListener();
    private View.OnClickListener buttonLetterClickListener = new LetterClickListener();
    private ImageView buttonDelete, imageViewClose, imgRate, imgGift;
    private ImageView logoImageView;
    private ImageView imageViewGoodOrBad;
    private TextView textViewLevel;
    private TextView textViewAmount;
    private TextView textViewAnimatedAmount;
    private TextView buttonGetCoins;
    private Button buttonLetter1, buttonLetter2, buttonLetter3, buttonLetter4, buttonLetter5, buttonLetter6, buttonLetter7,
            buttonLetter8, buttonLetter9, buttonLetter10, buttonLetter11, buttonLetter12, buttonLetter13, buttonLetter14, confirmButton, cancelButton;
    /**
     * The 14 letter keys in layout order; initButtons fills them, and the letter hint searches
     * them for a visible key that carries a needed letter.
     */
    private Button[] buttonList;
    private LinearLayout layoutAnimatedAmount;
    private RelativeLayout layoutHintLetter, layoutHintWord, layoutHintRemoveBad, layoutBottomContainer;
    private LinearLayout layoutLettersOfLogo;
    /**
     * wordhint and letterhint are set only in showHintDialog right before isTypedGood, which reads
     * and clears them to choose the coin charge. done is read once in onCreate and makes the slots
     * pre-filled and locked.
     */
    private boolean wordhint,letterhint, done;// wordhint = fortum hint:  uzrakstu visus burtus. letterhint = viens pareizs burts nakamjaa
    private AdView mAdView;
    /**
     * Shown from the gift icon, from the get-coins text and when a hint costs more than the
     * current balance.
     */
    private DialogGetCoins dialogGetCoins;

    /**
     * Empties every slot at once and makes each used key visible again, which returns the puzzle
     * to its starting state.
     */
    class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            //Nonemt parejos burtus
            for (int i = 0; i < insertedButtonsList.length; i++) {
                // An empty slot has no key to restore, but its text is still cleared.
                if (insertedButtonsList[i] != null)
                    insertedButtonsList[i].setVisibility(View.VISIBLE);
                insertedButtonsList[i] = null;
                buttonsOfLogoList.get(i).setText("");
            }
        }
    }


    /**
     * Moves the tapped key's letter into the leftmost empty slot, hides the key, and checks the
     * answer once no slot is empty.
     */
    class LetterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            Button b;
            // Example: with three slots holding [A, null, null], a tap on key "B" fills index 1.
            // If all slots are already full, the loop ends without hiding the key or changing any
            // slot.
            for (int i = 0; i < insertedButtonsList.length; i++) {
                if (insertedButtonsList[i] == null) {
                    view.setVisibility(View.INVISIBLE);
                    b = (Button) view;
                    // insertedButtonsList[i] and buttonsOfLogoList.get(i) describe the same slot;
                    // every change to one must be mirrored in the other.
                    insertedButtonsList[i] = b;
                    buttonsOfLogoList.get(i).setText(b.getText());
                    break;
                }
            }


            //Parbauda vai uzspiez vairs nevarviens up
            for (int i = 0; i < buttonsOfLogoList.size(); i++) {
                // The answer is checked only after the last empty slot has been filled.
                if (buttonsOfLogoList.get(i).getText().toString().equals("") || buttonsOfLogoList.get(i).getText() == null)
                    return; // a slot is still empty: nothing to check yet
            }
            // Every slot is filled, so the answer is checked.
            isTypedGood(buttonsOfLogoList,true);
        }
    }


    /**
     * A tap on a filled slot empties it and makes its key visible again; the slot's tag gives the
     * index into insertedButtonsList.
     */
    private class PlacedLetterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The good/bad mark is hidden because the answer it judged is no longer on screen.
            imageViewGoodOrBad.setVisibility(View.INVISIBLE);
            Button button = ((Button) view);
            // A tap on an empty slot returns here, before the slot array is touched.
            if (button.getText().toString().equals("") || button.getText() == null)
                return;
            button.setText("");
            //Uzzimet partjredzamo tavu
            int ind = (int) button.getTag();
            insertedButtonsList[ind].setVisibility(View.VISIBLE);
            insertedButtonsList[ind] = null;

        }

    }

    /**
     * Opens the shared get-coins dialog.
     */
    class GetCoinsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            dialogGetCoins.show();
        }
    }

    /**
     * Leaves the puzzle through the normal back navigation.
     */
    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Used by the Continue button of the done layout that onCreate shows for an already solved
     * logo.
     */
    class DoneContinueClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * The price passed here is both shown in the dialog and checked against the balance. The type
     * strings "word", "letter" and "remove_bad" must match the checks in showHintDialog exactly.
     */
    class WordHintClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showHintDialog(2000, "Show whole word for ", "word");
        }
    }

    class LetterHintClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showHintDialog(500, "Show next correct letter for ", "letter");

        }
    }

    /**
     * The 750 price shown here must agree with the amount that showHintDialog deducts for this
     * hint type.
     */
    class RemoveBadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showHintDialog(750, "Remove bad letters for ", "remove_bad");

        }
    }


    /**
     * Shows a coin change such as "-500" that slides up from 80dp below its resting place over
     * 800ms while fading from fully opaque to clear over 1000ms. The listener hides the layout
     * after the set ends, so it does not stay on screen.
     */
    private void animateAmount(String symbol, int amount) {
        // The 80dp offset is converted to pixels for this screen; at a density of 2.0 the start is
        // 160px below.
        Animation translate = new TranslateAnimation(0, 0, pxFromDp(this, 80), 0);
        translate.setDuration(800);

        AlphaAnimation fade = new AlphaAnimation(1.0f, 0);
        fade.setDuration(1000);

        // With true, both animations share one interpolator.
        AnimationSet animationSet = new AnimationSet(true);

        animationSet.addAnimation(translate);
        animationSet.addAnimation(fade);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutAnimatedAmount.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        textViewAnimatedAmount.setText(symbol + amount);
        layoutAnimatedAmount.setVisibility(View.VISIBLE);
        layoutAnimatedAmount.startAnimation(animationSet);


    }

    //Piepilda poguzinas.
    private void initButtons(Button[] arr) {

        ArrayList<String> letters = logo.getLettersList(14);
        for (int i = 0; i < 14; i++) {
            arr[i].setText(letters.get(i));
            arr[i].setOnClickListener(buttonLetterClickListener);
        }
    }

    //Atkariibaa no teksta garuma, izplesch tavas
    private ArrayList<Button> initLettersOfLogo() {
        final String name = logo.getName();
        final ArrayList<Button> res = new ArrayList<>();

        String[] splitedbyEmpty = name.split("");
        int maxLen = 0;
        for (String part : splitedbyEmpty) {
            if (part.length() > maxLen)
                maxLen = part.length();
        }


        // 30dp is turned into pixels once and used for every slot's width and height.
        final int px = (int) pxFromDp(this, 30);
        String[] splited = name.split(" ");
        int counter = 0;
        for (int i = 0; i < splited.length; i++) {

            LinearLayout bars = new LinearLayout(LogoActivity.this);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


            bars.setLayoutParams(p);
            layoutLettersOfLogo.addView(bars);

            for (int j = 0; j < splited[i].length(); j++) {

                Button b = new Button(LogoActivity.this);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(px, px);
                int margin = (int) pxFromDp(this, 1);
                param.setMargins(margin, margin, margin, margin);

                b.setLayoutParams(param);
                b.setBackgroundResource(R.drawable.button_logo_name_style);
                b.setPadding(0, 0, 0, 0);
                b.setTypeface(null, Typeface.BOLD);
                b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                bars.addView(b);
                // For a solved logo, each slot shows its own correct character and is disabled, so
                // PlacedLetterClickListener never receives its clicks.
                if (done) {
                    b.setText(String.valueOf(name.replace(" ", "").charAt(counter)));
                    b.setEnabled(false);
                    b.setTextColor(Color.BLACK);

                }
                res.add(b);

                // The tag lets PlacedLetterClickListener find this slot's entry in
                // insertedButtonsList.
                b.setTag(counter);
                b.setOnClickListener(new PlacedLetterClickListener());
                counter++;
                // The font asset is loaded again for each slot, after the bold typeface set above,
                // which it replaces.
                Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Bold.ttf");
                b.setTypeface(custom_font);
            }

        }
        return res;
    }


    /**
     * Asks the logo whether the slots spell its name. On success it runs onSuccess, adds points,
     * locks the slots and hints, replaces the bottom area with the done layout, saves the logo as
     * done, and settles coins: minus 2000 after a word hint, minus 500 after a letter hint,
     * otherwise plus 100. On failure a letter hint is still charged 500. Example: a balance of
     * 1200 solved with a letter hint ends at 700. The balance text is refreshed on every path.
     */
    private void isTypedGood(final ArrayList<Button> list, boolean isPlayingManually) {

        if (logo.isTypedGood(list)) {
            onSuccess();
            imageViewGoodOrBad.setVisibility(View.INVISIBLE);
            UserData.addPoints(LogoActivity.this, logo.getPoints(LogoActivity.this));
            for (Button b : list) {
                b.setEnabled(false);
                b.setTextColor(Color.BLACK);
            }

            // The hints and the delete icon are turned off so a solved puzzle cannot be changed or
            // charged again.
            layoutHintLetter.setEnabled(false);
            layoutHintRemoveBad.setEnabled(false);
            layoutHintWord.setEnabled(false);
            buttonDelete.setVisibility(View.GONE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout res = (RelativeLayout) inflater.inflate(R.layout.logo_done_layout, layoutBottomContainer, false);

            Button buttonContinue = res.findViewById(R.id.DoneLayoutButtonContinue);
            TextView textViewMessage = res.findViewById(R.id.DoneLayoutTextViewMessage);

            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });


            //Font
            Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Regular.ttf");
            buttonContinue.setTypeface(custom_font);
            textViewMessage.setTypeface(custom_font);

            // The old contents of the bottom area are removed before the done layout is added and
            // faded in over 800ms.
            layoutBottomContainer.removeAllViews();
            final AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(800);

            layoutBottomContainer.addView(res);
            res.startAnimation(fade);
            UserData.saveLogoDone(getApplicationContext(), logo.getName(), logo.getLevel());
            // The word hint is charged only here. showHintDialog has already checked that the
            // balance was at least 2000 when the hint was confirmed.
            if (wordhint) {
                UserData.setCoins(getApplicationContext(), UserData.getCoins(getApplicationContext()) - 2000);
                animateAmount("-", 2000);
                wordhint = false;
            }
            else
            {
                if(!letterhint) {
                    UserData.setCoins(getApplicationContext(), UserData.getCoins(getApplicationContext()) + 100);
                    animateAmount("+", 100);
                }
                else
                {
                    UserData.setCoins(getApplicationContext(), UserData.getCoins(getApplicationContext()) - 500);
                    animateAmount("-", 500);
                    letterhint = false;
                }
            }


        } else {
            // Checks started by a hint pass false, so a still-wrong fill after a hint neither
            // records a failed attempt nor vibrates.
            if (isPlayingManually)
                onFailure();
            if (letterhint) {
                UserData.setCoins(getApplicationContext(), UserData.getCoins(getApplicationContext()) - 500);
                animateAmount("-", 500);
                letterhint = false;
            }
        }
        textViewAmount.setText(String.valueOf(UserData.getCoins(getApplicationContext())));
    }

    /**
     * Shows the bad mark, records a failed attempt on the logo and vibrates for 300ms when the
     * second entry of the stored settings array is true.
     */
    private void onFailure() {
        imageViewGoodOrBad.setImageResource(R.drawable.ic_bad);
        imageViewGoodOrBad.setVisibility(View.VISIBLE);
        logo.addFailedAttempt(this);
        if (UserData.getSettings(this)[1]) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(300);
        }

    }

    /**
     * Offers the rating dialog when the stored count of done logos is a nonzero multiple of 30 and
     * the user has not rated yet. Counts of 30 and 60 qualify, and 0 is excluded. The highscore
     * dialog appears only when the count is exactly 40.
     */
    private void onSuccess() {
        //Parbauda, vai uzrada velreiz zines logo vote
        if (UserData.getCountLogosDone(this) % 30 == 0 && UserData.getCountLogosDone(this) != 0 && !UserData.getUserRated(this)) {
            showRateDialog();
        }
        if (UserData.getCountLogosDone(this) == 40)
            showTryHighscoreDialog();
    }


    /**
     * Multiplies dp by the display density; 30dp at a density of 3.0 gives 90px.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Shows a confirm dialog with the price. On confirm, a balance below the price shows a toast
     * and opens the get-coins dialog instead. Otherwise the hint named by hintType runs.
     * remove_bad is charged here, while word and letter set a flag and leave the charge to
     * isTypedGood. Each call assigns new buttons to the confirmButton and cancelButton fields.
     */
    private void showHintDialog(final int amount, final String description, final String hintType)
    {
        final Dialog dialog = new Dialog(LogoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accept);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        confirmButton = (Button) dialog.findViewById(R.id.DialogAcceptYes);
        cancelButton = (Button) dialog.findViewById(R.id.DialogAcceptNo);
        TextView textViewAmount = (TextView) dialog.findViewById(R.id.DialogAcceptAmountText);
        TextView textViewDescription = (TextView) dialog.findViewById(R.id.DialogAcceptText);

        //Font
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Regular.ttf");
        confirmButton.setTypeface(custom_font);
        cancelButton.setTypeface(custom_font);
        textViewAmount.setTypeface(custom_font);
        textViewDescription.setTypeface(custom_font);

        textViewAmount.setText(String.valueOf(amount));
        textViewDescription.setText(description);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (UserData.getCoins(getApplicationContext()) < amount) {
                    Toast.makeText(getApplicationContext(), "You dont have enough coins!", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    dialogGetCoins.show();
                } else {
                    // Spaces are removed so that character i lines up with slot i.
                    String correctLogoName = logo.getName().replace(" ", "");
                    if (hintType.equals("word")) {
                        // The word hint writes every slot's text directly. insertedButtonsList is
                        // left as it was, so keys already placed stay hidden and unused keys stay
                        // visible.
                        for (int i = 0; i < buttonsOfLogoList.size(); i++) {
                            buttonsOfLogoList.get(i).setText(String.valueOf(correctLogoName.charAt(i)));
                        }
                        wordhint = true;
                        isTypedGood(buttonsOfLogoList,false);

                    }
                    // Sends back every placed letter that differs from the correct character at
                    // its slot. Example: "CXCA" for "COCA" clears only slot 1. The 750 charge
                    // applies even when nothing is removed.
                    if(hintType.equals("remove_bad"))
                    {
                        for (int i = 0; i < insertedButtonsList.length;i++)
                            if(insertedButtonsList[i] != null){
                                 if(!insertedButtonsList[i].getText().toString().equals(String.valueOf(correctLogoName.charAt(i)))){
                                     insertedButtonsList[i].setVisibility(View.VISIBLE);
                                     insertedButtonsList[i] = null;
                                     buttonsOfLogoList.get(i).setText("");

                            }
                        }
                        UserData.setCoins(getApplicationContext(),UserData.getCoins(getApplicationContext()) - 750);
                        animateAmount("-",750);
                        // The field is named through LogoActivity.this because the dialog's local
                        // textViewAmount hides it here.
                        LogoActivity.this.textViewAmount.setText(String.valueOf(UserData.getCoins(getApplicationContext())));
                        imageViewGoodOrBad.setVisibility(View.INVISIBLE);
                    }
                    // Corrects only the first filled slot whose letter is wrong: it writes the
                    // right letter, returns the wrong key and binds a key that carries the right
                    // letter. If no filled slot is wrong, letterhint is never set and nothing is
                    // charged.
                    if (hintType.equals("letter")) {

                        //Find bad letter
                        //ja bads,tad aizvieto, nonem veco un uzlieto nepareso burtu un likam
                        //ielaiz pareizo
                        for (int i = 0; i < buttonsOfLogoList.size();i++) {


                            // Empty slots are skipped; only letters the player has placed are
                            // judged.
                            if(buttonsOfLogoList.get(i).getText() == null || buttonsOfLogoList.get(i).getText().equals(""))
                                continue;
                            if (!buttonsOfLogoList.get(i).getText().toString().equals(String.valueOf(correctLogoName.charAt(i)))) {
                                buttonsOfLogoList.get(i).setText(String.valueOf(correctLogoName.charAt(i)));
                                insertedButtonsList[i].setVisibility(View.VISIBLE);
                                insertedButtonsList[i] = null;
                                // The first visible key with the needed letter is bound to the
                                // slot and hidden, as if the player had tapped it.
                                for(Button b:buttonList)
                                {
                                    if(b.getVisibility() == View.VISIBLE && b.getText().toString().equals(String.valueOf(correctLogoName.charAt(i)))) {

                                        insertedButtonsList[i] = b;
                                        b.setVisibility(View.INVISIBLE);
                                        break;
                                    }
                                }
                                // With no free key left, the needed letter is taken from another
                                // slot where it is placed wrongly. Example: for "COCA" with slot 0
                                // holding "A" and slot 1 holding "C", slot 1 is emptied and its
                                // hidden key is bound to slot 0.
                                if(insertedButtonsList[i] == null)
                                {
                                    // index follows placedKey's position so that this slot's own
                                    // correct character can be compared.
                                    int index = 0;
                                for(Button placedKey:insertedButtonsList)//Vai butnuma masi ir tada pareizaa vieta kada
                                {
                                    // The second test keeps a letter that is already right at its
                                    // own slot from being moved.
                                    if(placedKey != null && placedKey.getText().toString().equals(String.valueOf(correctLogoName.charAt(i))) && !placedKey.getText().toString().equals(String.valueOf(correctLogoName.charAt(index)))){
                                        buttonsOfLogoList.get(index).setText("");
                                        insertedButtonsList[index] = null;
                                        insertedButtonsList[i] = placedKey;
                                        break;
                                    }
                                    index++;
                                }}


                                // The check that follows uses letterhint to charge 500 whether or
                                // not the answer is now complete.
                                letterhint = true;
                                // One hint corrects one slot: the check consumes letterhint and
                                // charges it once.
                                isTypedGood(buttonsOfLogoList,false);
                                break;
                           }


                        }
                    }
                }
                // The dialog closes after any confirmed hint.
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Yes marks the user as rated, then opens the store listing through a market URI and falls
     * back to the web store address when no app can handle that URI.
     */
    private void showRateDialog() {
        final Dialog dialog = new Dialog(LogoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rate_us);
        ImageButton imageButtonYes = dialog.findViewById(R.id.DialogRateButtonYes);
        ImageButton imageButtonNo = dialog.findViewById(R.id.DialogRateButtonNo);

        imageButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        imageButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appPackageName = getPackageName();
                Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName));
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                UserData.setUserRated(LogoActivity.this);
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        dialog.show();
    }

    /**
     * Yes opens HighscoreActivity with the signed-in user's uid as the "UID" extra. With no
     * Firebase user it shows a toast, starts an anonymous sign-in and returns with the dialog
     * still open, so a later tap can succeed once sign-in has finished.
     */
    private void showTryHighscoreDialog() {

        final Dialog dialog = new Dialog(LogoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_try_highscores);

        ImageButton imageButtonYes = dialog.findViewById(R.id.DialogTryHighscoreButtonYes);

        imageButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                FirebaseAuth auth = FirebaseAuth.getInstance();
                if (auth.getCurrentUser() == null) {
                    Toast.makeText(getApplicationContext(), "Highscore load failed.", Toast.LENGTH_SHORT).show();
                    auth.signInAnonymously();
                    return;
                }

                Intent intent = new Intent(LogoActivity.this, HighscoreActivity.class);
                intent.putExtra("UID", auth.getCurrentUser().getUid());
                startActivity(intent);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * For request code 666 it grants 3000 coins only the first time, using a liked flag stored in
     * UserData to refuse repeats; other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 666) {
            if (UserData.getFacebookLiked(this))
                Toast.makeText(getApplicationContext(), "You allready liked us...", Toast.LENGTH_LONG).show();
            else {
                UserData.setCoins(this, UserData.getCoins(this) + 3000);
                UserData.setFacebookLiked(this);
                Toast.makeText(getApplicationContext(), "You got 3000 coins!", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * The close button and both Continue buttons leave through this method, which only passes the
     * back press on to the superclass.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * The order of steps matters: the logo must be read before insertedButtonsList is sized and
     * before initButtons runs, and layoutLettersOfLogo and done must be set before
     * initLettersOfLogo builds the slots.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);


        imgRate = findViewById(R.id.img_rate);

        // The header rating icon asks for confirmation first, then marks the user as rated and
        // opens the store with the same web fallback as showRateDialog.
        imgRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(LogoActivity.this);
                dialog.setTitle("Rate US");
                dialog.setMessage("Your feedback will help us is better improve for this application.\nDo you want to rate 5 stars or comment on Google Play?");
                dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserData.setUserRated(LogoActivity.this);
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {

                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }

                    }
                });
                dialog.setNegativeButton("NO", null);
                dialog.create().show();

            }
        });

        //Mo Google AdMob
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // GET GEM LAYOUT
        dialogGetCoins = new DialogGetCoins(this);

        imgGift = findViewById(R.id.ic_gift);
        imgGift.setOnClickListener(new GetCoinsClickListener());
        imgGift.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));

        // The launching intent must carry a Logo under "LogoObject"; every later step reads from
        // it.
        logo = getIntent().getParcelableExtra("LogoObject");
        done = logo.isDone(getApplicationContext(), logo.getLevel());

        //Insert tabs
        insertedButtonsList = new Button[logo.getName().replace(" ", "").length()];

        //deklarejam pogas un burtus
        buttonLetter1 = (Button) findViewById(R.id.ButtonLetter1);
        buttonLetter2 = (Button) findViewById(R.id.ButtonLetter2);
        buttonLetter3 = (Button) findViewById(R.id.ButtonLetter3);
        buttonLetter4 = (Button) findViewById(R.id.ButtonLetter4);
        buttonLetter5 = (Button) findViewById(R.id.ButtonLetter5);
        buttonLetter6 = (Button) findViewById(R.id.ButtonLetter6);
        buttonLetter7 = (Button) findViewById(R.id.ButtonLetter7);
        buttonLetter8 = (Button) findViewById(R.id.ButtonLetter8);
        buttonLetter9 = (Button) findViewById(R.id.ButtonLetter9);
        buttonLetter10 = (Button) findViewById(R.id.ButtonLetter10);
        buttonLetter11 = (Button) findViewById(R.id.ButtonLetter11);
        buttonLetter12 = (Button) findViewById(R.id.ButtonLetter12);
        buttonLetter13 = (Button) findViewById(R.id.ButtonLetter13);
        buttonLetter14 = (Button) findViewById(R.id.ButtonLetter14);
        buttonDelete = (ImageView) findViewById(R.id.LogoActivityButtonDelete);
        imageViewClose = (ImageView) findViewById(R.id.LogoActivityButtonBack);
        imageViewClose.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
        imageViewGoodOrBad = (ImageView) findViewById(R.id.LogoActivityImageViewBadOrGood);
        imageViewGoodOrBad.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
        textViewAmount = (TextView) findViewById(R.id.LogoActivityTextViewAmount);
        buttonGetCoins = (TextView) findViewById(R.id.LogoActivityTextViewGetCoins);
        textViewAnimatedAmount = (TextView) findViewById(R.id.LogoActivityTextViewAnimatedAmount);
        textViewLevel = (TextView) findViewById(R.id.LogoActivityTextViewLevel);
        TextView textViewLetterPrice = findViewById(R.id.LogoActivityTextViewHintLetterPrice);
        TextView textViewRemoveBadPrice = findViewById(R.id.LogoActivityTextViewHintRemoveBadPrice);
        TextView textViewWordPrice = findViewById(R.id.LogoActivityTextViewHintWordPrice);


        //izvedam burtus vienuviet
        buttonList = new Button[]{buttonLetter1, buttonLetter2, buttonLetter3, buttonLetter4, buttonLetter5, buttonLetter6, buttonLetter7,
                buttonLetter8, buttonLetter9, buttonLetter10, buttonLetter11, buttonLetter12, buttonLetter13, buttonLetter14};


        //layouti
        layoutLettersOfLogo = (LinearLayout) findViewById(R.id.LogoActivityLayoutLettersOfLogo);
        layoutAnimatedAmount = findViewById(R.id.LogoActivityLayoutAnimatedAmount);
        layoutBottomContainer = findViewById(R.id.LogoActivityLayoutBottomContainer);
        layoutHintWord = findViewById(R.id.LogoActivityLayoutHintWord);
        layoutHintLetter = findViewById(R.id.LogoActivityLayoutHintLetter);
        layoutHintRemoveBad = findViewById(R.id.LogoActivityLayoutHintRemoveBad);

        //Set logo image
        logoImageView = (ImageView) findViewById(R.id.LogoActivityImageViewLogo);
        logoImageView.setImageResource(logo.getResId());

        textViewAmount.setText(String.valueOf(UserData.getCoins(this)));
        textViewLevel.setText("Level " + String.valueOf(logo.getLevel()));

        //Pirmreizeejo steks aiz katra burta
        //Ja logo pannemts, padara visas pogas disable..
        initButtons(buttonList);
        buttonsOfLogoList = initLettersOfLogo();

        //onClicks
        buttonDelete.setOnClickListener(buttonDeleteClickListener);
        imageViewClose.setOnClickListener(new CloseClickListener());

        //Set custom font
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Overpass-Regular.ttf");
        buttonLetter1.setTypeface(custom_font);
        buttonLetter2.setTypeface(custom_font);
        buttonLetter3.setTypeface(custom_font);
        buttonLetter4.setTypeface(custom_font);
        buttonLetter5.setTypeface(custom_font);
        buttonLetter6.setTypeface(custom_font);
        buttonLetter7.setTypeface(custom_font);
        buttonLetter8.setTypeface(custom_font);
        buttonLetter9.setTypeface(custom_font);
        buttonLetter10.setTypeface(custom_font);
        buttonLetter11.setTypeface(custom_font);
        buttonLetter12.setTypeface(custom_font);
        buttonLetter13.setTypeface(custom_font);
        buttonLetter14.setTypeface(custom_font);
        buttonGetCoins.setTypeface(custom_font);
        textViewLevel.setTypeface(custom_font);
        textViewAmount.setTypeface(custom_font);
        textViewAnimatedAmount.setTypeface(custom_font);
        textViewLetterPrice.setTypeface(custom_font);
        textViewRemoveBadPrice.setTypeface(custom_font);
        textViewWordPrice.setTypeface(custom_font);
        // An already solved logo gets the same locked state and done layout as a fresh success,
        // but without the fade, the coin change or another save.
        if (done) {
            layoutHintWord.setEnabled(false);
            layoutHintLetter.setEnabled(false);
            layoutHintRemoveBad.setEnabled(false);
            buttonDelete.setVisibility(View.GONE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout res = (RelativeLayout) inflater.inflate(R.layout.logo_done_layout, layoutBottomContainer, false);
            Button buttonContinue = res.findViewById(R.id.DoneLayoutButtonContinue);
            buttonContinue.setOnClickListener(new DoneContinueClickListener());
            layoutBottomContainer.removeAllViews();
            layoutBottomContainer.addView(res);
        }
        // The hint listeners are attached even when done, but disabled layouts do not deliver
        // their clicks.
        layoutHintWord.setOnClickListener(new WordHintClickListener());
        layoutHintLetter.setOnClickListener(new LetterHintClickListener());
        layoutHintRemoveBad.setOnClickListener(new RemoveBadClickListener());
        buttonGetCoins.setOnClickListener(new GetCoinsClickListener());
    }


    /**
     * The ad view follows the activity lifecycle: it is paused, resumed and destroyed together
     * with it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy the AdView.
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    /**
     * The balance is read again because the stored coins may have changed while the activity was
     * paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        textViewAmount.setText(String.valueOf(UserData.getCoins(this)));
    }
}

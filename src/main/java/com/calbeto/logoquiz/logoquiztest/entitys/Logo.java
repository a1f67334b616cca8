package com.calbeto.logoquiz.logoquiztest.entitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Button;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Represents a single Logo.
 */
public class Logo implements Parcelable {
    // resId - resource array id of the R file
    // name - name of the Logo
    // level - A level contains multiple logos.

    int resId;
    String name;
    int level;
    boolean done;
    SharedPreferences sharedPreferences;

    /**
     * No-arg constructor leaves name null, so every method below that reads name throws until a
     * name is set.
     */
    public Logo() {
    }

    /**
     * The done flag and the preferences handle are not set here; the preferences handle is
     * refetched by each method that needs it.
     */
    public Logo(int resId, String name, int level) {
        this.resId = resId;
        this.name = name;
        this.level = level;
    }

    /**
     * Returns an array list of strings which contains arbitrary letters and the logo name
     * The number of total strings will be equals to the given parameter
     *
     * @param totalItems
     * @return
     */
    public ArrayList<String> getLettersList(int totalItems) {
        // Filler letters are lowercase only, so a mixed-case name stands out from the random
        // letters in the grid.
        String[] arrLetters = new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
        /*
         * arbitrary letters are pick randomly from this list
         */

        ArrayList<String> list = new ArrayList<>();

        // add the logo's name to the list
        for (int i = 0; i < name.length(); i++) {
            // Spaces are dropped so the grid holds only typeable letters; isTypedGood removes them
            // the same way so indexes line up.
            if (name.charAt(i) != ' ')
                /*
                * exclude spaces from the original logo name
                */
                list.add(String.valueOf(name.charAt(i)));
        }

        // generate as many arbitrary letters as it's needed to insert them into
        // the given grid view in order to complete its grid of totalItems(param)
        // this will be the number of letters in the list
        int availableSpaces = totalItems - list.size();

        // If totalItems is smaller than the letter count, availableSpaces is negative, the loop
        // never runs and the list is longer than the grid. Example: name "ab c" with totalItems 8
        // gives 3 letters and 5 fillers.
        for (int i = 0; i < availableSpaces; i++) {
            // Math.random() is below 1.0, so the index is always 0..25 and never out of bounds.
            list.add(arrLetters[(int) (Math.random() * arrLetters.length)]);
        }

        // shuffle the letters in a random order
        Collections.shuffle(list);

        return list;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    /**
     * Returning the points for the total current Logo
     *
     * @param context
     * @return
     */
    public int getPoints(Context context) {
        // Attempts live in "UserData" under the key name + "Attempts", the same key
        // addFailedAttempt increments.
        sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);

        // this is the number of bad attempts for each logo
        int attempts = sharedPreferences.getInt(name + "Attempts", 0);

        // get the points for this logo
        int points = 100 - attempts * 10;

        // never return negative points
        if (points < 0) points = 0;

        // return the points
        return points;

    }

    public int getResId() {
        return resId;
    }

    /**
     * Returns "true" if this logo has been done
     *
     * @param context - The current context
     * @param level   - The level to be searched for logos done in it
     * @return it returns true if the current logo (myself) has been done
     */
    public boolean isDone(Context context, int level) {
        // Retrieve from settings the string containing JSON
        Gson gson = new Gson();
        // Completion lists are kept per level as a JSON array string under "level" + level; an
        // absent key yields "", which Gson turns into null.
        sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("level" + level, "");

        // Deserialize it into an array
        ArrayList<String> savedLogos = gson.fromJson(json, ArrayList.class);

        // null means nothing in this level has been saved yet.
        if (savedLogos == null) {
            // return false because not even one logo is done
            return false;
        } else {
            // Matching is by exact name string, so the name saved by saveLogoDone must equal
            // getName().
            return savedLogos.contains(name);
        }
    }


    /**
     * Returns "true" if this logo has been done
     *
     * @param context - The current context
     * @param level   - The level to be searched for logos done in it
     * @return it returns true if the current logo (myself) has been done
     */
    public boolean isQuizDone(Context context, int level) {
        // Retrieve from settings the string containing JSON
        Gson gson = new Gson();
        // Same lookup as isDone but in the separate "UserDataQuiz" store, so quiz progress and the
        // letter game never share completions.
        sharedPreferences = context.getSharedPreferences("UserDataQuiz", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("level" + level, "");

        // Deserialize it into an array
        ArrayList<String> savedLogos = gson.fromJson(json, ArrayList.class);

        if (savedLogos == null) {
            // return false because not even one logo is done
            return false;
        } else {
            return savedLogos.contains(name);
        }
    }

    /**
     * Reads the current buttons displayed for an certain logo
     * and decides if the buttonList user chose is good.
     *
     * @param buttonList
     * @return
     */
    public boolean isTypedGood(ArrayList<Button> buttonList) {
        // Received from the activity
        // it brings the buttonList list and compares each button inner text
        // with the current formated name of the logo

        // Remove spaces using the following 'replace' method
        String formatedLogoName = name.replace(" ", "");

        // The loop runs over the buttons, not the name: more buttons than letters makes charAt
        // throw, and fewer only checks a prefix. Comparison is case-sensitive.
        for (int i = 0; i < buttonList.size(); i++) {
            // get the current chosen letter and compare it with the correct one
            // return false if any pair from the two lists mismatch
            if (!(buttonList.get(i).getText().toString().equals(String.valueOf(formatedLogoName.charAt(i))))) {
                return false;
            }
        }

        // No mismatch has happened so far
        return true;
    }

    /**
     * Increase a variable in the user's settings described as follows
     * <Logo's name> + "Attempts"
     *
     * @param context - This is to get number of
     */
    public void addFailedAttempt(Context context) {

        // get the settings of the user
        sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        // Read and write are two separate steps, so two calls racing can lose one increment.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Must match the key read in getPoints, or attempts would never lower the score.
        String logoName = name + "Attempts";

        // get the current number of attempts on this logo
        // if there are no logos tried then set attempts at 0
        int attempts = sharedPreferences.getInt(logoName, 0);

        // increase the number of attempts
        attempts++;

        // modify the content stored to the given key of
        // the logoname + "attempts"
        editor.putInt(logoName, attempts);

        // save the changes
        editor.commit();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order resId, name, level must match the read order in the Parcel constructor;
        // the done flag and preferences are not carried across.
        dest.writeInt(resId);
        dest.writeString(name);
        dest.writeInt(level);
    }

    private Logo(Parcel p){
        resId = p.readInt();
        name = p.readString();
        level = p.readInt();
    }

    /**
     * Android looks up this exact static field name when rebuilding a Logo from an Intent extra.
     */
    public static final Parcelable.Creator<Logo> CREATOR = new LogoCreator();

    static class LogoCreator implements Parcelable.Creator<Logo> {

        @Override
        public Logo createFromParcel(Parcel parcel) {
            return new Logo(parcel);
        }

        @Override
        public Logo[] newArray(int i) {
            return new Logo[i];
        }

    }
}

package com.calbeto.logoquiz.logoquiztest.entitys;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Represents the connection between the shared preferences
 * of the application and the libraries and respective methods
 * that store settings and information of the user at runtime
 */
public class UserData {

    // Methods for accessing and receiving back the user's information
    //

    public static int getCoins(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);

        // Return the number of coins the user has acquired so far
        return sharedPreferences.getInt("coins", 0);
    }

    public static int getCountLogosDone(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);

        // Return the number of logos the user has done so far
        return sharedPreferences.getInt("LevelDoneCount", 0);
    }

    public static int getCountLogosQuizDone(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserDataQuiz", Context.MODE_PRIVATE);

        // Return the number of quiz logos the user has done so far
        return sharedPreferences.getInt("LevelDoneCount", 0);
    }

    public static boolean getFacebookLiked(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        // The key spelling "FacbookLiked" must stay as it is, or flags stored earlier stop being
        // found.
        return sharedPreferences.getBoolean("FacbookLiked", false);
    }

    public static ArrayList<String> getLogosDone(Context context, int level) {
        // Retrieve the shared preferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);

        // Retrieve the json formated list
        Gson gson = new Gson();
        String json = sharedPreferences.getString("level" + level, "");
        // Returns null when the level has no saved logos, not an empty list.
        ArrayList<String> savedLogos = gson.fromJson(json, ArrayList.class);

        return savedLogos;
    }

    public static ArrayList<String> getLogosQuizDone(Context context, int level) {
        // Retrieve the shared preferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserDataQuiz", Context.MODE_PRIVATE);

        // Retrieve the json formated list
        Gson gson = new Gson();
        String json = sharedPreferences.getString("level" + level, "");
        // Reads the quiz store; null means no quiz logo is done yet in this level.
        ArrayList<String> savedLogos = gson.fromJson(json, ArrayList.class);

        return savedLogos;
    }

    public static String getNickname(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);

        // Return the stored nickname
        return sharedPreferences.getString("nickname", "");
    }

    /**
     * Note the inverted meaning: true means ads are shown, and setNoAds writes false.
     */
    public static Boolean getNoAds(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);

        // Check for an advertising field if it exist otherwise return 'true'
        return sharedPreferences.getBoolean("ads", true);
    }

    public static int getPoints(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);

        // Return the number of points the user has acquired so far
        return sharedPreferences.getInt("points", 0);
    }

    /**
     * Index 0 is sound and index 1 is vibration, and both default to on.
     */
    public static boolean[] getSettings(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);

        // Return the sounds and vibration
        return new boolean[]{sharedPreferences.getBoolean("sound", true), sharedPreferences.getBoolean("vibration", true)};
    }

    public static int getSpecialDealCount(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);

        // Return the number counted
        return sharedPreferences.getInt("special_deal", 0);
    }

    public static Boolean getUserRated(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);

        // Return whether the user has rated the app
        return sharedPreferences.getBoolean("rate", false);
    }

    // Methods for setting settings of the user
    //

    public static void addPoints(Context context, int addedPoints) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Get current value and at the same time
        // increase it with the given parameter
        int points = sharedPreferences.getInt("points", 0) + addedPoints;

        // Store the new number of points
        editor.putInt("points", points);
        editor.commit();
    }

    public static void addSpecialDealCount(Context context) {
        // This method just adds one to the counter

        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Increase the number
        int numberSpecialDeal = sharedPreferences.getInt("special_deal", 0);
        editor.putInt("special_deal", ++numberSpecialDeal);
        // apply() writes asynchronously, unlike most setters here, which use commit().
        editor.apply();
    }

    /**
     * Nothing stops duplicates: saving the same name twice adds it twice and also counts it twice
     * in LevelDoneCount.
     */
    public static void saveLogoDone(Context context, String logoName, int level) {
        // Store the logo name in a json array string
        // in the settings of the user

        // Get the preferences manager of the application to store its content
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Retrieve from settings the string containing JSON
        Gson gson = new Gson();
        String json = sharedPreferences.getString("level" + level, "");

        // Deserialize it into an array
        ArrayList<String> savedLogos = gson.fromJson(json, ArrayList.class);


        // In case no results have returned, it means
        // that it is the first logo is saved of the current level
        if (savedLogos == null) {
            // The list Gson builds is raw, so the added String sits alongside whatever the JSON
            // held.
            savedLogos = new ArrayList<>();
        }

        // Add the name of the logo to the list
        savedLogos.add(logoName);

        // Serialize it back to JSON
        json = gson.toJson(savedLogos);

        // Store the json
        editor.putString("level" + level, json);

        // Increase the total number of logos done
        editor.putInt("LevelDoneCount", sharedPreferences.getInt("LevelDoneCount", 0) + 1);

        // Apply all the above changes to the shared preferences
        editor.commit();
    }

    /**
     * Mirrors saveLogoDone but writes to "UserDataQuiz", which has its own LevelDoneCount.
     */
    public static void saveLogoQuizDone(Context context, String logoName, int level) {
        // Store the logo name in a json array string
        // in the quiz settings of the user

        // Get the preferences manager of the application to store its content
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserDataQuiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Retrieve from settings the string containing JSON
        Gson gson = new Gson();
        String json = sharedPreferences.getString("level" + level, "");

        // Deserialize it into an array
        ArrayList<String> savedLogos = gson.fromJson(json, ArrayList.class);


        // In case no results have returned, it means
        // that it is the first logo is saved of the current level
        if (savedLogos == null) {
            savedLogos = new ArrayList<>();
        }

        // Add the name of the logo to the list
        savedLogos.add(logoName);

        // Serialize it back to JSON
        json = gson.toJson(savedLogos);

        // Store the json
        editor.putString("level" + level, json);

        // Increase the total number of logos done
        editor.putInt("LevelDoneCount", sharedPreferences.getInt("LevelDoneCount", 0) + 1);

        // Apply all the above changes to the shared preferences
        editor.commit();
    }

    /**
     * This overwrites the balance; callers that add coins read, add and set, so two adds running
     * together can lose one.
     */
    public static void setCoins(Context context, int coins) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Store the number of coins
        editor.putInt("coins", coins);
        editor.commit();
    }


    public static void setFacebookLiked(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Store the like flag
        editor.putBoolean("FacbookLiked", true);
        editor.commit();
    }

    public static void setNickname(Context context, String nickname) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Add the new key
        editor.putString("nickname", nickname);

        editor.commit();
    }

    public static void setNoAds(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // add the advertising key
        editor.putBoolean("ads", false);
        editor.commit();
    }

    /**
     * The key is used as given, so a wrong key silently makes a new entry.
     */
    public static void setSetting(Context context, String key, Boolean value) {
        // Accepted keys: 'sound', 'vibration'
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Add the new key
        editor.putBoolean(key, value);

        editor.commit();
    }

    public static void setUserRated(Context context) {
        // Retrieve the private settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Add the flag
        editor.putBoolean("rate", true);

        editor.apply();
    }
}

/*
 * Supplies one grid tile per Level. getView asks the level how many logos remain before it
 * unlocks. A positive count inflates the locked layout and shows that count. Otherwise it inflates
 * the unlocked layout and shows done/total quiz logos as text, as a progress bar and as a 0 to 5
 * star rating. Each tile gets a random background colour from the colors string array. Views are
 * inflated fresh on every call and convertView is not reused.
 */
package com.calbeto.logoquiz.logoquiztest.question_quiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.entitys.Level;

import java.util.Random;

/**
 * Adapter for elements in GridView displayed in
 * {@link LevelsQuizActivity}
 */
public class ListLevelsQuizAdapter extends BaseAdapter {
    private Context context;
    private Level[] levels;
    private String[] arrColors;
    private int levelsUnlocked = 0;

    public ListLevelsQuizAdapter(Context context, Level[] levels) {
        this.context = context;
        this.levels = levels;
        this.arrColors = context.getResources().getStringArray(R.array.colors);
    }

    @Override
    public int getCount() {
        return levels.length;
    }

    @Override
    public Object getItem(int index) {
        return levels[index];
    }

    @Override
    public long getItemId(int index) {
        // Every item reports id 0; LevelsQuizActivity goes by position.
        return 0;
    }

    protected int getLevelsUnlocked(){
        return levelsUnlocked;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This is asked on every call, so a redrawn tile reflects the level's current count.
        int logosLeft = levels[position].getMoreToQuizGo(context);
        // A new Random on each call, so a tile's colour can change every time it is redrawn.
        Random random = new Random();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Overpass-Regular.ttf");
        // check if it's locked or unlocked
        if (logosLeft >0) {
            // Inflating with a null parent ignores the layout params of the layout's root element.
            convertView = inflater.inflate(R.layout.list_level_locked_layout, null);

            // Find the views of the locked layout
            TextView textViewLevel = (TextView) convertView.findViewById(R.id.ListLevelLockedTextViewLevel);
            TextView textViewProgress = (TextView) convertView.findViewById(R.id.ListLevellockedTextViewMore);
            ImageView bg = (ImageView) convertView.findViewById(R.id.LockImageView);

            // Set the background color programmatically
            bg.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));
            // The cast needs the layout background to be a GradientDrawable; mutate() keeps its
            // colour from being shared with the other tiles built from the same resource.
            GradientDrawable drawable = (GradientDrawable) bg.getBackground().mutate();

            // Color.parseColor throws IllegalArgumentException if an entry of the colors array is
            // not a valid colour string.
            drawable.setColor(Color.parseColor(arrColors[random.nextInt(arrColors.length)]));
            drawable.setShape(GradientDrawable.RECTANGLE);
            ViewCompat.setBackground(bg, drawable);

            // Set the font
            textViewLevel.setTypeface(tf);
            textViewProgress.setTypeface(tf);


            // Texts to display
            String levelNum = "Level " + (position + 1);
            // For example, logosLeft 3 gives "3 more logos to unlock!".
            String numAvailable = logosLeft + " more logos to unlock!";

            // Populate elements
            textViewLevel.setText(levelNum);
            textViewProgress.setText(numAvailable);
        } else {
            // Get all concerned views
            convertView = inflater.inflate(R.layout.list_level_unlocked_layout, null);
            TextView textViewLevel = (TextView) convertView.findViewById(R.id.ListLevelUnlockedTextViewLevel);
            TextView textViewProgress = (TextView) convertView.findViewById(R.id.ListLevelUnlockedTextViewProgress);
            ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.ListLevelUnlockedProgressBar);
            ImageView bg = (ImageView) convertView.findViewById(R.id.imageView2);
            bg.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));
            GradientDrawable drawable = (GradientDrawable) bg.getBackground().mutate();

            drawable.setColor(Color.parseColor(arrColors[random.nextInt(arrColors.length)]));
            drawable.setShape(GradientDrawable.RECTANGLE);
            ViewCompat.setBackground(bg, drawable);

            // Set the font
            textViewLevel.setTypeface(tf);
            textViewProgress.setTypeface(tf);

            // Data to display
            int totalLogos = levels[position].levelLogos.length;
            int logosDone = levels[position].getDoneLogosQuizCount(context);

            // Populate content
            textViewLevel.setText("Level " + (position + 1));
            textViewProgress.setText(logosDone + "/" + totalLogos);
            // The max is set before the progress because ProgressBar clamps progress to the
            // current max, which defaults to 100.
            progressBar.setMax(totalLogos);
            progressBar.setProgress(logosDone);

            RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            // The done fraction is scaled to five stars: 6 of 10 gives 0.6 × 5 = 3.0. The 1.0
            // factor forces floating-point division; with integer division, 6/10 would be 0. A
            // level with no logos gives 0/0, which is NaN.
            ratingBar.setRating((float) (logosDone * 1.0 / totalLogos * 5));
        }
        return convertView;
    }
}

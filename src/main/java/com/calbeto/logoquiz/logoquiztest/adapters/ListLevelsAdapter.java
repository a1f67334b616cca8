/*
 * Builds one list row per level. A level with logos still to unlock gets a locked row saying how
 * many more are needed; any other level gets an unlocked row with progress text, a progress bar
 * and a star rating. In both rows the icon is tinted white over an oval background whose colour is
 * drawn at random from the colors string array. The per-level figures come from Level.getMoreToGo
 * and getDoneLogosCount, which are both read with the context on every getView call.
 */
package com.calbeto.logoquiz.logoquiztest.adapters;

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

public class ListLevelsAdapter extends BaseAdapter{

    private Context context;
    private Level[] levels;
    private String[] arrColors;
    private int levelsUnlocked = 0;


    public ListLevelsAdapter(Context context, Level[] levels) {
        super();
        this.context = context;
        this.levels = levels;
        // Entries are later passed to Color.parseColor, so each must be a colour string that
        // method accepts or binding a row throws.
        arrColors = context.getResources().getStringArray(R.array.colors);
    }

    @Override
    public int getCount() {
        return levels.length;
    }

    @Override
    public Object getItem(int position) {
        return levels[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    protected int getLevelsUnlocked(){
        return levelsUnlocked;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View view;
        // A positive count selects the locked layout; zero or less selects the unlocked one.
        int moreToGo = levels[position].getMoreToGo(context);
        Random random = new Random();
        // A new colour is picked on every getView call, so a row can change colour each time the
        // list binds it again.
        String color = arrColors[random.nextInt(arrColors.length)];
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The font is loaded from assets on each call rather than kept in a field.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Overpass-Regular.ttf");
        if(moreToGo>0) {
            // Inflated with a null parent, so the layout's root layout_* attributes are not
            // applied, and a new view is built on every call.
            view = inflater.inflate(R.layout.list_level_locked_layout, null);
            TextView txtLevel = (TextView)view.findViewById(R.id.ListLevelLockedTextViewLevel);
            TextView txtMore = (TextView)view.findViewById(R.id.ListLevellockedTextViewMore);
            ImageView imgCircle = (ImageView)view.findViewById(R.id.LockImageView);
            imgCircle.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));
            // The cast assumes the image's background is a GradientDrawable; any other drawable
            // type throws here. mutate() keeps this row's colour from reaching the other rows.
            GradientDrawable gradientDrawable = (GradientDrawable)imgCircle.getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor(color));
            gradientDrawable.setShape(GradientDrawable.OVAL);
            ViewCompat.setBackground(imgCircle, gradientDrawable);
            txtLevel.setTypeface(typeFace);
            txtMore.setTypeface(typeFace);
            txtLevel.setText("Level " +(position+1));
            txtMore.setText(moreToGo + " more logos to unlock!");
        }
        else {
            view = inflater.inflate(R.layout.list_level_unlocked_layout, null);
            TextView txtLevel = (TextView)view.findViewById(R.id.ListLevelUnlockedTextViewLevel);
            TextView txtProgress = (TextView)view.findViewById(R.id.ListLevelUnlockedTextViewProgress);
            ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.ListLevelUnlockedProgressBar);
            ImageView imgCircle = (ImageView)view.findViewById(R.id.imageView2);
            imgCircle.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));
            GradientDrawable gradientDrawable = (GradientDrawable)imgCircle.getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor(color));
            gradientDrawable.setShape(GradientDrawable.OVAL);
            ViewCompat.setBackground(imgCircle, gradientDrawable);


            txtLevel.setTypeface(typeFace);
            txtProgress.setTypeface(typeFace);

            // The level's total is both the progress bar's maximum and the denominator of the
            // rating.
            int logosCount = levels[position].levelLogos.length;
            int doneLogosCount = levels[position].getDoneLogosCount(context);

            txtLevel.setText("Level " +(position+1));
            txtProgress.setText(doneLogosCount + "/" + logosCount);

            progressBar.setMax(logosCount);
            progressBar.setProgress(doneLogosCount);

            RatingBar ratingBar = (RatingBar)view.findViewById(R.id.ratingBar);
            // Maps the solved fraction onto five stars: 6 of 10 gives 0.6 * 5 = 3.0. With zero
            // logos the double division yields NaN instead of throwing.
            ratingBar.setRating((float) (doneLogosCount * 1.0 / logosCount * 5));

        }


        return view;
    }
}

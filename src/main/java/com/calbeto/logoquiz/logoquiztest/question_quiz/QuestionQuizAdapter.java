/*
 * Supplies grid cells for one level's logos. Each cell shows the logo's name and a check icon
 * whose look shows whether the user has already solved that logo. The constructor loads the solved
 * names once, and getView checks each logo's name against that list.
 */
package com.calbeto.logoquiz.logoquiztest.question_quiz;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.entitys.Logo;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

import java.util.ArrayList;

public class QuestionQuizAdapter extends BaseAdapter {

    Context context;
    Logo[] logos;
    ArrayList<String> doneLogos;

    public QuestionQuizAdapter(Context context, Logo[] logos) {
        this.logos = logos;
        this.context = context;
        // The level comes from the first logo and is used for the whole array, so an empty array
        // throws here.
        doneLogos = UserData.getLogosQuizDone(context,logos[0].getLevel());
        if(doneLogos == null)
        {
            // A null result from storage becomes an empty list, so every logo is shown as unsolved
            // and contains in getView needs no null check.
            doneLogos = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return logos.length;
    }

    @Override
    public Object getItem(int i) {
        return logos[i];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call and the recycled view is ignored, so no tint or
        // alpha carries over between cells.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.logo_grid_item_quiz, viewGroup, false);
        TextView textViewName = (TextView) myView.findViewById(R.id.LogoGridItemImageViewLogo);
        ImageView done = (ImageView) myView.findViewById(R.id.LogoGridItemImageViewDone);
        // Matching is by exact name string, so names must equal what UserData stored.
        if (doneLogos.contains(logos[i].getName())) {
            done.setVisibility(View.VISIBLE);
            done.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_done));
            textViewName.setAlpha(0.3f);
        } else {
            done.setVisibility(View.VISIBLE);
            done.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_done));
            // Unsolved logos get a gray-tinted icon at full name opacity. Solved ones keep the
            // icon's own colors and fade the name to 30%.
            done.setColorFilter(ContextCompat.getColor(context, R.color.gray));
            textViewName.setAlpha(1f);
        }


        textViewName.setText(logos[i].getName());
        return myView;
    }
}

/*
 * Supplies a grid with one image cell per logo of a single level, dimming and marking the logos
 * the user has already solved. The solved names are read once in the constructor, and getView
 * checks each cell's logo against them by name.
 */
package com.calbeto.logoquiz.logoquiztest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.entitys.Logo;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

import java.util.ArrayList;

public class GridLogosAdapter extends BaseAdapter {

    Context context;
    Logo[] logos;
    ArrayList<String> doneLogos;

    public GridLogosAdapter(Context context, Logo[] logos) {
        super();
        this.logos = logos;
        this.context=context;
        // The done list is loaded for the level of logos[0] only, so the array must be non-empty
        // (an empty one throws) and its logos are treated as one level. A null result becomes an
        // empty list, so contains in getView never sees null.
        doneLogos = UserData.getLogosDone(context, logos[0].getLevel());
        if(doneLogos==null) {
            doneLogos = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return logos.length;
    }

    @Override
    public Object getItem(int position) {
        return logos[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.logo_grid_item, parent, false);
        ImageView imgLogo = (ImageView)view.findViewById(R.id.LogoGridItemImageViewLogo);
        ImageView imgDone = (ImageView)view.findViewById(R.id.LogoGridItemImageViewDone);
        // Each call inflates a fresh view, so unsolved cells keep the layout's default visibility
        // and full alpha without needing a reset branch.
        if(doneLogos.contains(logos[position].getName())) {
            imgDone.setVisibility(View.VISIBLE);
            imgLogo.setAlpha(0.3f);
        }
        imgLogo.setImageResource(logos[position].getResId());

        return view;
    }
}

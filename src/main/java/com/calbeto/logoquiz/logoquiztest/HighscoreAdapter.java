/*
 * Supplies rows for the highscore list view from three lists of {name, value} pairs that belong to
 * the activity. The lists are kept by reference, not copied, so calling notifyDataSetChanged after
 * the activity's listeners add entries redraws the rows with the new data. The mode string is
 * fixed at construction, so showing a different ranking needs a new adapter instance.
 */
package com.calbeto.logoquiz.logoquiztest;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class HighscoreAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String[]> topLogosList;
    private ArrayList<String[]> topPointsList;
    private ArrayList<String[]> topCoinsList;

    /**
     * One of "logos", "points" or "coins" as set by the activity; any other value reaches the
     * default branch in getView.
     */
    private String mode;

    public HighscoreAdapter(Context context, ArrayList<String[]> topLogosList,ArrayList<String[]> topPointsList,ArrayList<String[]> topCoinsList, String mode) {
        this.context = context;
        this.topLogosList = topLogosList;
        this.topPointsList = topPointsList;
        this.topCoinsList = topCoinsList;
        this.mode = mode;
    }

    /**
     * The row count follows the list that getView reads in the current mode, so there are as many
     * rows as users returned by that mode's query.
     */
    @Override
    public int getCount() {
        return (mode.equals("points") ? topPointsList : mode.equals("coins") ? topCoinsList : topLogosList).size();
    }

    /**
     * Rows read the lists directly in getView, so no item object is provided here.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, because getView never looks rows up by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a new row on every call without reusing convertView, and loads the font asset each
     * time.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // parent is passed only so the row gets its layout parameters; attachToRoot is false
        // because the ListView adds the returned view itself.
        View v = inflater.inflate(R.layout.list_highscore_item_layout,parent,false);

        TextView num = (TextView)v.findViewById(R.id.ListHighscoreItemNum);
        TextView name = (TextView)v.findViewById(R.id.ListHighscoreItemName);
        TextView amount = (TextView)v.findViewById(R.id.ListHighscoreItemAmount);

        Typeface overpass = Typeface.createFromAsset(context.getAssets(),"fonts/Overpass-Regular.ttf");
        num.setTypeface(overpass);
        name.setTypeface(overpass);
        amount.setTypeface(overpass);

        // rank shown to the user starts at 1
        num.setText(String.valueOf(position+1));

        switch (mode){
            case "logos":
            default:
                name.setText(topLogosList.get(position)[0]);
                amount.setText(topLogosList.get(position)[1]);
                break;
            case "points":
                name.setText(topPointsList.get(position)[0]);
                amount.setText(topPointsList.get(position)[1]);
                break;
            case "coins":
                name.setText(topCoinsList.get(position)[0]);
                amount.setText(topCoinsList.get(position)[1]);
                break;
        }



        return v;
    }
}

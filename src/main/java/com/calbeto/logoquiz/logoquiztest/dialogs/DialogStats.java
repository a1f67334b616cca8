/*
 * Shows the player's statistics: logos solved, points, coins, and counts of unlocked and completed
 * levels. Each value is read once from UserData or Level while the constructor runs, so the
 * figures stay as they were when the dialog was created even if play continues.
 */
package com.calbeto.logoquiz.logoquiztest.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.entitys.Level;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

public class DialogStats extends Dialog {
    private ImageView imgClose;
    private ImageView imgReport;
    Context context;

    public DialogStats(@NonNull Context context) {
        super(context);
        this.context = context;

        initDialog();
    }

    private void initDialog() {
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_stats);

        imgClose = (ImageView)findViewById(R.id.img_close);
        // Tints the close icon with the white colour resource; the report icon below gets the same
        // tint.
        imgClose.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() closes the dialog without firing a cancel listener; no cancel listener
                // is set in this class.
                dismiss();
            }
        });

        // This image is only tinted; no click listener is attached to it in this class.
        imgReport = (ImageView)findViewById(R.id.imageView15);
        imgReport.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));

        TextView txtLogosDone = (TextView)findViewById(R.id.DialogStatsTextViewLogosCompleted);
        TextView txtPoints = (TextView)findViewById(R.id.DialogStatsTextViewPoints);
        TextView txtCoins = (TextView)findViewById(R.id.DialogStatsTextViewCoins);
        TextView txtLevelsCompleted = (TextView)findViewById(R.id.DialogStatsTextViewLevelsCompleted);
        TextView txtLevelsUnlocked = (TextView)findViewById(R.id.DialogStatsTextViewLevelsUnlocked);

        // Numbers are shown as plain decimal strings through String.valueOf, without digit
        // grouping.
        txtLogosDone.setText(String.valueOf(UserData.getCountLogosDone(context)));
        txtPoints.setText(String.valueOf(UserData.getPoints(context)));
        txtCoins.setText(String.valueOf(UserData.getCoins(context)));
        txtLevelsUnlocked.setText(String.valueOf(Level.getLevelUnlockedCount(context)));
        txtLevelsCompleted.setText(String.valueOf(Level.getLevelCompletedCount(context)));

        // The font goes only to these five value views, not to any other text in the layout.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/Overpass-Regular.ttf");
        txtLogosDone.setTypeface(face);
        txtPoints.setTypeface(face);
        txtCoins.setTypeface(face);
        txtLevelsCompleted.setTypeface(face);
        txtLevelsUnlocked.setTypeface(face);
    }
}

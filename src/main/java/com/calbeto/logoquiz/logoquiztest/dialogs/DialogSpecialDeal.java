/*
 * Presents a single special-deal offer whose buy button keeps pulsing. The constructor builds the
 * window, sets the font on the root's direct children, creates a billing processor that reports
 * back to this dialog and starts the animation. Any successful purchase reported to
 * onProductPurchased sets the no-ads flag in UserData.
 */
package com.calbeto.logoquiz.logoquiztest.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.calbeto.logoquiz.logoquiztest.R;
import com.calbeto.logoquiz.logoquiztest.entitys.UserData;

public class DialogSpecialDeal extends Dialog implements BillingProcessor.IBillingHandler {

    private final String SPECIAL_DEAL = "special_deal";
    private final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    ScaleAnimation scaleAnimationGrow;
    ScaleAnimation scaleAnimationDecrease;
    /**
     * Cast to Activity when the buy button starts a purchase, so it must be an Activity.
     */
    Context context;
    private BillingProcessor bp;

    public DialogSpecialDeal(@NonNull Context context) {
        super(context);
        this.context = context;

        // Window setup must come before setContentView, because requesting a feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_special_deal);
        bp = new BillingProcessor(context, base64EncodedPublicKey, this);
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/Overpass-Regular.ttf");
        // The root of the layout shown by setContentView, whose direct children get the font.
        ViewGroup group = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if(view instanceof TextView) {
                ((TextView) view).setTypeface(face);
            }
            if(view instanceof Button) {
                ((Button) view).setTypeface(face);
            }
        }
        Button button = (Button)findViewById(R.id.DialogDealButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase goes through bp, whose callbacks land in this dialog's
                // IBillingHandler methods.
                bp.purchase((Activity) context, SPECIAL_DEAL);
            }
        });

        startScaleAnimation(button);

        setOnCancelListener(new CancelListener());
    }

    /**
     * Runs two scale animations in a loop, each one starting the other when it ends. The view
     * grows to 105% over 750 ms while accelerating, then shrinks back to 100% over 1000 ms while
     * decelerating, about 1.75 s per cycle. Both animations pivot on the view's centre (0.5
     * relative to itself), so the button swells in place. Nothing in this class stops the loop.
     */
    private void startScaleAnimation(final View view) {

        scaleAnimationGrow = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationGrow.setDuration(750);
        scaleAnimationGrow.setInterpolator(new AccelerateInterpolator());
        scaleAnimationDecrease = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationDecrease.setDuration(1000);
        scaleAnimationDecrease.setInterpolator(new DecelerateInterpolator());

        scaleAnimationGrow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.startAnimation(scaleAnimationDecrease);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scaleAnimationDecrease.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.startAnimation(scaleAnimationGrow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(scaleAnimationGrow);
    }

    /**
     * Sets the no-ads flag for any product id that is reported, not only SPECIAL_DEAL.
     */
    public void onProductPurchased(String productId, TransactionDetails details) {
        UserData.setNoAds(context);
    }

    public void onBillingInitialized() {

    }

    public void onPurchaseHistoryRestored() {

    }

    /**
     * Every error code gives the same toast, and nothing is granted.
     */
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        Toast.makeText(context, "The purchase did not go through.", Toast.LENGTH_LONG).show();
    }

    /**
     * Registered as the cancel listener, but its callback does nothing, so cancelling just closes
     * the dialog.
     */
    class CancelListener implements OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {

        }
    }
}

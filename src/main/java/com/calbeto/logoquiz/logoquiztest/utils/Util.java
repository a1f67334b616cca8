package com.calbeto.logoquiz.logoquiztest.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calbeto.logoquiz.logoquiztest.R;

/**
 * Small helpers shared by the screens and dialogs.
 */
public class Util {

    /**
     * Returns an intent that opens the game's Facebook page.
     */
    public static Intent getOpenFacebookIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.facebook_page_url)));
    }
}

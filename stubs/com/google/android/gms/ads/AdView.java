// Stand-in for Google Mobile Ads' AdView: an empty banner that layouts can hold. It has no
// children, so it takes no room when sized wrap_content. Loading, pausing, resuming and
// destroying change nothing that can be seen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}

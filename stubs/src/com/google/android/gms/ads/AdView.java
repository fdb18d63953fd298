// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the banner ad view the
// layouts hold. Plain stand-in: no ad ever loads, so the view stays empty (no size when wrapped).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}

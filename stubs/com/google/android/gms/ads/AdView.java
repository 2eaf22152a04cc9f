/* Stand-in for Google Mobile Ads: there is no ad server. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A banner: loadAd shows the word "Ad" in its place.
 */
public class AdView extends TextView {
    /**
     * A TextView here, unlike the SDK's ViewGroup banner.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}

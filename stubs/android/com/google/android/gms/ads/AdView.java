// Stand-in for the ads service's banner view: it fetches no ad, and shows a plain label once an
// ad is asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest adRequest) {
        // Sets the label at once; the library's loadAd requests an ad asynchronously.
        setText("Banner ad");
    }
}

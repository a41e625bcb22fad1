// Stand-in for the ad banner of the MoPub SDK, an ad service that can't be had here: a plain,
// empty view; no ad is loaded.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

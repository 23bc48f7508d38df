// Stand-in for Google's ads library, which is not served here: a blank banner view that only logs
// what is asked of it, and shows no real ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "stand-in: banner requested");
    }

    public void resume() {
    }

    /**
     * resume, pause and destroy are empty here, while the real banner pauses, resumes and frees
     * its ad.
     */
    public void pause() {
    }

    public void destroy() {
    }
}

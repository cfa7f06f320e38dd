package com.videoclip;

import android.app.Activity;
import android.os.Bundle;

/** The video clip screen (video wallpapers). */
public class MainActivity extends Activity {
    public static int stableMarker;

    public void startForResult(int requestCode) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}

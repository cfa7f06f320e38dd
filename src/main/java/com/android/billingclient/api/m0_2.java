package com.android.billingclient.api;

import android.graphics.drawable.Drawable;

import app.billing.BitmapPoolAdapter;

import com.da.config.activity.AppRecommendActivity;

import java.io.File;

/**
 * Runnable posted to the UI thread; kind picks the job (4: the recommended app's download is
 * done, first = app.billing.BitmapPoolAdapter, second = the downloaded File).
 */
public final class m0_2 implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;
    public final boolean flag;

    public m0_2(Object first, int kind, Object second, boolean flag) {
        this.first = first;
        this.kind = kind;
        this.second = second;
        this.flag = flag;
    }

    /** Kind 4, the only one posted: the recommend screen shows the downloaded resource, if there is one. */
    @Override
    public void run() {
        AppRecommendActivity activity = (AppRecommendActivity) ((BitmapPoolAdapter) first).strategy;
        File file = (File) second;
        if (file != null && file.exists()) {
            activity.findViewById(android.R.id.content).setBackground(Drawable.createFromPath(file.getPath()));
        }
    }
}

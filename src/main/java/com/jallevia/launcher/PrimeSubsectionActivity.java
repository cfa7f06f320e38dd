package com.jallevia.launcher;

import android.app.Activity;
import android.os.Bundle;

import com.model.x.launcher.databinding.ActivityPrimeSubSectionBinding;

/** The prime purchase screen with its offers (remove ads, all, themes, features). */
public class PrimeSubsectionActivity extends Activity {
    /** The offer section the screen was opened for. */
    public static int subsection;

    public ActivityPrimeSubSectionBinding activityPrimeSubSectionBinding;
    private boolean mWaitingForPayUi;

    /** Whether a purchase was started and the pay screen has not shown yet. */
    public static boolean isWaitingForPayUi(PrimeSubsectionActivity activity) {
        return activity.mWaitingForPayUi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPrimeSubSectionBinding = ActivityPrimeSubSectionBinding.inflate(getLayoutInflater());
        setContentView(activityPrimeSubSectionBinding.getRoot());
    }
}

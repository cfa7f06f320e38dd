package com.jallevia.launcher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void homeIntentStartsLauncherWithItsDesktop() throws Exception {
        Activity activity = StartLauncher.startHome();
        assertTrue(activity instanceof Launcher);
        assertTrue(activity.findViewById(R.id.launcher).isShown());
    }
}

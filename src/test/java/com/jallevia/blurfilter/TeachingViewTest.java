package com.jallevia.blurfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.click2.ClickHandler;
import app.task.TaskRunnable;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.StartLauncher;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-use guide over the desktop: its search tip, then a tap that ends it. */
@RunWith(RobolectricTestRunner.class)
public class TeachingViewTest {

    @Test
    public void theGuideShowsTheSearchTipAndATapEndsIt() throws Exception {
        Launcher launcher = (Launcher) StartLauncher.startHome();
        TeachingView guide = new TeachingView(launcher);
        guide.launcher = launcher;
        guide.guideTextView = new TextView(launcher);
        guide.addView(guide.guideTextView);
        guide.tipRunnable = () -> guide.showTip(R.string.desktop_user_guide);
        guide.setOnClickListener(new ClickHandler(guide, 6));
        launcher.getDragLayer().addView(guide);
        Launcher.isShowTeachingView = true;

        new TaskRunnable(guide, 6).run();
        assertTrue(guide.isShown());
        assertEquals(launcher.getString(R.string.user_guide_search), guide.guideTextView.getText().toString());

        guide.performClick();
        assertNull(guide.getParent());
        assertFalse(Launcher.isShowTeachingView);
    }
}

package com.jallevia.notificationtoolbar;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;

/** The "more" screen of the notification toolbar. */
public class NotificationToolbarMoreActivity extends AppCompatActivity {

    public Activity hostActivity = this;
}

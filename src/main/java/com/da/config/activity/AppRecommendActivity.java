package com.da.config.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The cross-promotion screen that recommends one of the maker's apps. */
public class AppRecommendActivity extends AppCompatActivity {

    /** The recommended app. */
    public static final class AppInfo {
        public String packageName;
        public String key;
    }

    public AppInfo adInfo = new AppInfo();
    public AppInfo appInfo = adInfo;
}

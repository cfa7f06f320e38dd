package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.jallevia.launcher.util.AppUtil;

/** The theme and wallpaper store: tabs THEME, WALLPAPER, MINE, LIVE. */
public class KKStoreTabHostActivity extends AppCompatActivity {
    public static final String EXTRA_TAB = "extra_tab";
    public static final String EXTRA_SUB_TAB = "extra_sub_tab";
    public static final String EXTRA_FROM_SETTING = "extra_from_setting";
    public Toolbar toolbar;
    public ViewPager viewPager;

    public static void launch(Context context, String tab, int subTab, boolean fromSetting) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_SUB_TAB, subTab);
        intent.putExtra(EXTRA_FROM_SETTING, fromSetting);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String tab, int subTab, boolean fromSetting) {
        launch(context, tab, subTab, fromSetting);
    }

    public static boolean isPrimeUser(Context context) {
        return AppUtil.isPrimeUser(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("pending");
    }
}

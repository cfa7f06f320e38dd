package com.jallevia.launcher.hide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.click.ActionClickListener3;

import com.jallevia.launcher.AppInfo;
import com.jallevia.launcher.ChoseAppsActivity;
import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.hideapps.App;
import com.jallevia.launcher.locker.UnlockPatternActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import java.util.ArrayList;

/** Shows the hidden apps (iOS style): tapping one starts it, the button chooses which apps are hidden. */
public class HideAppsShowActivity extends Activity {
    private static final int REQUEST_HIDE_APPS = 33;
    private final ArrayList<AppInfo> mHiddenApps = new ArrayList<>();
    private ListView mList;
    /** The list's one adapter: changed, not replaced, the list keeps its place. */
    private ArrayAdapter<CharSequence> mTitles;

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HideAppsShowActivity.class), requestCode);
    }

    /** The pattern that guards the hidden apps was asked for: drawn (RESULT_OK), the caller opens them. */
    public static final int REQUEST_UNLOCK = 1101;

    /** Opens the hidden apps (request 1001), behind their pattern where they are locked with one. */
    public static void startBehindPattern(Activity activity) {
        if (!SettingData.getCommonLockHiddenApp(activity) || TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(activity))) {
            startActivity(activity, 1001);
        } else {
            UnlockPatternActivity.startUnlockActivity(activity, null, null, REQUEST_UNLOCK);
        }
    }

    /** The button: opens the chooser with the hidden apps ticked. */
    public static void handleClick(HideAppsShowActivity activity) {
        ChoseAppsActivity.startActivityForJsonResult(activity, SettingData.getHideAppsJson(activity),
                activity.getString(R.string.select_app_to_hide), REQUEST_HIDE_APPS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_apps_show_activity);
        mList = findViewById(R.id.hide_apps_list);
        mList.setAdapter(mTitles = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1));
        mList.setOnItemClickListener((parent, view, position, id) -> startActivity(mHiddenApps.get(position).intent));
        findViewById(R.id.hide_apps_edit).setOnClickListener(new ActionClickListener3(this, 3));
    }

    /** Shown (again: back from an app started here, which may have uninstalled one): the hidden apps as they are now. */
    @Override
    protected void onResume() {
        super.onResume();
        showHiddenApps();
    }

    private void showHiddenApps() {
        ArrayList<App> hidden = SettingData.getHideApps(this);
        mHiddenApps.clear();
        ArrayList<CharSequence> titles = new ArrayList<>();
        for (AppInfo app : LauncherAppState.getInstance(this).getModel().getAllApps()) {
            if (hidden.stream().anyMatch(h -> h.equal(app))) {
                mHiddenApps.add(app);
                titles.add(app.title);
            }
        }
        mTitles.clear();
        mTitles.addAll(titles);
    }

    /** The chooser's result is the new list of hidden apps. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HIDE_APPS && resultCode == RESULT_OK && data != null) {
            SettingData.setHideAppsJson(this, data.getStringExtra(ChoseAppsActivity.EXTRA_APPS), false);
            showHiddenApps();
        }
    }
}

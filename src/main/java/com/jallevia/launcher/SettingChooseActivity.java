package com.jallevia.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.model.x.launcher.R;

/**
 * Lets the user choose which settings screen to open (started for result 616): the launcher's
 * settings or the system's. The chosen screen opens and the answer is RESULT_OK; backing out
 * answers RESULT_CANCELED, so the launcher takes its blur away either way.
 */
public class SettingChooseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_chooser_activity);
        ListView list = findViewById(R.id.app_chooser_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[] {getString(R.string.setting_choose_launcher), getString(R.string.setting_choose_system)}));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                LauncherSetting.startLauncherSetting(this);
            } else {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
            setResult(RESULT_OK);
            finish();
        });
    }
}

package com.liblauncher.wallpaperwall;

import android.app.Activity;
import android.os.Bundle;

import app.ui.action.MultiActionClickListener;
import com.model.x.launcher.R;

/** Guide shown before the wallpaper wall preview: its start button opens the preview. */
public class WallpaperWallGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_wall_guide);
        findViewById(R.id.wall_guide_start).setOnClickListener(new MultiActionClickListener(this, 15));
    }
}

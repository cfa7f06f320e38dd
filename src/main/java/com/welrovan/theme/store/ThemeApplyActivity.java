package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.model.x.launcher.R;

import java.io.File;

import app.tasks.SwitchTaskRunnable;
import model.ThemeInfo;
import storage.StorageConstants;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Applies a theme of the Mine grid: started with the extras theme_data (model.ThemeInfo),
 * position and theme_icon_bg_color (Integer, may be absent).
 */
public class ThemeApplyActivity extends AppCompatActivity {
    /** The theme has been applied. */
    public boolean applied;
    public ThemeInfo theme;

    /**
     * Shows the theme (its wallpaper.jpg, else its preview, on its icon colour) and the button
     * that makes it the theme in use, and for a downloaded theme not in use the one that deletes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_preview_activity);
        theme = (ThemeInfo) getIntent().getSerializableExtra("theme_data");
        theme.position = getIntent().getIntExtra("position", theme.position);
        ImageView image = findViewById(R.id.theme_preview_image);
        Integer color = (Integer) getIntent().getSerializableExtra("theme_icon_bg_color");
        if (color != null) {
            image.setBackgroundColor(color);
        }
        File wallpaper = new File(StorageConstants.themePath + theme.name + "/wallpaper.jpg");
        Glide.with(this).load(wallpaper.isFile() ? wallpaper : theme.previewUrl).into(image);
        findViewById(R.id.theme_preview_like).setVisibility(View.GONE);
        findViewById(R.id.theme_preview_like_num).setVisibility(View.INVISIBLE);
        findViewById(R.id.theme_preview_apply).setOnClickListener(v -> {
            if (applied) {
                // A second tap queued before the screen closed: the theme is applied once.
                return;
            }
            new SwitchTaskRunnable(this, 15).run();
            theme.applied = true;
            MineThemeView.applyTheme(this, theme);
            Toast.makeText(this, R.string.store_theme_applied, Toast.LENGTH_SHORT).show();
            finish();
        });
        // A downloaded theme not in use can be deleted: the Mine lists' receivers remove it
        // (ActionReceiver 8, AppBroadcastReceiver 4).
        View uninstall = findViewById(R.id.theme_preview_uninstall);
        uninstall.setVisibility(theme.builtIn || theme.applied ? View.GONE : View.VISIBLE);
        uninstall.setOnClickListener(v -> {
            if (isFinishing()) {
                // A second tap queued before the screen closed: the list's next theme is not deleted.
                return;
            }
            sendBroadcast(new Intent("uninstall_theme").setPackage(getPackageName())
                    .putExtra("uninstall_position", theme.position).putExtra("uninstall_pkg", theme.packageName)
                    .putExtra("uninstall_name", theme.name));
            finish();
        });
    }
}

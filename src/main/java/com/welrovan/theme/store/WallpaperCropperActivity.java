package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import app.click2.ClickHandler;
import com.bumptech.glide.Glide;
import com.model.x.launcher.R;
import androidx.appcompat.app.AppCompatActivity;

/** The wallpaper crop screen of the theme store. */
public class WallpaperCropperActivity extends AppCompatActivity {

    public boolean applyDirectly;

    /**
     * Shows the picture of the intent's data as it will fill the screen; the set button
     * (ClickHandler 15) asks where it goes and sets it (SetWallpaperTask).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_cropper_activity);
        Glide.with(this).load(getIntent().getData()).into((ImageView) findViewById(R.id.wallpaper_cropper_image));
        findViewById(R.id.wallpaper_cropper_set).setOnClickListener(new ClickHandler(this, 15));
    }

    /** Opens the crop screen on a picked picture. */
    public static void start(Context context, Uri picture) {
        context.startActivity(new Intent(context, WallpaperCropperActivity.class).setData(picture));
    }
}

package com.videoclip;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.click.ActionClickListener3;
import com.gallery.imageselector.VideoSelectorActivity;
import com.jallevia.launcher.PermissionHelper;
import com.model.x.launcher.R;

/** The video clip screen (video wallpapers): picks a video and opens it in the clip screen. */
public class MainActivity extends Activity {
    /** Opens the video picker; its pick comes back under requestCode. */
    public void startForResult(int requestCode) {
        startActivityForResult(new Intent(this, VideoSelectorActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoclip_main_activity);
        findViewById(R.id.pick_video).setOnClickListener(new ActionClickListener3(this, 11));
        // The clipped video is written to storage.
        if (PermissionHelper.checkWriteStoragePermission(this) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestMainActivityPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }

    /** The picked video opens in the clip screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, VideoClipActivity.class).setData(data.getData()));
        }
    }
}

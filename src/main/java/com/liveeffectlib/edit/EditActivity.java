package com.liveeffectlib.edit;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;

/** The live effect editor (extra "extra_wallpaper_item"). */
public class EditActivity extends AppCompatActivity {

    public int pickType;
    public String selectedPath;
    public Uri selectedUri;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int primaryColor;
    public int secondaryColor;
    public EffectContainerView effectContainer;

    public void applySelection() {
        throw new UnsupportedOperationException("pending");
    }
}

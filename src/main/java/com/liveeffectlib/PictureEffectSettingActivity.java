package com.liveeffectlib;

import androidx.appcompat.app.AppCompatActivity;

/** The picture effect settings screen. */
public class PictureEffectSettingActivity extends AppCompatActivity {

    public int selectedEffect;
    public int intensity;
    public int effectValue;

    public void applyEffect() {
        throw new UnsupportedOperationException("pending");
    }

    public void refreshPreview() {
        throw new UnsupportedOperationException("pending");
    }

    public void updateViews() {
        throw new UnsupportedOperationException("pending");
    }

    public void updateEffect() {
        throw new UnsupportedOperationException("pending");
    }
}

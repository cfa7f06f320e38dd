package com.liveeffectlib.picmotion;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import motion.PicMotionController;
import androidx.appcompat.app.AppCompatActivity;

/** The picture motion screen. */
public class PicMotionActivity extends AppCompatActivity {

    /** Views of the screen. */
    public static final class Binding {
        public View fadeView;
        public View placeholderView;
        public View hintView;
        public TextureCoordinateView coordinateView;
        public MotionPreviewView previewView;
    }

    public Binding binding;
    public Bitmap sourceBitmap;
    public boolean hasImage;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable updateTask;
    public PicMotionController controller;

    public void updateControls() {
        throw new UnsupportedOperationException("pending");
    }
}

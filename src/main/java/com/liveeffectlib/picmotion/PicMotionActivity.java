/*
 * Runs the picture motion screen: it wires the layout's views, points the coordinate view back at
 * itself, and keeps the speed preference, seek bar and shared play state in step. Each tap on the
 * picture or on delete ends in updateControls. That method enables delete, shows or hides the play
 * bar, copies speedTime into the play state and bar, and refreshes MotionPreviewView from this
 * activity's fields. The picked picture's Uri is saved when the activity is recreated and replayed
 * through a result callback.
 */
package com.liveeffectlib.picmotion;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.window.embedding.c_2;

import app.click.MultiCallbackHolder;
import app.controlcenter.ui.SizeSeekBarListener;

import com.facebook.ads.g;

import com.liveeffectlib.views.PlayView;
import com.model.x.launcher.R;

import helpers.CollectionUtils;

import motion.CoordinateListener;
import motion.PicMotionController;

import playback.PicMotionState;

/** The picture motion screen: pick a photo, tap the points that move, and watch it play. */
public class PicMotionActivity extends AppCompatActivity implements CoordinateListener {

    /** Views of the screen. */
    public static final class Binding {
        public View fadeView;
        public View placeholderView;
        public View hintView;
        public TextureCoordinateView coordinateView;
        public MotionPreviewView previewView;
        public View deleteButton;
    }

    public Binding binding;
    public Bitmap sourceBitmap;
    public boolean hasImage;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable updateTask;
    public PicMotionController controller;
    public ActivityResultLauncher<String> imagePicker;
    /** The picture picked, kept over a rotation. */
    public Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effects_pic_motion);
        binding = new Binding();
        binding.fadeView = findViewById(R.id.pic_motion_fade);
        binding.placeholderView = findViewById(R.id.pic_motion_placeholder);
        binding.hintView = findViewById(R.id.pic_motion_hint);
        binding.coordinateView = findViewById(R.id.pic_motion_coordinates);
        binding.coordinateView.listener = this;
        binding.previewView = findViewById(R.id.pic_motion_preview);
        binding.deleteButton = findViewById(R.id.pic_motion_delete);
        controller = new PicMotionController();
        controller.playView = findViewById(R.id.pic_motion_play);
        controller.speedSeekBar = findViewById(R.id.pic_motion_speed);
        // Cycle length in milliseconds, 10000 by default.
        int speedTime = CollectionUtils.getPrefs(this).getInt("pref_pic_motion_speed_time", 10000);
        controller.renderer.scene.state.speedTime = speedTime;
        // The bar is inverted so that a higher value means a shorter cycle: speedTime 10000 gives
        // progress 10000, and 5000 gives 15000.
        controller.speedSeekBar.setProgress(20000 - speedTime);
        controller.speedSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this, 2));
        binding.deleteButton.setOnClickListener(v -> {
            // Clearing the selection before updateControls is what disables the delete button
            // again.
            binding.coordinateView.points.remove(binding.coordinateView.selectedPoint);
            binding.coordinateView.selectedPoint = null;
            binding.coordinateView.invalidate();
            updateControls();
        });
        imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), new c_2(this, 4));
        binding.placeholderView.setOnClickListener(v -> imagePicker.launch("image/*"));
        // The cover fades out once the screen shows; the play bar follows the playback.
        handler.postDelayed(() -> new MultiCallbackHolder(this, 0).fadeOutPreview(), 300);
        updateTask = new g(this, 4);
        handler.post(updateTask);
        // Made again (a rotation), the screen shows the picture picked before and does not ask again.
        if (savedInstanceState == null) {
            imagePicker.launch("image/*");
        } else if (savedInstanceState.getParcelable("image_uri") != null) {
            // Hands the saved Uri to onActivityResult of a callback built with the same arguments
            // as the picker's, as if the picker had just returned it.
            new c_2(this, 4).onActivityResult(savedInstanceState.getParcelable("image_uri"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null when no picture was picked; onCreate then skips the reload.
        outState.putParcelable("image_uri", imageUri);
    }

    /** Delete acts on the selected point; the preview plays, and the play bar runs, once points are marked. */
    public void updateControls() {
        binding.deleteButton.setEnabled(binding.coordinateView.selectedPoint != null);
        PlayView play = controller.playView;
        // The play bar shows and runs only with a picture and at least one marked point.
        boolean playing = hasImage && !binding.coordinateView.points.isEmpty();
        play.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
        play.mode = playing ? 1 : 0;
        PicMotionState state = controller.renderer.scene.state;
        // The state's duration and the bar's maximum are both reset to the current speedTime on
        // every call.
        state.duration = state.speedTime;
        play.maxProgress = state.speedTime;
        binding.previewView.refresh();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback on this handler, including the delayed
        // fade-out and updateTask, so none runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

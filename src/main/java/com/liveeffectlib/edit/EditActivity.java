/*
 * Builds the live effect editor around one LiveEffectScene, shared by the GL preview and the
 * effect pager, plus a separate blooba renderer. Two receivers, not exported, are registered in
 * onCreate and unregistered in onDestroy. Every picture pick goes through one GetContent launcher,
 * and pickType, kept across recreation, records which use the current pick is for. Each colour row
 * reports through its own ColorSelectListener. applySelection pushes the picked background into
 * the view and the picked colours into the scene's breath lights and the bubble settings.
 */
package com.liveeffectlib.edit;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import androidx.window.embedding.c_2;

import app.core.ActionReceiver;
import app.core.ColorSelectListener;
import app.events.AppBroadcastReceiver;

import blooba.BloobaRenderer;

import colorpicker.ColorChooserDialog;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.views.LiveEffectGLSurfaceView;
import com.model.x.launcher.R;

import java.util.ArrayList;

import light.BreathLightEffect;

import scene.LiveEffectItem2;
import scene.LiveEffectScene;

/** The live effect editor (extra "extra_wallpaper_item"). */
public class EditActivity extends AppCompatActivity {

    /**
     * 0 for the background and 1 for the bubble, as set by pick.
     */
    public int pickType;
    public String selectedPath;
    public Uri selectedUri;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 0 means no colour picked yet; applySelection stops before the effects while both colours are
     * 0.
     */
    public int primaryColor;
    public int secondaryColor;
    public EffectContainerView effectContainer;
    public LiveEffectGLSurfaceView preview;
    public ImageView background;
    public BloobaRenderer bloobaRenderer;
    public ActionReceiver effectReceiver;
    public AppBroadcastReceiver bloobaReceiver;
    public ActivityResultLauncher<String> imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effects_edit);
        background = findViewById(R.id.edit_background);
        preview = findViewById(R.id.edit_preview);
        // The container gets this same scene object, so the effects it changes are the ones the
        // preview draws.
        preview.scene = new LiveEffectScene(this);
        effectContainer = findViewById(R.id.effect_container);
        effectContainer.scene = preview.scene;
        ArrayList<LiveEffectItem> effects = new ArrayList<>();
        effects.add(new BreathLightItem("breath_light"));
        effects.add(new RGBLightItem("rgb_light"));
        NewtonCradleItem cradle = new NewtonCradleItem("newton_cradle");
        // The cradle hangs the pictures picked in this editor.
        cradle.useItemSettings = true;
        // Starts with no pictures.
        cradle.imagePaths = new String[0];
        cradle.scale = 1f;
        effects.add(cradle);
        effectContainer.addPage(effects);

        bloobaRenderer = new BloobaRenderer(this);
        GLSurfaceView bloobaView = findViewById(R.id.edit_blooba);
        // Eight bits for each RGBA channel, with no depth or stencil buffer; GLSurfaceView
        // requires this call before setRenderer.
        bloobaView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        bloobaView.setRenderer(bloobaRenderer);

        effectReceiver = new ActionReceiver(this, 0);
        // Not exported, so only broadcasts from this app reach it.
        ContextCompat.registerReceiver(this, effectReceiver, new IntentFilter("action_change_live_effect_item"), ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter bloobaFilter = new IntentFilter("change_blooba");
        bloobaFilter.addAction("change_border_path");
        // Built with the renderer rather than the activity, and it serves both change_blooba and
        // change_border_path.
        bloobaReceiver = new AppBroadcastReceiver(bloobaRenderer, 10);
        ContextCompat.registerReceiver(this, bloobaReceiver, bloobaFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Registered in onCreate, since the result API requires registration before the activity
        // is started.
        imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), new c_2(this, 1));
        // Made again under the picker (a rotation), the picture that it brings is still for the same use.
        if (savedInstanceState != null) {
            pickType = savedInstanceState.getInt("pick_type");
        }
        findViewById(R.id.edit_pick_background).setOnClickListener(v -> pick(0));
        findViewById(R.id.edit_pick_bubble).setOnClickListener(v -> pick(1));
        // Each row gets its own listener index, 1 or 2, which the swatches and the chooser of that
        // row share.
        addSwatches(findViewById(R.id.edit_primary_colors), 1);
        addSwatches(findViewById(R.id.edit_secondary_colors), 2);
        findViewById(R.id.edit_effect_settings).setOnClickListener(v -> openEffectSettings());
        findViewById(R.id.edit_pic_motion).setOnClickListener(v -> startActivity(new Intent(this, PicMotionActivity.class)));
        findViewById(R.id.edit_picture_effect).setOnClickListener(v -> startActivity(new Intent(this, PictureEffectSettingActivity.class)));
    }

    /** Opens the settings of the effect in use on the page shown: the breath or RGB light's own, else the live effect's. */
    public void openEffectSettings() {
        // currentIndex must be a valid index into appliedItems for the page shown.
        LiveEffectItem item = effectContainer.appliedItems.get(effectContainer.currentIndex);
        // The breath light check runs first; e.g. an RGBLightItem that is not a BreathLightItem
        // opens RGBLightSettingActivity, and any other item opens LiveEffectSettingActivity.
        Class<?> screen = item instanceof BreathLightItem ? BreathLightSettingActivity.class
                : item instanceof RGBLightItem ? RGBLightSettingActivity.class : LiveEffectSettingActivity.class;
        startActivity(new Intent(this, screen));
    }

    /** Type 0 picks the background, type 1 the bubble picture (copied, then sent as change_blooba). */
    public void pick(int type) {
        // Stored before the launch because the result arrives later, in a separate callback.
        pickType = type;
        // Offers images of any MIME subtype.
        imagePicker.launch("image/*");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a result arriving after recreation goes to the same target; onCreate reads
        // it back.
        outState.putInt("pick_type", pickType);
    }

    private void addSwatches(LinearLayout row, int index) {
        // A TypedArray must be recycled after use; that happens once the loop ends.
        TypedArray colors = getResources().obtainTypedArray(R.array.effects_edit_colors);
        ColorSelectListener listener = new ColorSelectListener(this, index);
        for (int i = 0; i < colors.length(); i++) {
            // An entry that is not a colour gives 0, the value applySelection treats as no colour
            // picked.
            int color = colors.getColor(i, 0);
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            // color is captured for each swatch, so every cell reports its own value.
            swatch.setOnClickListener(v -> listener.onColorSelected(color));
            // Zero width with weight 1 splits the row evenly between the swatches and the + cell;
            // e.g. 8 colours give 9 equal cells.
            row.addView(swatch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        colors.recycle();
        // The last cell opens the colour chooser for any other colour.
        TextView other = new TextView(this);
        other.setText("+");
        other.setGravity(Gravity.CENTER);
        other.setOnClickListener(v -> {
            ColorChooserDialog chooser = new ColorChooserDialog();
            // The chooser reports to the same listener as this row's swatches.
            chooser.listener = listener;
            chooser.show(getSupportFragmentManager(), "color_chooser");
        });
        row.addView(other, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /** Shows the picked background and gives the picked colours to the lights and the bubble. */
    public void applySelection() {
        // A file path takes priority over a URI when both are set.
        if (!TextUtils.isEmpty(selectedPath)) {
            background.setImageURI(Uri.fromFile(new java.io.File(selectedPath)));
        } else if (selectedUri != null) {
            background.setImageURI(selectedUri);
        }
        // A background picked before any colour leaves the effects their own colours (0 is none picked).
        if (primaryColor == 0 && secondaryColor == 0) {
            return;
        }
        int[] colors = {primaryColor, secondaryColor};
        // layers can be null; then only the bubble gets the colours.
        if (preview.scene.layers != null) {
            for (LiveEffectItem2 layer : (ArrayList<LiveEffectItem2>) preview.scene.layers) {
                // Only breath light layers take the pair; other layers keep their own colours.
                if (layer.component instanceof BreathLightEffect) {
                    ((BreathLightEffect) layer.component).setColors(colors);
                }
            }
        }
        // The bubble gets the same primary and secondary pair as the lights.
        bloobaRenderer.item.bubbleColor = colors;
    }

    @Override
    protected void onDestroy() {
        // Removes both receivers registered in onCreate before super.onDestroy runs.
        unregisterReceiver(effectReceiver);
        unregisterReceiver(bloobaReceiver);
        super.onDestroy();
    }
}

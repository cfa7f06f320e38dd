/*
 * Shows a bottom sheet that loads the stored colour-icon choice from the default preferences. It
 * offers a radio group for original versus custom colours and one swatch per entry of the colour
 * array. The fields customColor and color hold the pending choice: a swatch tap sets color, and
 * handleCheckedChange flips customColor and starts a 300 ms animation. applyColor snapshots both
 * fields and writes them on a background executor, then invokes two handlers on the UI thread by
 * posting to the root view. The static onTaskResult and onTaskCompleted show a toast on failure
 * and dismiss the sheet.
 */
package com.jallevia.launcher.dialog;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.model.x.launcher.R;

import app.executor.BackgroundExecutor;
import coloricon.ColorCheckListener;
import coloricon.ColorPanelAnimator;
import coloricon.FragmentActionHandler;
import coloricon.ThemeActionHandler;

/**
 * The bottom sheet that edits the colour of icons: the icons keep their own colours, or all take
 * the colour picked from the panel that slides in. "Apply" stores the choice in the default
 * preferences ("pref_color_icon_enabled", "pref_color_icon_color").
 */
public class ColorIconEditBottomDialogFragment extends BottomSheetDialogFragment {
    /**
     * Assigned in onCreateView, so it is null before the view exists.
     */
    public ColorIconEditBinding binding;
    public boolean customColor;
    public int color;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.color_icon_edit, container, false);
        binding = new ColorIconEditBinding(root, root.findViewById(R.id.color_icon_container),
                root.findViewById(R.id.color_icon_picker));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        customColor = prefs.getBoolean("pref_color_icon_enabled", false);
        // The default colour is the first entry of the colour array, so that array must not be
        // empty.
        color = prefs.getInt("pref_color_icon_color", getResources().getIntArray(R.array.color_icon_colors)[0]);
        LinearLayout picker = (LinearLayout) binding.colorPickerView;
        for (int swatchColor : getResources().getIntArray(R.array.color_icon_colors)) {
            View swatch = new View(requireContext());
            swatch.setBackgroundColor(swatchColor);
            // A tap only changes the pending colour. Nothing is stored until Apply.
            swatch.setOnClickListener(v -> color = swatchColor);
            int size = getResources().getDimensionPixelSize(R.dimen.color_icon_swatch);
            picker.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        // The panel starts fully shown or hidden to match the stored state, with no animation.
        binding.colorPickerView.setAlpha(customColor ? 1 : 0);
        RadioGroup options = root.findViewById(R.id.color_icon_options);
        // The stored option is checked before the listener is attached, so this initial check does
        // not fire it.
        options.check(customColor ? R.id.color_icon_custom : R.id.color_icon_original);
        options.setOnCheckedChangeListener(new ColorCheckListener(this));
        root.findViewById(R.id.color_icon_apply).setOnClickListener(v -> applyColor());
        return root;
    }

    /** Stores the choice off the UI thread, then reports the result on it. */
    private void applyColor() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Copied into locals so the task writes the values as they were at the tap, even if the
        // user changes them before it runs.
        boolean custom = customColor;
        int chosen = color;
        View root = binding.root;
        BackgroundExecutor.execute(() -> {
            Throwable error = null;
            try {
                // commit is synchronous, so the result is known before the UI thread is told. Only
                // a RuntimeException is caught and passed on.
                prefs.edit().putBoolean("pref_color_icon_enabled", custom).putInt("pref_color_icon_color", chosen).commit();
            } catch (RuntimeException e) {
                error = e;
            }
            // An effectively final copy that the lambda below can capture.
            Throwable result = error;
            // post runs both handlers on the UI thread, in this order.
            root.post(() -> {
                new FragmentActionHandler(this, 0).invoke(result);
                new ThemeActionHandler(this, 0).invoke(null);
            });
        });
    }

    /** Applies the option of the checked radio button: the colour panel slides in or out. */
    public static void handleCheckedChange(ColorIconEditBottomDialogFragment dialog, int checkedId) {
        boolean custom = checkedId == R.id.color_icon_custom;
        // Rechecking the current option does nothing, so the animation does not restart.
        if (custom == dialog.customColor) {
            return;
        }
        dialog.customColor = custom;
        // The animation always runs from 0 to 1. custom, passed to the listener, sets its
        // direction.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        animator.addUpdateListener(new ColorPanelAnimator(dialog, custom));
        animator.start();
    }

    /** The colour-icon task finished; error is null on success. */
    public static void onTaskResult(ColorIconEditBottomDialogFragment dialog, Throwable error) {
        // A null error means success, and no message is shown.
        if (error != null) {
            error.printStackTrace();
            Toast.makeText(dialog.requireContext(), R.string.color_icon_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /** The colour-icon task completed. */
    public static void onTaskCompleted(ColorIconEditBottomDialogFragment dialog) {
        // AllowingStateLoss lets the dismiss go through even when the result arrives after the
        // fragment's state was saved.
        dialog.dismissAllowingStateLoss();
    }
}

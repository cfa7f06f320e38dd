/*
 * Floating control-center button: it inflates its layout, routes touches from the inner button
 * layout to a touch listener, and loads the background drawable that the colour listener tints. On
 * each layout pass, if pref_enable_hide_in_fullscreen is on (default true), it compares its screen
 * y with lastScreenY. It then switches between a hidden, untouchable window and a visible,
 * touchable one, writing the new flags through the WindowManager.
 */
package app.controlcenter.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.model.x.launcher.R;

public final class ControlCenterButton extends LinearLayout {
    public final LinearLayout buttonLayout;
    public final ImageView backgroundView;
    public boolean hiddenInFullscreen = false;
    public float alpha = 0;
    /**
     * Compared with the on-screen y in onLayout; it starts at 0 and nothing in this class changes
     * it.
     */
    public int lastScreenY = 0;
    public final Context context;
    public final boolean enabled = true;
    public final Drawable backgroundDrawable;

    public ControlCenterButton(Context context) {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.control_center_button, this);

        buttonLayout = findViewById(R.id.control_center_button);
        backgroundView = findViewById(R.id.control_center_button_background);
        // Touches are handled on the inner button layout, not on this outer view.
        buttonLayout.setOnTouchListener(new ControlCenterTouchListener(this, context));
        // Loaded once and shared: ColorPreferenceListener applies its colour filter to this same
        // instance before setting it on backgroundView.
        backgroundDrawable = getResources().getDrawable(R.drawable.control_center_button_background);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("pref_enable_hide_in_fullscreen", true)) {
            int[] location = new int[2];
            // Screen coordinates; location[1] is the view's top edge on the display.
            getLocationOnScreen(location);
            WindowManager winMgr = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int y = location[1];
            // At lastScreenY the button is hidden and lets touches through; anywhere else it is shown again
            if (y == this.lastScreenY) {
                this.buttonLayout.setVisibility(GONE);
                // Window flags are rewritten only when the view sits in a window added through the
                // WindowManager; other parents keep their params.
                if (getLayoutParams() instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.getLayoutParams();
                    // Assignment replaces all flags rather than adding one, so the flags set in
                    // the visible branch are dropped while hidden.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                    winMgr.updateViewLayout(this, layoutParams);
                }
            } else {
                this.buttonLayout.setVisibility(VISIBLE);
                if (getLayoutParams() instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.getLayoutParams();
                    // Non-focusable and non-touch-modal, so touches outside the button and key
                    // input still go to the windows beneath; NO_LIMITS lets the window extend past
                    // the screen edges.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                    winMgr.updateViewLayout(this, layoutParams);
                }
            }

        }
    }
}

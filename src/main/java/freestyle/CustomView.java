/*
 * Builds the free-style widget from saved settings. It inflates its layout, reads the selected
 * style and the style's apps from FreeStyleSettings, reorders the apps by the saved custom pattern
 * when there is one, and adds one tappable label per app. The constructor fills the view at once.
 * The create broadcast is heard only while the view is attached, because registration in
 * onAttachedToWindow is paired with unregistration in onDetachedFromWindow.
 */
package freestyle;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import app.click2.ActionClickListener2;
import app.events.AppBroadcastReceiver;
import com.google.gson.Gson;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.model.x.launcher.R;
import java.util.ArrayList;

/**
 * The free-style widget view: the apps of its style (styleId) laid out in the chosen style, each
 * tap launching its app; the style button opens the style choice. The broadcast
 * ACTION_FREE_STYLE_WIDGET_CREATE reloads it.
 */
public class CustomView extends FrameLayout {

    public int styleId;
    /**
     * widgetId starts at 0, and the constructor passes that 0 to onWidgetCreated.
     */
    public int widgetId;
    /**
     * One instance per view, so the same receiver that was registered is the one unregistered.
     */
    private final AppBroadcastReceiver createReceiver = new AppBroadcastReceiver(this, 2);

    /** Shows the apps of the style in the style's arrangement. */
    public void onWidgetCreated(int widgetId) {
        this.widgetId = widgetId;
        LinearLayout apps = findViewById(R.id.free_style_apps);
        // Clearing first makes repeated calls replace the labels instead of appending to them.
        apps.removeAllViews();
        int style = FreeStyleSettings.getSelectedStyle(getContext(), styleId);
        // Style 1 lays the apps out in a row, and any other style lays them out in a column.
        apps.setOrientation(style == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        ((TextView) findViewById(R.id.free_style_style)).setText(getResources().getStringArray(R.array.free_style_names)[style]);
        ArrayList<FreeStyleAppInfo> styleApps = FreeStyleSettings.loadApps(getContext(), styleId);
        String pattern = FreeStyleSettings.prefs(getContext()).getString(styleId + "free_style_custom_pattern", null);
        if (pattern != null) {
            // The custom style shows the apps in the order that the user arranged.
            ArrayList<FreeStyleAppInfo> ordered = new ArrayList<>();
            // Pattern entries are parsed as doubles and cast to app indexes, and entries at or
            // past the list size are skipped. Apps the pattern does not name are left out. For
            // example, pattern [2, 0] with three apps shows the third app and then the first.
            for (double index : new Gson().fromJson(pattern, double[].class)) {
                if (index < styleApps.size()) {
                    ordered.add(styleApps.get((int) index));
                }
            }
            styleApps = ordered;
        }
        for (FreeStyleAppInfo app : styleApps) {
            TextView label = new TextView(getContext());
            label.setText(app.title);
            label.setOnClickListener(v -> {
                try {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
                    getContext().startActivity(new Intent(Intent.ACTION_MAIN).setComponent(app.component)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (RuntimeException ignored) {
                    // an app that is gone does nothing
                }
            });
            apps.addView(label);
        }
    }

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.free_style_widget, this);
        findViewById(R.id.free_style_style).setOnClickListener(new ActionClickListener2(this, 8));
        // This runs before any caller can set styleId or widgetId, so it builds the view for style
        // id 0.
        onWidgetCreated(widgetId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(getContext(), createReceiver, new IntentFilter("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(createReceiver);
    }
}

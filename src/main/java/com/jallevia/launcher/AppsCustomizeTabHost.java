/*
 * Hosts the app drawer around its paged pane. onFinishInflate looks up the child views and wires
 * the colour-sort, voice and menu buttons, so it must run before show, close or
 * onWindowFocusChanged use mAppsCustomizePane. The menu button lists the drawer menu entries in a
 * dialog and passes the tapped position to onDropDownItemClick. That method changes the sort,
 * layout or background style in SettingData, enters edit mode, or opens the drawer settings. show
 * paints the style's colour, lays the apps out and animates in, regaining focus paints and lays
 * out again, and close answers the back key.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.jallevia.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.widget.SimpleDropDownAdapter$DropDownItem;
import com.jallevia.launcher.widget.SimpleSpinner$OnDropDownListener;
import com.model.x.launcher.R;

import java.util.Arrays;

/** The app drawer: its tabs, its pages of apps, the colour-sort button and the nav-bar inset. */
public class AppsCustomizeTabHost extends FrameLayout implements SimpleSpinner$OnDropDownListener {
    /**
     * Set only in onFinishInflate, and dereferenced without a null check by show, close,
     * onWindowFocusChanged and the sort actions.
     */
    public AppsCustomizePagedView mAppsCustomizePane;
    /** The colour-sort button (may be absent). */
    public ImageView mColorSortView;
    /** The view under the drawer that covers the navigation bar (FrameLayout params; may be absent). */
    public View mNavBar;
    public View mTabsContainer;
    /** The spacer that keeps the nav-bar inset below the apps (may be absent). */
    public InsetView mInsetView;
    private boolean mColorSortMode;

    public AppsCustomizeTabHost(Context context) {
        super(context);
    }

    /**
     * The children do not exist yet when a constructor runs, so they are looked up in
     * onFinishInflate instead.
     */
    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAppsCustomizePane = findViewById(R.id.apps_customize_pane_content);
        mTabsContainer = findViewById(R.id.apps_customize_tabs_container);
        mColorSortView = findViewById(R.id.apps_customize_color_sort);
        mNavBar = findViewById(R.id.apps_customize_nav_bar);
        mInsetView = findViewById(R.id.apps_customize_inset);
        // Sort value 5 is the one the pane's comparator treats as colour sort, so the button
        // starts selected only when that sort is saved.
        mColorSortView.setImageResource(SettingData.getAppsSort(getContext()) == 5
                ? R.drawable.ic_color_sort_select : R.drawable.ic_color_sort_unselect);
        // The pane is laid out again right after the handler, so whatever sort the handler leaves
        // saved shows at once.
        mColorSortView.setOnClickListener(v -> {
            new Folder$1(this, 1).onComplete();
            mAppsCustomizePane.refreshAppsViewAfterChangeSort();
        });
        findViewById(R.id.apps_customize_voice).setOnClickListener(v -> new Folder$12(this).onComplete());
        // The entries are read once and captured, so a tapped position indexes both this array and
        // the ids onDropDownItemClick switches on.
        String[] menu = getResources().getStringArray(R.array.drawer_menu_entries);
        // The cast needs the host to live in a Launcher, and the dialog is kept in its
        // mShownDialog.
        findViewById(R.id.apps_customize_menu).setOnClickListener(v -> ((Launcher) getContext()).mShownDialog = new AlertDialog.Builder(getContext())
                .setItems(menu, (dialog, which) -> onDropDownItemClick(new SimpleDropDownAdapter$DropDownItem(which, menu[which])))
                .show());
    }

    public static Context getHostContext(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    public static Context getLauncherContext(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    /**
     * Returns null when the layout has no inset view.
     */
    public static InsetView getInsetView(AppsCustomizeTabHost host) {
        return host.mInsetView;
    }

    /** Turns the drawer's colour sort on or off. */
    public static void setColorSortMode(AppsCustomizeTabHost host, boolean on) {
        host.mColorSortMode = on;
    }

    /** Shows the drawer over the desktop, in the background colour of its style. */
    public void show(boolean resetListToTop) {
        // The colour is set before the drawer becomes visible, so its first frame already has the
        // style's colour.
        applyBackground();
        if (resetListToTop) {
            // refreshAppsView ends by moving to mCurrentPage, so zeroing it first makes the drawer
            // open on its first page.
            mAppsCustomizePane.mCurrentPage = 0;
        }
        // Laying out on every show picks up hidden apps, sort and grid settings changed while the
        // drawer was closed.
        mAppsCustomizePane.refreshAppsView();
        setVisibility(VISIBLE);
        // The open animation of the drawer settings: from smaller, or from below the screen.
        String animation = SettingData.getDrawerTransitionAnimation(getContext());
        // "Zoom" starts at 80% size and "Slide up" starts one screen height below, for example
        // 1920 px on a 1920 px tall display.
        if ("Zoom".equals(animation)) {
            setScaleX(0.8f);
            setScaleY(0.8f);
        } else if ("Slide up".equals(animation)) {
            setTranslationY(getResources().getDisplayMetrics().heightPixels);
        }
        // All three properties animate back to rest whichever one was offset, so any other
        // animation value produces no visible motion.
        animate().scaleX(1f).scaleY(1f).translationY(0f);
    }

    /** Back from another screen (the custom sort, the drawer settings): the drawer lays its apps out again, on its background. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus, as when one of this host's dialogs opens, does nothing; a hidden drawer is
        // not laid out.
        if (hasWindowFocus && getVisibility() == VISIBLE) {
            applyBackground();
            mAppsCustomizePane.refreshAppsView();
        }
    }

    /** Back: leaves edit mode, else hides the drawer. Returns whether the drawer took the key. */
    public boolean close() {
        // Returning false lets the caller handle back itself when the drawer is not showing.
        if (getVisibility() != VISIBLE) {
            return false;
        }
        // The first back press leaves edit mode and only a second one hides the drawer.
        if (mAppsCustomizePane.mIsEditMode) {
            mAppsCustomizePane.setEditMode(false);
        } else {
            setVisibility(GONE);
        }
        return true;
    }

    void applyBackground() {
        setBackgroundColor(backgroundColor(getContext()));
    }

    /** The colours of the background styles, as the drawer settings preview them; "Custom" is the picked one. */
    static int backgroundColor(Context context) {
        // Any unlisted style, "Dark" included, falls to the default: black with alpha 0x60, about
        // 38% opaque.
        return switch (SettingData.getDrawerBgColorStyle(context)) {
            case "Light" -> 0xFFF2F2F2;
            case "Transparent" -> 0x00FFFFFF;
            case "Blur wallpaper" -> 0xFF000000;
            case "Custom" -> SettingData.getDrawerBgColor(context);
            default -> 0x60000000;
        };
    }

    /** The drawer's menu: 0 sort, 1 layout, 2 background, 3 edit, 4 drawer settings. */
    @Override
    public void onDropDownItemClick(SimpleDropDownAdapter$DropDownItem item) {
        Context context = getContext();
        // The id is the entry's position in the menu array.
        switch (item.id) {
            case 0 -> {
                String[] values = getResources().getStringArray(R.array.drawer_sort_values);
                // indexOf gives -1 when the saved sort is not listed, and the dialog then shows no
                // item checked.
                int checked = Arrays.asList(values).indexOf(String.valueOf(SettingData.getAppsSort(context)));
                ((Launcher) context).mShownDialog = new AlertDialog.Builder(context).setTitle(item.title)
                        .setSingleChoiceItems(R.array.drawer_sort_entries, checked, (dialog, which) -> {
                            new Folder$5$1(this, 1).onPreferenceChange(null, values[which]);
                            // Value 3 is the custom order, so its reorder screen opens; returning
                            // regains focus and lays the drawer out again.
                            if ("3".equals(values[which])) {
                                context.startActivity(new Intent(context, DraggableGridViewPagerTestActivity.class));
                            }
                            // The colour-sort button follows the choice, selected only for value
                            // 5.
                            mColorSortView.setImageResource("5".equals(values[which])
                                    ? R.drawable.ic_color_sort_select : R.drawable.ic_color_sort_unselect);
                            mAppsCustomizePane.refreshAppsViewAfterChangeSort();
                            dialog.dismiss();
                        }).show();
            }
            case 1 -> {
                // A saved orientation missing from the entries gives index -1, so nothing is
                // checked.
                String[] styles = getResources().getStringArray(R.array.drawer_slide_orientation_entries);
                ((Launcher) context).mShownDialog = new AlertDialog.Builder(context).setTitle(item.title)
                        .setSingleChoiceItems(styles, Arrays.asList(styles).indexOf(SettingData.getDrawerOrientation(context)),
                                (dialog, which) -> {
                                    new Folder$3$1(this, 2).onPreferenceChange(null, styles[which]);
                                    dialog.dismiss();
                                }).show();
            }
            case 2 -> {
                String[] styles = getResources().getStringArray(R.array.drawer_bg_color_style_entries);
                // Captured before the dialog opens, so both the restart check and the picker's
                // listener compare against the style at menu time.
                String before = SettingData.getDrawerBgColorStyle(context);
                ((Launcher) context).mShownDialog = new AlertDialog.Builder(context).setTitle(item.title)
                        .setSingleChoiceItems(styles, Arrays.asList(styles).indexOf(before), (dialog, which) -> {
                            // Saved before the branches, so applyBackground below already paints
                            // the new style.
                            SettingData.setDrawerBgColorStyle(context, styles[which]);
                            // Light and Dark also make the labels black or white, as the drawer settings do (DrawerPrefActivity$10).
                            if ("Light".equals(styles[which]) || "Dark".equals(styles[which])) {
                                // Light gets opaque black labels (0xFF000000) and Dark opaque
                                // white ones.
                                SettingData.setDrawerIconLabelColor(context, "Light".equals(styles[which]) ? 0xFF000000 : 0xFFFFFFFF);
                            }
                            if ("Custom".equals(styles[which])) {
                                // The picker opens on the current custom colour with an alpha
                                // slider; the listener also receives the style from before the
                                // change.
                                ColorPickerPreference picker = new ColorPickerPreference(context);
                                picker.setKey("pref_drawer_bg_color");
                                picker.alphaSliderEnabled = true;
                                picker.setPickerColor(SettingData.getDrawerBgColor(context));
                                picker.setOnPreferenceChangeListener(new Folder$3$1(new AppsCustomizeTabHost$10(this, before), 1));
                                picker.showPickerDialog();
                            } else if (!styles[which].equals(before)) {
                                // Another style starts the Launcher again (Folder$7 case 2).
                                post(new Folder$7(new AppsCustomizeTabHost$10(this, before), 2));
                            }
                            // For Custom this paints the already stored custom colour until the
                            // picker reports a new one.
                            applyBackground();
                            dialog.dismiss();
                        }).show();
            }
            case 3 -> mAppsCustomizePane.setEditMode(true);
            // Position 4 and any other id open the drawer settings.
            default -> context.startActivity(new Intent(context, DrawerPrefActivity.class));
        }
    }
}

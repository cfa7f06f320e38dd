package com.jallevia.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;

/**
 * The dock at the bottom of the desktop: one row of cells, as many as the dock settings ask (the
 * desktop's columns until chosen), whose icons show their labels unless the settings turn them off,
 * and on which a swipe up opens the app that the settings chose for it.
 */
public class Hotseat extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener,
        ViewGroup.OnHierarchyChangeListener, TransformationMethod {
    public Launcher mLauncher;
    public final CellLayout mContent;
    /** Where the finger went down on the dock (a swipe up from there opens the gesture's app). */
    private float mDownY;

    public Hotseat(Context context) {
        this(context, null);
    }

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
        mContent = new CellLayout(context);
        mContent.setGridSize(SettingData.getDockColumns(context), 1);
        mContent.mShortcutsAndWidgets.setOnHierarchyChangeListener(this);
        addView(mContent);
        onSharedPreferenceChanged(null, "pref_dock_width_margin");
        // The preferences hold their listeners weakly: the dock hears the settings while it lives.
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);
    }

    /** A swipe up on the dock opens the app that the dock's gesture setting chose, if any. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0) {
            mDownY += ev.getY(1) - ev.getY(0); // the first finger lifts: the one staying goes on from where it is
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && mDownY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && Workspace.runGesture(getContext(), "pref_guesture_dock_swipe_up")) {
            mDownY = Float.NEGATIVE_INFINITY; // one start a swipe
            return true;
        }
        return false;
    }

    /** A swipe that starts between the dock's icons. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return onInterceptTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /** The dock follows its settings at once: its columns (its items keep their cells while they fit), its labels and side margin. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        ViewGroup items = mContent.mShortcutsAndWidgets;
        // Until chosen, the dock's columns are the desktop's: they follow its grid too.
        if ("pref_dock_columns".equals(key) || "pref_desktop_grid_column".equals(key)) {
            mContent.setGridSize(SettingData.getDockColumns(getContext()), 1);
            for (int i = 0; i < items.getChildCount(); i++) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) items.getChildAt(i).getLayoutParams();
                for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < mContent.mCountX; x++) {
                    mContent.mOccupied[x][0] = true;
                }
            }
            // One past the last column goes to a free cell of the dock, else of the desktop's page shown, else of a new page.
            CellLayout page = (CellLayout) mLauncher.mWorkspace.getChildAt(mLauncher.mWorkspace.mCurrentPage);
            int[] cell = new int[2];
            for (int i = items.getChildCount() - 1; i >= 0; i--) {
                View child = items.getChildAt(i);
                if (((CellLayout.LayoutParams) child.getLayoutParams()).cellX < mContent.mCountX) {
                    continue;
                }
                CellLayout to = mContent.findCellForSpan(1, 1, cell) ? mContent
                        : page != null && page.findCellForSpan(1, 1, cell) ? page : null;
                if (to == null) {
                    // Both full: a new last page takes it (and the next), as an app installed when every page is full.
                    to = page = mLauncher.mWorkspace.insertNewWorkspaceScreen(LauncherAppState.getLauncherProvider().generateNewScreenId());
                    LauncherModel.updateWorkspaceScreenOrder(getContext(), mLauncher.mWorkspace.mScreenOrder);
                    cell[0] = cell[1] = 0;
                }
                items.removeView(child);
                to.addViewToCellLayout(child, cell[0], cell[1], 1, 1);
                ((ItemInfo) child.getTag()).requiresDbUpdate = true;
                mLauncher.mWorkspace.updateItemLocationsInDatabase(to);
            }
        } else if ("pref_dock_width_margin".equals(key)) {
            int margin = DynamicGrid.pxFromDp(SettingData.getDockWidthMargin(getContext()), getResources().getDisplayMetrics());
            setPadding(margin, 0, margin, 0);
        } else if ("pref_dock_show_app_label".equals(key)) {
            for (int i = 0; i < items.getChildCount(); i++) {
                onChildViewAdded(items, items.getChildAt(i));
            }
        }
    }

    /** An icon or folder put in the dock shows its label as the settings want. */
    @Override
    public void onChildViewAdded(View parent, View child) {
        showLabel(child, SettingData.getShowDockAppLabel(getContext()));
    }

    /** One that leaves the dock (dragged to a page) shows its label again. */
    @Override
    public void onChildViewRemoved(View parent, View child) {
        showLabel(child, true);
    }

    private void showLabel(View item, boolean show) {
        TextView label = item instanceof FolderIcon ? ((FolderIcon) item).mFolderName
                : item instanceof TextView ? (TextView) item : null;
        if (label != null) {
            label.setTransformationMethod(show ? null : this);
        }
    }

    /** The text that a dock icon shows with its label off: none. */
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return "";
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        // The label stays hidden whatever the focus.
    }
}

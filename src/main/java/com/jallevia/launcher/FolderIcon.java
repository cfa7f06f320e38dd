package com.jallevia.launcher;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevia.launcher.folder.FolderSuperLayout;

import java.io.File;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/** A folder on the desktop or dock: a preview of its items over a background, and its name. */
public class FolderIcon extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    /** The extra of an intent to the Launcher that asks it to locate an app kept in a folder. */
    public static final String EXTRA_LOCATE_APP = "locate_app";
    public FolderInfo mInfo;
    public Folder mFolder;
    /** The view that draws the preview background (the folder's square or circle). */
    public View mPreviewBackground;
    public BubbleTextView mFolderName;
    /** Draws the preview of the items in the chosen style. */
    public FolderPreviewStyleProvider mPreviewProvider;
    /** The background drawn at the folder's cell while an item is held over it (DragController). */
    public final FolderIcon$PreviewBackground mDragOverBackground = new FolderIcon$PreviewBackground(this);

    public FolderIcon(Context context) {
        super(context);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The icon of a folder, with its folder (closed) holding the folder's items. */
    public static FolderIcon fromInfo(Launcher launcher, FolderInfo info) {
        FolderIcon icon = new FolderIcon(launcher);
        icon.mInfo = info;
        icon.setTag(info);
        int size = Utilities.sIconTextureWidth;
        int top = size / 8;
        FolderIcon$FolderRingAnimator.sPreviewSize = size;
        FolderIcon$FolderRingAnimator.sPreviewPadding = size / 12;
        ImageView background = new ImageView(launcher);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.topMargin = top;
        icon.addView(background, lp);
        icon.mPreviewBackground = background;
        icon.applyPreviewStyle();
        BubbleTextView name = new BubbleTextView(launcher);
        name.setText(info.title);
        if (info.container != ItemInfo.NO_ID) {
            // Its name reads like the apps' labels beside it (a drawer folder's, like the drawer's: AppsCustomizePagedView).
            name.applyLabelStyle();
        }
        // The preview stands in the name's top padding.
        name.setPadding(0, top, 0, 0);
        icon.addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        icon.mFolderName = name;
        icon.onSharedPreferenceChanged(null, null);
        icon.mFolder = Folder.fromXml(launcher);
        icon.mFolder.mFolderIcon = icon;
        icon.mFolder.bind(info);
        if (info.spanX > 1) {
            icon.showExpanded();
        }
        return icon;
    }

    /**
     * The preview takes the style that the folder settings chose; style 6 shows the picture picked
     * there behind a 2×2 preview.
     */
    void applyPreviewStyle() {
        int style = SettingData.getFolderPreviewStyle(getContext());
        mPreviewProvider = FolderPreviewStyleProvider.create(this, style);
        Bitmap picture = style != 6 ? null
                : BitmapFactory.decodeFile(new File(getContext().getFilesDir(), "folder_preview_background").getPath());
        if (picture != null) {
            ((ImageView) mPreviewBackground).setImageBitmap(picture);
        } else {
            ((ImageView) mPreviewBackground).setImageResource(mPreviewProvider.getPreviewBackground());
        }
        invalidate();
    }

    /** The preview background takes the folder colour and the preview style the user picked. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("pref_folder_preview_style".equals(key) || "pref_folder_preview_background".equals(key)) {
            applyPreviewStyle();
        }
        ((ImageView) mPreviewBackground).setColorFilter(SettingData.getFolderPreviewBackgroundColor(getContext()), PorterDuff.Mode.MULTIPLY);
        // The preview is as large as the apps' icons beside it: on the desktop and the dock, or in the drawer (their icon size).
        boolean land = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        mPreviewBackground.getLayoutParams().width = mPreviewBackground.getLayoutParams().height = (int) (Utilities.sIconTextureWidth
                * (mInfo.container != ItemInfo.NO_ID ? SettingData.getDesktopIconScale(getContext())
                : land ? SettingData.getDrawerIconScaleLand(getContext()) : SettingData.getDrawerIconScalePort(getContext())));
        mPreviewBackground.requestLayout();
        // The name's text stands under the preview, as the apps' labels under their icons.
        ((LayoutParams) mFolderName.getLayoutParams()).topMargin = mPreviewBackground.getLayoutParams().height;
        // The background of an item held over the folder is drawn again in the new colour.
        post(new Folder$7(mDragOverBackground, 4));
        if ("pref_folder_background_color".equals(key) || "pref_folder_icon_label_color".equals(key)) {
            // A colour picked on the open folder shows on it at once, as on this preview.
            mFolder.applyColors();
        }
        // The super folder options apply at once to the expanded folders shown as super folders.
        if (key != null && key.startsWith("super_folder") && mInfo.spanX > 1) {
            showExpanded();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mInfo.spanX == 1) {
            mPreviewProvider.drawPreviewItems(canvas);
        }
    }

    /** How much the folder icon is scaled against an app icon on this desktop. */
    public float getFolderIconScale(Context context, FolderInfo info) {
        return (float) mPreviewBackground.getLayoutParams().width / Utilities.getIconSize(context, 1);
    }

    /**
     * Expands the folder in place on the desktop (0: small, two by two cells; 1: large, three by
     * three), when the cells right of and below it are free; the size is stored as its span.
     */
    public void expandFolder(int size) {
        int span = size == 0 ? 2 : 3;
        CellLayout page = (CellLayout) getParent().getParent();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) getLayoutParams();
        for (int x = lp.cellX; x < lp.cellX + span; x++) {
            for (int y = lp.cellY; y < lp.cellY + span; y++) {
                boolean own = x < lp.cellX + lp.cellHSpan && y < lp.cellY + lp.cellVSpan;
                if (x >= page.mCountX || y >= page.mCountY || (page.mOccupied[x][y] && !own)) {
                    Toast.makeText(getContext(), R.string.out_of_space, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // A large folder made small gives up the cells past its new size.
        page.markCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, false);
        for (int x = lp.cellX; x < lp.cellX + span; x++) {
            for (int y = lp.cellY; y < lp.cellY + span; y++) {
                page.mOccupied[x][y] = true;
            }
        }
        lp.cellHSpan = lp.cellVSpan = mInfo.spanX = mInfo.spanY = span;
        LauncherModel.updateItemInDatabase(getContext(), mInfo);
        showExpanded();
    }

    /** Shows the items in the folder's cells instead of its preview and name. */
    void showExpanded() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof FolderExpandLayout || getChildAt(i) instanceof FolderSuperLayout) {
                removeViewAt(i);
            }
        }
        mPreviewBackground.setVisibility(GONE);
        mFolderName.setVisibility(GONE);
        addView(FolderSuperLayout.isSuperFolder(getContext(), mInfo.id) ? FolderSuperLayout.fromIcon(this) : FolderExpandLayout.expand(this, mInfo.spanX));
    }

    /**
     * An app dropped onto an item of a desktop page or the dock: onto a folder it joins the
     * folder; onto an app, the two make a new folder in that app's cell, whose preview shows the
     * app moving into its place; onto a folder, the dragged image flies into its place in the
     * preview. Returns whether the drop was taken.
     */
    public static boolean acceptDrop(Launcher launcher, CellLayout layout, View target, ShortcutInfo dropped,
            DropTarget$DragObject d) {
        if (target instanceof FolderIcon) {
            FolderIcon icon = (FolderIcon) target;
            leaveDesktop(dropped);
            int index = icon.mInfo.contents.size();
            icon.mInfo.add(launcher, dropped);
            Folder.arrangeItems(icon.mFolder);
            Folder.updateItemsLayout(icon.mFolder);
            if (icon.mInfo.spanX > 1) {
                // Expanded, it shows the app in its cells: it draws no preview to fly into (nor sizes one).
                return true;
            }
            DragLayer layer = launcher.getDragLayer();
            DragView view = d.dragView;
            int[] iconAt = new int[2];
            int[] layerAt = new int[2];
            icon.getLocationInWindow(iconAt);
            layer.getLocationInWindow(layerAt);
            Rect from = new Rect((int) view.getTranslationX(), (int) view.getTranslationY(),
                    (int) view.getTranslationX() + view.getMeasuredWidth(), (int) view.getTranslationY() + view.getMeasuredHeight());
            Rect to = new Rect(iconAt[0] - layerAt[0], iconAt[1] - layerAt[1], iconAt[0] - layerAt[0], iconAt[1] - layerAt[1]);
            d.deferDragViewCleanupPostAnimation = true;
            icon.mPreviewProvider.animateDragView(layer, view, from, to, 1f, index, () -> layer.removeView(view));
            return true;
        }
        if (!(target.getTag() instanceof ShortcutInfo)) {
            return false;
        }
        ShortcutInfo existing = (ShortcutInfo) target.getTag();
        FolderInfo folder = new FolderInfo();
        folder.title = launcher.getString(R.string.folder_new_name);
        int[] cell = {existing.cellX, existing.cellY};
        LauncherModel.addItemToDatabase(launcher, folder, existing.container, existing.screenId, cell[0], cell[1]);
        layout.mShortcutsAndWidgets.removeView(target);
        leaveDesktop(existing);
        leaveDesktop(dropped);
        folder.add(launcher, existing);
        folder.add(launcher, dropped);
        FolderIcon icon = fromInfo(launcher, folder);
        layout.post(new LauncherTaskRunnable(icon, layout, launcher.mWorkspace, folder, cell, 0));
        // Its listener only makes sure the new (closed) folder is opaque at full size afterwards.
        icon.mPreviewProvider.animateFirstItem(((TextView) target).getCompoundDrawables()[1], 350, new Folder$6(icon.mFolder, 0));
        return true;
    }

    /**
     * Locates an app kept in a folder of the desktop or the dock: the desktop turns to the folder's
     * page and the folder opens; once it has grown, it turns to the app's page and the app pulses
     * (Launcher123). Returns whether such a folder holds the app.
     */
    public static boolean locateApp(Launcher launcher, ComponentName app) {
        Workspace workspace = launcher.mWorkspace;
        // The desktop's pages, then the dock.
        for (int page = 0; page <= workspace.getChildCount(); page++) {
            CellLayout layout = page < workspace.getChildCount() ? (CellLayout) workspace.getChildAt(page) : launcher.getHotseat().mContent;
            for (View view : layout.getAllChildInReadingOrder()) {
                if (!(view instanceof FolderIcon)) {
                    continue;
                }
                FolderIcon icon = (FolderIcon) view;
                for (int rank = 0; rank < icon.mInfo.contents.size(); rank++) {
                    if (app.equals(icon.mInfo.contents.get(rank).componentName)) {
                        workspace.moveToScreen(page < workspace.getChildCount() ? page : workspace.mCurrentPage);
                        launcher.openFolder(icon);
                        Folder folder = icon.mFolder;
                        ValueAnimator grow = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
                        grow.addListener(new Launcher123(launcher, icon, folder.getItemsInReadingOrder().get(rank),
                                rank / (Folder.COUNT_X * Folder.COUNT_Y), folder.mFolderPagedView));
                        grow.start();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static void leaveDesktop(ItemInfo item) {
        synchronized (LauncherModel.sBgLock) {
            LauncherModel.sBgDataModel.workspaceItems.remove(item);
        }
    }

    /** Puts a folder icon onto a desktop page at the folder's cell. */
    public static void placeInWorkspace(FolderIcon icon, CellLayout layout, Workspace workspace, FolderInfo info, int[] cell) {
        info.cellX = cell[0];
        info.cellY = cell[1];
        layout.addViewToCellLayout(icon, cell[0], cell[1], info.spanX, info.spanY);
        icon.setOnClickListener(workspace.mLauncher);
        icon.setOnLongClickListener(workspace.mLauncher);
    }
}

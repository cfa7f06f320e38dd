package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The drop target at the top of the desktop, shown while an item is dragged. An app's icon
 * dropped on it opens the app's uninstall screen; a folder or another item is removed.
 */
public class DeleteDropTarget extends TextView {
    private boolean mWaitingForUninstall;
    private ComponentName mUninstallComponent;
    private DragSource mUninstallSource;

    public DeleteDropTarget(Context context) {
        super(context);
    }

    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void onDrop(DropTarget$DragObject d) {
        Launcher launcher = (Launcher) getContext();
        ItemInfo item = d.dragInfo;
        Intent intent = item.getIntent();
        if (item instanceof ShortcutInfo && intent != null && intent.getComponent() != null) {
            mWaitingForUninstall = true;
            mUninstallComponent = intent.getComponent();
            mUninstallSource = d.dragSource;
            launcher.mWorkspace.mUninstallingView = d.originalView;
            launcher.startActivity(new Intent(Intent.ACTION_DELETE,
                    Uri.fromParts("package", mUninstallComponent.getPackageName(), null)));
            return;
        }
        launcher.mWorkspace.removeWorkspaceItem(d.originalView);
        if (item.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET) {
            launcher.getAppWidgetHost().deleteAppWidgetId(((LauncherAppWidgetInfo) item).appWidgetId);
        } else if (item.itemType == LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET) {
            CustomWidgets.removeSettings(launcher, (int) item.id);
        }
        if (item instanceof FolderInfo) {
            LauncherModel.deleteFolderContentsFromDatabase(launcher, (FolderInfo) item);
        } else {
            LauncherModel.deleteItemFromDatabase(launcher, item);
        }
    }

    /** The Launcher is shown again: if it was the uninstall screen that closed, its drag source learns how it ended. */
    void onLauncherResume() {
        if (mWaitingForUninstall) {
            post(new LauncherModelTask1Inner(this, mUninstallComponent, mUninstallSource, 1));
        }
    }

    /** Ends the uninstall state of the drop target after the uninstall screen returned. */
    public static void resetUninstallState(DeleteDropTarget target) {
        target.mWaitingForUninstall = false;
    }
}

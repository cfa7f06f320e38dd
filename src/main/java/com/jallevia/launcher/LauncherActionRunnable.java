/*
 * Runs one of three deferred launcher tasks chosen by an action code, and target and argument are
 * cast to different types in each case. Action 0 removes duplicate shortcuts for one component: it
 * keeps only the last one in the comparator's order and deletes the rest from the desktop, their
 * folders and the database. Action 1 starts the paid-upgrade flow from a preferences screen, after
 * first checking that the Play Store can be launched. Any other code detaches a folder view from
 * its drag layer.
 */
package com.jallevia.launcher;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;
import utils.CollectionUtils;
import com.welrovan.theme.store.RippleView;
import com.model.x.launcher.R;
import com.jallevia.launcher.util.AppUtil;
import com.jallevia.launcher.util.ComponentKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class LauncherActionRunnable implements Runnable {
    public final Object argument;
    public final int action;
    public final Object target;

    public LauncherActionRunnable(final int action, final Object target, final Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Stays 1 only while the Play Store app can be launched
        int i = 1;
        final Object argument = this.argument;
        final Object target = this.target;
        switch (action) {
            case 0:
                Launcher launcher = (Launcher) target;
                // The map is keyed by shortcut and ordered by Launcher121(0). Each shortcut maps
                // to its containing folder, or to null when it sits directly on the workspace.
                TreeMap treeMap = new TreeMap(new Launcher121(0));
                // Iterates a new ArrayList copy of the workspace items, so the later removals do
                // not touch the list being walked.
                Iterator it = new ArrayList(LauncherModel.sBgDataModel.workspaceItems).iterator();
                while (it.hasNext()) {
                    ItemInfo each = (ItemInfo) it.next();
                    // argument must be a ComponentKey. A shortcut matches when its own component
                    // key equals it.
                    if ((each instanceof ShortcutInfo) && ((ComponentKey) argument).equals(each.toComponentKey())) {
                        treeMap.put((ShortcutInfo) each, null);
                    }
                    if (each instanceof FolderInfo) {
                        FolderInfo folderInfo = (FolderInfo) each;
                        // Folder contents are cast to ShortcutInfo, so any other item type inside
                        // a folder throws ClassCastException.
                        if (folderInfo.contents.size() != 0) {
                            Iterator contentIterator = folderInfo.contents.iterator();
                            while (contentIterator.hasNext()) {
                                ShortcutInfo shortcutInfo = (ShortcutInfo) contentIterator.next();
                                if (((ComponentKey) argument).equals(shortcutInfo.toComponentKey())) {
                                    treeMap.put(shortcutInfo, folderInfo);
                                }
                            }
                        }
                    }
                }
                // Nothing is removed unless there are two or more matches. For example, three
                // copies of one app give three keys: the last key is dropped from the map and
                // stays on screen, and the other two are deleted.
                if (util.CollectionUtils.isNotEmpty(treeMap) && treeMap.size() > 1) {
                    treeMap.remove(treeMap.lastKey());
                    for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
                        ShortcutInfo scInfo = (ShortcutInfo) entry.getKey();
                        FolderInfo paInfo = (FolderInfo) entry.getValue();
                        // A shortcut inside a folder is removed from the folder model. One on the
                        // workspace is found through its view tag instead.
                        if (paInfo != null) {
                            paInfo.remove(scInfo, false);
                            if (paInfo.contents.isEmpty()) {
                                // Emptied so, the folder leaves the desktop and the database, as one emptied by an uninstall does.
                                LauncherModel.deleteFolderContentsFromDatabase(launcher, paInfo);
                                // Open meanwhile, it closes with it (as on an uninstall).
                                if (paInfo.folder != null) {
                                    Folder.finishClose(paInfo.folder);
                                }
                            }
                        } else {
                            View view = launcher.mWorkspace.getViewForTag(scInfo);
                            // A workspace shortcut with no view is skipped entirely, including its
                            // database delete, because continue jumps past it.
                            if (view == null) {
                                continue;
                            }
                            launcher.mWorkspace.removeWorkspaceItem(view);
                        }
                        // Runs for folder shortcuts and for workspace shortcuts whose view was
                        // removed.
                        LauncherModel.deleteItemFromDatabase(launcher, scInfo);
                    }
                    return;
                }
                return;
            case 1:
                Folder$1 callback = (Folder$1) target;
                // target wraps the preference activity in its target field. argument must be a
                // RippleView in this case.
                PrimeFeaturesPrefActivity activity = (PrimeFeaturesPrefActivity) callback.target;
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    // Any exception while probing the package manager is treated the same as a
                    // missing Play Store.
                    if (packageManager == null || packageManager.getLaunchIntentForPackage("com.android.vending") == null) {
                        i = 0;
                    }
                } catch (Exception e) {
                    i = 0;
                }
                if (i == 0) {
                    CollectionUtils.createNoPlayStoreDialog(activity).show();
                    Analytics.onEvent(activity, "click_pay_no_gp");
                    return;
                } else if (activity.mBillingManager != null) {
                    // Prime users get a short toast and no purchase flow.
                    if (AppUtil.isPrimeUser(activity)) {
                        Toast.makeText(activity, R.string.prime_user, 0).show();
                        return;
                    }
                    PrimeFeaturesPrefActivity.onStartPurchase(activity);
                    RippleView rippleView = (RippleView) argument;
                    // Posts a DragViewRunnable with code 10 to run on the ripple view ten seconds
                    // later. It then asks the billing manager to run the one-time purchase once it
                    // is ready.
                    rippleView.postDelayed(new DragViewRunnable(callback, 10), 10000);
                    activity.mBillingManager.runWhenReady("x_launcher_pro_onetime_buy");
                    return;
                } else {
                    return;
                }
            default:
                // target must be a Folder, and argument the DragLayer that holds it.
                Folder folder = (Folder) target;
                DragLayer dragLayer = (DragLayer) argument;
                dragLayer.removeView(folder);
                return;
        }
    }
}

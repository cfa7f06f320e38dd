/*
 * Binds a Folder to two callbacks. onAlarm completes a drag exit, and onDropDownItemClick handles
 * the folder menu by item id. Id 0 asks to add apps after the prime and desktop lock checks. Id 1
 * sorts the folder and records that it is sorted. Id 2 opens the background color picker, whose
 * result goes to Folder$5$1. Other ids do nothing.
 */
package com.jallevia.launcher;

import android.app.Activity;

import app.click2.PrimeUserManager;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.UIUtil;
import com.jallevia.launcher.widget.SimpleDropDownAdapter$DropDownItem;
import com.jallevia.launcher.widget.SimpleSpinner$OnDropDownListener;

import java.util.Set;

final class Folder$5 implements OnAlarmListener, SimpleSpinner$OnDropDownListener {
    final Folder folder;

    public Folder$5(Folder folder) {
        this.folder = folder;
    }

    @Override // com.jallevia.launcher.OnAlarmListener
    public void onAlarm() {
        this.folder.completeDragExit();
    }

    @Override // com.jallevia.launcher.widget.SimpleSpinner$OnDropDownListener
    public void onDropDownItemClick(SimpleDropDownAdapter$DropDownItem simpleDropDownAdapter$DropDownItem) {
        int i = simpleDropDownAdapter$DropDownItem.id;
        Folder folder = this.folder;
        if (i != 0) {
            if (i != 1) {
                if (i == 2 && !PrimeUserManager.isFolderColorLocked((Activity) folder.mLauncher)) {
                    ColorPickerPreference colorPickerPreference = new ColorPickerPreference(folder.getContext());
                    colorPickerPreference.setKey("pref_folder_background_color");
                    colorPickerPreference.alphaSliderEnabled = true;
                    colorPickerPreference.hexValueEnabled = true;
                    colorPickerPreference.presetsEnabled = true;
                    // Unlike the Folder$3 picker, this one starts from the saved color with its
                    // saved alpha.
                    colorPickerPreference.setPickerColor(SettingData.getFolderBackgroundColor(folder.getContext()));
                    colorPickerPreference.showPickerDialog();
                    colorPickerPreference.setOnPreferenceChangeListener(new Folder$5$1(this, 0));
                    return;
                }
                return;
            }
            Set<String> folderSortSet = SettingData.getFolderSortSet(folder.getContext());
            // The folder id is kept as a string in the sorted-folder set. An id already present
            // causes no write.
            String str = "" + folder.mInfo.id;
            if (!folderSortSet.contains(str)) {
                folderSortSet.add(str);
                SettingData.setFolderSortSet(folder.getContext(), folderSortSet);
            }
            // Contents are sorted before arrangeItems runs. When mContent exists, it is first
            // marked dirty and reverted, and mItemsInvalidated is set.
            Folder.sortItems(folder, folder.mInfo.contents);
            CellLayout cellLayout = folder.mContent;
            if (cellLayout != null) {
                cellLayout.setItemPlacementDirty(true);
                folder.mContent.revertState();
                folder.mItemsInvalidated = true;
            }
            Folder.arrangeItems(folder);
            // App-library folders also pass their items in reading order to the update listener,
            // when one is set.
            if (folder.isOSAppLibraryFolder) {
                Folder$updateAppLibraryFolderListener folder$updateAppLibraryFolderListener = folder.updateAppLibraryFolderListener;
                if (folder$updateAppLibraryFolderListener != null) {
                    ((OSAppLibraryOuterFolder) folder$updateAppLibraryFolderListener).updateAppLibraryFolder(folder.getItemsInReadingOrder());
                }
            }
            Folder.updateItemsLayout(folder);
        } else if (!PrimeUserManager.isAddAppsLocked((Activity) folder.mLauncher)) {
            // Same lock check as the add-apps click in Folder$2: when it applies, the lock dialog
            // replaces the add request.
            if (SettingData.getDesktopLockDesktop(folder.getContext()) && UIUtil.isUnlockOver5Minute()) {
                UIUtil.showDesktopLockDialog(folder.getContext(), ((Launcher) folder.mLauncher).isAlreadyOpenLockDialog);
                folder.getContext();
                return;
            }
            folder.getContext();
            ((Launcher) folder.mLauncher).requestAddAppsToFolder(folder.mInfo);
        }
    }
}

/*
 * One click listener class serves several views. The constructor stores a target object and an
 * action number, and onClick casts the target to the type that action expects and runs that
 * action's handling. Action 0 asks to add apps to a folder. Action 1 hands back the apps chosen in
 * ChoseAppsActivity. Action 2 opens the app chooser for a dock gesture, 3 starts voice input from
 * the hotseat, 4 returns used-app selections, 5 removes an attached view and 6 starts a purchase.
 * Any other number dismisses a MaterialDialog. The action and target must match, or the cast
 * throws ClassCastException when the view is clicked.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.Toast;

import app.click2.PrimeUserManager;
import com.model.x.launcher.R;
import com.jallevia.launcher.dialog.MaterialDialog;
import com.jallevia.launcher.gesture.AppChooserActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AppUtil;
import com.jallevia.launcher.util.UIUtil;

import java.util.ArrayList;
import java.util.Iterator;

final class Folder$2 implements View.OnClickListener {
    /**
     * Selects the branch of onClick. Values 0 to 6 have their own case, and every other value
     * falls to the default, which dismisses a dialog.
     */
    public final int action;
    /**
     * The object the chosen branch acts on. Its runtime type must be the one that branch casts to,
     * such as Folder for action 0 or MaterialDialog for the default.
     */
    final Object target;

    public Folder$2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                Folder folder = (Folder) obj;
                // While adding apps is locked for this user, the click offers prime instead (isAddAppsLocked).
                if (!PrimeUserManager.isAddAppsLocked((Activity) folder.mLauncher)) {
                    // When the desktop lock setting is on and UIUtil.isUnlockOver5Minute() reports
                    // true, the lock dialog is shown instead and no add request is made.
                    if (SettingData.getDesktopLockDesktop(folder.getContext()) && UIUtil.isUnlockOver5Minute()) {
                        UIUtil.showDesktopLockDialog(folder.getContext(), ((Launcher) folder.mLauncher).isAlreadyOpenLockDialog);
                        folder.getContext();
                        CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
                        return;
                    }
                    folder.getContext();
                    CheckBoxPreference checkBoxPreference2 = LauncherSetting.mMissedCallCount;
                    ActivityContext activityContext = folder.mLauncher;
                    // Only a Launcher host can take the add request. For any other ActivityContext
                    // the click ends without effect.
                    if (activityContext instanceof Launcher) {
                        ((Launcher) activityContext).requestAddAppsToFolder(folder.mInfo);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity) obj;
                // The mode picks how the selection is handed back. Modes 68 and 71 call
                // returnAppsStr, and 69 and 33 call returnAppsJsonString. Modes 72 and 34 to 36
                // put mSelectApps in the result Intent under intent_key_apps. Any other mode sets
                // no result here but still reaches finish.
                int mode = ChoseAppsActivity.getMode(choseAppsActivity);
                if (mode != 68) {
                    if (mode != 69) {
                        if (mode != 71) {
                            if (mode == 72) {
                                ArrayList<ComponentName> arrayList = choseAppsActivity.mSelectApps;
                                // Mode 72 needs at least one selected app. With none, the click is
                                // ignored and the activity stays open, with no toast, unlike modes
                                // 34 to 36.
                                if (arrayList == null || arrayList.size() < 1) {
                                    return;
                                }
                                if (choseAppsActivity.mSelectApps == null) {
                                    choseAppsActivity.setResult(Activity.RESULT_CANCELED);
                                } else {
                                    Intent intent = new Intent();
                                    intent.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.mSelectApps);
                                    choseAppsActivity.setResult(Activity.RESULT_OK, intent);
                                }
                            } else {
                                switch (mode) {
                                    case 33:
                                        choseAppsActivity.returnAppsJsonString();
                                        break;
                                    case 34:
                                    case 35:
                                    case 36:
                                        ArrayList<ComponentName> arrayList2 = choseAppsActivity.mSelectApps;
                                        // Modes 34–36 need at least two apps. With fewer, a short
                                        // toast is shown and the activity stays open.
                                        if (arrayList2 != null && arrayList2.size() >= 2) {
                                            if (choseAppsActivity.mSelectApps == null) {
                                                choseAppsActivity.setResult(Activity.RESULT_CANCELED);
                                            } else {
                                                Intent intent2 = new Intent();
                                                intent2.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.mSelectApps);
                                                choseAppsActivity.setResult(Activity.RESULT_OK, intent2);
                                            }
                                        } else {
                                            Toast.makeText(choseAppsActivity, R.string.new_drawer_folder_limit, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        break;
                                }
                            }
                        } else {
                            choseAppsActivity.returnAppsStr();
                        }
                    } else {
                        choseAppsActivity.returnAppsJsonString();
                    }
                } else {
                    choseAppsActivity.returnAppsStr();
                }
                // Reached by every mode path except the early returns for too few apps, so the
                // activity closes once its result, if any, is set.
                choseAppsActivity.finish();
                return;
            case 2:
                // Opens the app chooser from the activity held by the DockGesturesInfo, passing
                // null and 4 as given.
                AppChooserActivity.showAppChooserAcivity(DockGesturesInfo.getActivity((DockGesturesInfo) obj), null, 4);
                return;
            case 3:
                ActivityContext activityContext2 = ((Hotseat) obj).mLauncher;
                if (activityContext2 instanceof Launcher) {
                    ((Launcher) activityContext2).startVoice();
                    return;
                }
                return;
            case 4:
                IOSSelectUsedAppsActivity iOSSelectUsedAppsActivity = (IOSSelectUsedAppsActivity) obj;
                // The toast appears when getAppInfos is empty, or when it holds at least
                // mMinSelected apps yet fewer than mMinSelected are selected. For example, with
                // mMinSelected 3, ten apps and two selected, the toast shows and nothing is
                // returned. With only two apps listed, any selection passes.
                if (IOSSelectUsedAppsActivity.getAppInfos(iOSSelectUsedAppsActivity).size() == 0 || (IOSSelectUsedAppsActivity.getAppInfos(iOSSelectUsedAppsActivity).size() >= IOSSelectUsedAppsActivity.mMinSelected && iOSSelectUsedAppsActivity.selectedInfos.size() < IOSSelectUsedAppsActivity.mMinSelected)) {
                    Toast.makeText(iOSSelectUsedAppsActivity.getApplicationContext(), iOSSelectUsedAppsActivity.getResources().getString(R.string.guide_select_more, Integer.valueOf(IOSSelectUsedAppsActivity.mMinSelected)), 0).show();
                    return;
                }
                Intent intent3 = new Intent();
                intent3.putParcelableArrayListExtra("selected_apps", iOSSelectUsedAppsActivity.select);
                // The result is set before the removed-apps decision, so it is in place on both
                // finish paths below.
                iOSSelectUsedAppsActivity.setResult(Activity.RESULT_OK, intent3);
                // The removed-apps save runs only when skipSaveRemovedApps is false and
                // Utilities.IS_OS14_LAUNCHER is true. Otherwise the activity finishes at once.
                if (IOSSelectUsedAppsActivity.skipSaveRemovedApps(iOSSelectUsedAppsActivity) || !Utilities.IS_OS14_LAUNCHER) {
                    iOSSelectUsedAppsActivity.finish();
                    return;
                }
                // Builds one string of each unselected app's short component name followed by a
                // semicolon, for example "{p/A};{q/B};" for two apps. A trailing separator is
                // kept, and an empty list gives an empty string.
                StringBuffer stringBuffer = new StringBuffer();
                Iterator<AppInfo> it = iOSSelectUsedAppsActivity.unselectedInfos.iterator();
                while (it.hasNext()) {
                    stringBuffer.append(it.next().componentName.toShortString());
                    stringBuffer.append(";");
                }
                SettingData.setOS14RemoveAppsComponentName(iOSSelectUsedAppsActivity.getApplicationContext(), stringBuffer.toString());
                iOSSelectUsedAppsActivity.finish();
                return;
            case 5:
                Launcher$3 launcher$3 = (Launcher$3) obj;
                // The attached view is removed only while it still sits in a
                // ShortcutAndWidgetContainer. A view already detached or moved elsewhere is left
                // alone.
                if (Launcher.getAttachedView(launcher$3.launcher).getParent() != null && Launcher.getAttachedView(launcher$3.launcher).getParent() instanceof ShortcutAndWidgetContainer) {
                    launcher$3.layoutParent.removeView(Launcher.getAttachedView(launcher$3.launcher));
                    return;
                }
                return;
            case 6:
                PrimeActivityShow primeActivityShow = (PrimeActivityShow) obj;
                // With no billing manager the click does nothing. A user who is already prime gets
                // a toast instead of a second purchase, and any other user starts the one-time
                // purchase through runWhenReady.
                if (primeActivityShow.mBillingManager != null) {
                    if (AppUtil.isPrimeUser(primeActivityShow)) {
                        Toast.makeText(primeActivityShow, R.string.prime_user, 0).show();
                        return;
                    } else {
                        primeActivityShow.mBillingManager.runWhenReady("x_launcher_pro_onetime_buy");
                        return;
                    }
                } else {
                    return;
                }
            default:
                ((MaterialDialog) obj).dismiss();
                return;
        }
    }
}

/*
 * Bundles several listener roles on one Object target, cast differently by each method, so a
 * caller must build it with the type that the used callback expects. event() resets or changes an
 * app icon for an EditItemInfo$6. filterItem() matches items by package name, and onAlarm() shifts
 * folder items one cell at a time toward the drop position. onComplete() starts voice search and
 * the RippleView completion finishes the first-run welcome.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.example.search.view.RippleView;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.jallevia.launcher.guide.QuickSettingActivity;
import com.jallevia.launcher.setting.data.SettingData;
import tasks.OnReadyListener;
import executor.TaskExecutor;
import events.AppEvent;
import events.EventHandler;
import callback.OnCompleteListener;

final class Folder$12 implements OnCompleteListener, EventHandler, OnAlarmListener, OnReadyListener, LauncherModel$ItemInfoFilter {
	final Object target;

	public Folder$12(Object target) {
		this.target = target;
	}

	@Override
	public void event(Object object) {
		AppEvent event = ((AppEvent) object);
		// Events for the launcher's own package reset the icon. Any other package opens the icon
		// picker with request code 16, and only when the host is a Launcher.
		if (event.packageName.equals("com.model.x.launcher")) {
			EditItemInfo.resetIcon(((EditItemInfo$6) target).editItemInfo);
		} else {
			Intent intent = new Intent(EditItemInfo.getLauncher(((EditItemInfo$6) target).editItemInfo), ChangeIconSelectActivity.class);
			intent.putExtra("package_name", event.packageName);
			intent.putExtra("app_name", event.appName);
			if (EditItemInfo.getLauncher(((EditItemInfo$6) target).editItemInfo) instanceof Launcher) {
				EditItemInfo.getLauncher(((EditItemInfo$6) target).editItemInfo).startActivityForResult(intent, 16);
			}
		}
	
	}

	@Override
	public boolean filterItem(FolderInfo folderInfo, ItemInfo itemInfo,
			ComponentName componentNames) {
		// The target here must be a package-name String; the match is exact, and the folder and
		// item arguments are ignored.
		return componentNames.getPackageName().equals((String) target);
	}

	@Override
	public void onAlarm() {
		int[] vacant;
		int[] target;
		Folder cur = (Folder) this.target;
		FolderPagedView folderPages = cur.mFolderPagedView;
		// Without a paged view, items move cell by cell in one CellLayout; with one, the reorder
		// works on linear ranks.
		if (folderPages == null) {
			vacant = Folder.getEmptyCellPosition(cur);
			target = Folder.getTargetCellPosition(cur);
			float overlap = 30;
			int x, y, delay;
			// Items shift backwards when the target comes after the vacant cell in row-major
			// order. For example, with 4 columns, vacant (3,0) and target (1,1): yStart is 1, the
			// child at (0,1) moves to (3,0), then the child at (1,1) moves to (0,1).
			if (target[1] > vacant[1]
					|| (target[1] == vacant[1] && target[0] > vacant[0])) {
				int yStart = (vacant[0] >= cur.mContent.mCountX - 1) ? vacant[1] + 1
						: vacant[1];
				int xStart;

				// Loop through the rows until we reach the target row (i.e. the
				// row where we dropped the item).
				delay = 0;
				// Each success advances the int delay by a shrinking overlap: 0, 30, 57, then 81,
				// because 57 + 24.3 is truncated.
				for (y = yStart; y <= target[1]; y++) {
					// The row holding the vacant cell starts right after it.
					xStart = (y == vacant[1]) ? vacant[0] + 1 : 0;
					if (y == target[1]) {
						x = target[0];
					} else {
						// If we are still on a previous row, we animate the
						// entire row.
						x = cur.mContent.mCountX - 1;
					}
					for (int i = xStart; i <= x; i++) {
						View v = ((CellLayout) cur.mContent).mShortcutsAndWidgets
								.getChildAt(i, y);

						// Each child moves into the vacant cell over 230 ms, and its old cell
						// becomes the new vacancy. A failed move, such as an empty cell, leaves
						// the vacancy and the delay unchanged.
						boolean success = cur.mContent
								.animateChildToPosition(v, vacant[0],
										vacant[1],
										230,
										delay, true, true);
						if (success) {
							vacant[0] = i;
							vacant[1] = y;
							// Stagger the next animation by a shrinking amount
							delay += overlap;
							overlap *= 0.9;
						}
					}
				}
			} else {
				// Moving the other way, rows are walked upward, starting one row higher when the
				// vacant cell is in column 0.
				int yStart = (vacant[0] == 0) ? vacant[1] - 1 : vacant[1];
				int xStart;
				delay = 0;
				for (y = yStart; y >= target[1]; y--) {
					// The row holding the vacant cell starts right before it.
					xStart = ((y == vacant[1]) ? vacant[0] : cur.mContent
							.mCountX) - 1;
					if (y == target[1]) {
						x = target[0];
					} else {
						// If we are still on a previous row, we animate the
						// entire row.
						x = 0;
					}
					for (int i = xStart; i >= x; i--) {

						View v = ((CellLayout) cur.mContent).mShortcutsAndWidgets
								.getChildAt(i, y);

						boolean success = cur.mContent
								.animateChildToPosition(v, vacant[0],
										vacant[1],
										230,
										delay, true, true);
						if (success) {
							vacant[0] = i;
							vacant[1] = y;
							// Stagger the next animation by a shrinking amount
							delay += overlap;
							overlap *= 0.9;
						}
					}
				}
			}
		} else {
			((FolderPagedView) folderPages).realTimeReorder(cur.mEmptyCellRank,
					cur.mTargetRank);

			cur.mEmptyCellRank = cur.mTargetRank;

		}
	}

	@Override
	public void onComplete() {

		AppsCustomizeTabHost appCust = ((AppsCustomizeTabHost) target);
		if (AppsCustomizeTabHost.getHostContext(appCust) instanceof Launcher)
			((Launcher) AppsCustomizeTabHost.getHostContext(appCust)).startVoice();
	
	}

	@Override
	public void onComplete(RippleView rv) {
		// Queues TaskRunnable branch 1 on the executor before the UI steps below, so it may run at
		// the same time as them.
		TaskExecutor
				.execute(new TaskRunnable(this, 1));
		LauncherLoadingTermsView tip = (LauncherLoadingTermsView)this.target;
		// The iOS variant binds its common apps only when none of the three other flags is set. If
		// any of those is set, QuickSettingActivity opens instead; otherwise neither happens.
		if (!Utilities.IS_XDROID_LAUNCHER && !Utilities.IS_LOVER_LAUNCHER  && !Utilities.IS_OS14_LAUNCHER) {
			if (Utilities.IS_IOS_LAUNCHER){
				((Launcher) LauncherLoadingTermsView.getHostActivity(tip)).bindIOSCommonApps();
			}
		}else {
			Activity launcherActivity = LauncherLoadingTermsView.getHostActivity(tip);
			launcherActivity.startActivity(new Intent(launcherActivity,QuickSettingActivity.class));
		}
		// A Handler built with no arguments posts to the current thread's looper, so DragView$5
		// branch 6 runs after the current message. The first-run flag is then cleared and Folder$7
		// branch 10 is queued.
		new Handler().postDelayed(new DragView$5(this, 6), 0);
		SettingData.setIsFirstRunWelcome(tip.getContext(), false);
		TaskExecutor.execute(new Folder$7(this, 10));
	
	}


}

/*
 * Runs one of several callbacks for whichever object it was built with, casting the stored target
 * to the type each path expects. For onComplete(), branch 0 toggles a folder's drop-down list and
 * any other branch flips the drawer's sort setting, then updates its icon, orientation, mode and
 * nav-bar inset. ready() refreshes a LauncherSetting, the search RippleView completion opens the
 * calendar, and the theme-store ripple completion posts a LauncherActionRunnable after 100 ms;
 * these ignore the branch.
 */
package com.jallevia.launcher;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.example.search.view.RippleView;
import com.model.x.launcher.R;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.sub.CustomSwitchPreference$OnBindViewListener;
import com.jallevia.launcher.util.Themes;
import tasks.OnReadyListener;
import ripple.OnRippleCompleteListener;
import callback.OnCompleteListener;

final class Folder$1 implements OnCompleteListener, OnReadyListener, CustomSwitchPreference$OnBindViewListener, OnRippleCompleteListener {
	// Selects which of the shared callback behaviours this instance runs.
	public final int branch;
	final KeyEvent.Callback target;

	public Folder$1(KeyEvent.Callback target, int branch) {
		super();
		this.branch = branch;
		this.target = target;
	}

	@Override
	public void onComplete() {

		switch (branch) {
		case 0:
			Folder folder = (Folder) target;
			if (Folder.getDropDownList(folder) != null) {
				Folder.getDropDownList(folder).toggleDropDownList(
						Folder.getDropDownList(folder));
			}
			break;
		default:
			AppsCustomizeTabHost colorSort = (AppsCustomizeTabHost) target;
			// colorOn is true when the stored sort is anything but 5, so the toggle stores 5; a
			// stored 5 becomes 0.
			boolean colorOn = SettingData.getAppsSort(colorSort.getContext()) != 5;
			SettingData.setAppsSort(
					AppsCustomizeTabHost.getHostContext(colorSort),
					colorOn ? 5 : 0);
			if (colorOn) {
				colorSort.mColorSortView.clearColorFilter();
			} else {
				Themes.updateViewThemeColor(
						AppsCustomizeTabHost.getHostContext(colorSort),
						colorSort.mColorSortView);
			}
			colorSort.mColorSortView
					.setImageResource(colorOn ? R.drawable.ic_color_sort_select
							: R.drawable.ic_color_sort_unselect);
			
			boolean horizontal = false;
			// The orientation is forced only while switching on, and only when the launcher model
			// is neither of the two plugin strings.
			if (colorOn
					&& !SettingData.getLauncherModel(colorSort.getContext())
							.equals("com.model.x.launcher.s10.plugin")
					&& !SettingData.getLauncherModel(colorSort.getContext())
							.equals("com.model.x.launcher.os.plugin")) {
				String style = SettingData
						.getDrawerOrientation(AppsCustomizeTabHost
								.getHostContext(colorSort));
				// Any orientation other than "N Style" or "Horizontal" is overwritten with "N
				// Style", and horizontal records that this rewrite happened.
				if (!"N Style".equals(style) && !"Horizontal".equals(style)) {
					SettingData.setDrawerOrientation(
							AppsCustomizeTabHost.getHostContext(colorSort),
							"N Style");
					horizontal = true;
				}
				AppsCustomizeTabHost.setColorSortMode(colorSort, true);
			} else {
				AppsCustomizeTabHost.setColorSortMode(colorSort, false);
			}
			// The mode chosen here replaces the earlier call. For example, switching on while the
			// orientation is "Horizontal" first sets the mode true, then false here. With a 120 px
			// nav bar and density 2, the 50 dp branch passes 100 + 120 = 220 to setInsert.
			if (colorSort.mNavBar != null
					&& AppsCustomizeTabHost.getInsetView(colorSort) != null) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) colorSort.mNavBar
						.getLayoutParams();
				DisplayMetrics metrics = colorSort.getContext().getResources()
						.getDisplayMetrics();
				int inset;
				if (horizontal
						|| (colorOn && SettingData.getDrawerOrientation(
								colorSort.getContext()).equals("N Style"))) {
					inset = DynamicGrid.pxFromDp(50, metrics);
					AppsCustomizeTabHost.setColorSortMode(colorSort, true);
				} else {
					inset = DynamicGrid.pxFromDp(0, metrics);
					AppsCustomizeTabHost.setColorSortMode(colorSort, false);
				}

				AppsCustomizeTabHost.getInsetView(colorSort).setInsert(
						inset + layoutParams.height);
			}
			break;
		}
	
	}

	@Override
	public void ready() {
		LauncherSetting.refresh((LauncherSetting) target);
	}

	@Override
	public void onComplete(RippleView rv) {
		try {
			// Any exception from building or starting the intent, such as no activity handling the
			// calendar URI, is caught and printed.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.addCategory(Intent.CATEGORY_DEFAULT);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri = Uri.parse("content://com.android.calendar/");
			i.setDataAndType(uri, "time/epoch");
			((Launcher) target).startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	@Override
	public void onComplete(com.welrovan.theme.store.RippleView v) {
		// Hands itself and the view to LauncherActionRunnable branch 1, which runs 100 ms later on
		// the view's handler.
		v.postDelayed(new LauncherActionRunnable(1, this, v), 100);
	}

}

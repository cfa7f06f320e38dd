/*
 * Routes a click to one action picked by kind, with target cast to the type that kind expects, so
 * a mismatched target fails with ClassCastException. Kind 1 and every number without its own case
 * fall to the default, which treats target as a ContextFragment and presses back on its activity.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.ThemeSearchMainActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.view.WallpaperFeedView;
import com.model.x.launcher.R;
import com.videoclip.MainActivity;
import com.weather.widget.LiuDigtalClock;
import com.jallevia.launcher.LauncherSetting;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.folder.FolderSuperConfigActivity;
import com.jallevia.launcher.guide.SetDefaultLauncherActivity;
import com.jallevia.launcher.hide.HideAppsShowActivity;
import com.jallevia.widget.ParallaxWallpaperDisplayWidgetView;


import app.fragment.ContextFragment;
import app.theme.ui.ActivityWrapper;

public final class ActionClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Opens the store tab host from the feed view's context, passing "WALLPAPER", 0
                // and false.
                KKStoreTabHostActivity.start(((WallpaperFeedView) target).getContext(), "WALLPAPER", 0, false);
                return;
            case 2:
                // Kinds 2 to 4 hand the click to static handlers on the target's own class.
                LiuDigtalClock.handleClick((LiuDigtalClock) target, view);
                return;
            case 3:
                HideAppsShowActivity.handleClick((HideAppsShowActivity) target);
                return;
            case 4:
                FolderSuperConfigActivity.handleClick((FolderSuperConfigActivity) target);
                return;
            case 5:
                ((ParallaxWallpaperDisplayWidgetView) target).getContext();
                return;
            case 6:
                // The default-launcher preference is applied before the activity finishes, so it
                // is set even though the screen closes at once.
                SetDefaultLauncherActivity setDefaultLauncherActivity = (SetDefaultLauncherActivity) target;
                LauncherSetting.makeDefaultLauncherPre(setDefaultLauncherActivity);
                setDefaultLauncherActivity.finish();
                return;
            case 7:
                // Does nothing unless the wrapped activity is a ThemeTabActivity, in which case
                // tab 1 is selected.
                Activity activity = ((ActivityWrapper) target).activity;
                if (activity instanceof ThemeTabActivity) {
                    ((ThemeTabActivity) activity).selectTab(1);
                    return;
                }
                return;
            case 8:
                // The liked flag is flipped first and the branch reads the new value: liking adds
                // one to the count, sets the filled icon and adds the theme to the liked list,
                // unliking reverses each step. Both paths then store count and flag under the
                // theme's name and show the count, e.g. an unliked theme with 5 likes becomes
                // liked with 6.
                ThemePreviewActivity themePreviewActivity = (ThemePreviewActivity) target;
                themePreviewActivity.getThemeBean().liked = !themePreviewActivity.getThemeBean().liked;
                if (themePreviewActivity.getThemeBean().liked) {
                    themePreviewActivity.getThemeBean().likeCount++;
                    themePreviewActivity.getBinding().likeIcon.setImageResource(R.drawable.ic_love_selected);
                    ThemeUtils.addLiked(themePreviewActivity, themePreviewActivity.getThemeBean());
                } else {
                    themePreviewActivity.getThemeBean().likeCount--;
                    themePreviewActivity.getBinding().likeIcon.setImageResource(R.drawable.ic_love);
                    ThemeUtils.removeLiked(themePreviewActivity, themePreviewActivity.getThemeBean());
                }
                ThemeUtils.saveLikeCount(themePreviewActivity, themePreviewActivity.getThemeBean().likeCount, themePreviewActivity.getThemeBean().name);
                ThemeUtils.setLiked(themePreviewActivity, themePreviewActivity.getThemeBean().name, themePreviewActivity.getThemeBean().liked);
                themePreviewActivity.getBinding().likeCountText.setText(String.valueOf(themePreviewActivity.getThemeBean().likeCount));
                return;
            case 9:
                ThemeSearchMainActivity themeSearchMainActivity = (ThemeSearchMainActivity) target;
                themeSearchMainActivity.getBinding().searchInput.setText("");
                // The results are hidden and the default content shown.
                themeSearchMainActivity.getBinding().resultList.setVisibility(View.GONE);
                themeSearchMainActivity.getBinding().defaultContent.setVisibility(View.VISIBLE);
                return;
            case 10:
                // The target itself is the Context passed on.
                Utilities.startBatterySys((Context) target);
                return;
            case 11:
                ((MainActivity) target).startForResult(1001);
                return;
            default:
                ((ContextFragment) target).requireActivity().onBackPressed();
                return;
        }
    }
}

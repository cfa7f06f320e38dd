/*
 * Implements many unrelated listener and adapter interfaces in one class, where a
 * constructor-supplied type code and the untyped target field decide which interface methods apply
 * to a given object. Each callback casts target to the class it expects, such as a sliding menu,
 * preview activity, control panel, bitmap region decoder or Resources, and forwards the event to
 * that object's fields and methods. Calling a method on an instance built for another role
 * therefore throws at the cast. The one-argument constructor fills target with an empty container.
 * getInstance lazily shares one instance built with type 0, whose target is a SparseArray.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import ads.AdRewardListener;

import app.model.AppItem;

import app.click2.BillingManager;

import bitmap.DrawableResource;

import com.android.billingclient.api.q_2;
import com.da.config.AdMobBean;
import com.example.search.SearchActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.jallevia.slidingmenu.OnOpenListener;
import com.jallevia.slidingmenu.lib.SlidingMenu;
import com.jallevia.widget.flip.OnPageSelectedListener;

import common.Callback;

import controls.ValueChangeListener;

import decoder.RegionDecoder;

import download.DownloadCallback;

import engine.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import load.DataOrigin;
import load.LoadOptions;

import net.Call;
import net.CallListener;
import net.LatestItemClickListener;
import net.ListenerFactory;

import refresh.RefreshCallback;

import app.theme.ui.OnResultListener;

import ripple.OnRippleCompleteListener;

import storage.SearchCallback;
import storage.StorageConstants;

import app.task.TaskRunnable;

import app.tasks.SwitchTaskRunnable;

import transcode.ManagerFragment;
import transcode.ResourceTranscoder;

import app.image.transition.CrossFadeTransition;
import app.image.transition.ImageTransition;
import app.image.transition.NoOpTransition;
import app.image.transition.TransitionFactory;

import utils.CollectionUtils;

/**
 * Shared callback implementation; {@code type} selects the role and {@code target} holds the object it acts on.
 */
public final class AppHandler implements TransitionFactory, q_2, OnPageSelectedListener, ListenerFactory, DownloadCallback, OnUserEarnedRewardListener, ValueChangeListener, OnResultListener, OnRippleCompleteListener, RegionDecoder, RefreshCallback, ResourceTranscoder, SearchCallback, Callback {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile AppHandler instance = null;

    public Object target;
    public final int type;

    /**
     * Picks an empty target by type code: 8 gets an insertion-ordered listener set, 11 a HashMap,
     * 23 an AtomicReference holding null, and 1 no target. Every other code, including 0, gets a
     * SparseArray.
     */
    public AppHandler(int value) {
        type = value;
        switch (value) {
            case 8:
                target = new LinkedHashSet<LatestItemClickListener>();
                break;
            case 11:
                target = new HashMap<>();
                break;
            case 23:
                target = new AtomicReference<>(null);
                break;
            case 1:
                target = null;
                break;
            default:
                target = new SparseArray<>();
                break;
        }
    }

    /**
     * Wraps an existing object for the role given by the code; only onComplete and toString switch
     * on the stored code.
     */
    public AppHandler(Object obj, int value) {
        type = value;
        target = obj;
    }

    /**
     * Checks instance once without the lock and again while holding it, so two racing first
     * callers still create only one object.
     */
    public static AppHandler getInstance() {
        if (instance == null) {
            synchronized (AppHandler.class) {
                if (instance == null) {
                    instance = new AppHandler(0);
                }
            }
        }
        return instance;
    }

    @Override
    public void scheduleRun() {
        SlidingMenu slidingMenu = (SlidingMenu) target;
        // Creates the handler on first use; new Handler() binds to the calling thread's looper, so
        // the first call must come from a thread that has one.
        if (slidingMenu.handler == null) {
            slidingMenu.handler = new Handler();
        }
        int i = SlidingMenu.mode;
        // Removing the pending runnable before reposting it 200 ms out means repeated calls inside
        // that window collapse into a single later run.
        slidingMenu.handler.removeCallbacks(slidingMenu.delayedRunnable);
        slidingMenu.handler.postDelayed(slidingMenu.delayedRunnable, 200);
    }

    @Override
    public void setPreviewProgress(int progress) {
        ((PreviewActivity) target).progressButton.updateProgress("", progress);
    }

    @Override
    public void back(String keyword) {
        final Activity activity = (SearchActivity) target;

        // A null or empty keyword skips only the save; the UI-thread task with code 19 is posted
        // either way.
        if (!TextUtils.isEmpty(keyword)) {
            StorageConstants.saveToFile(activity, keyword, "TopSites.txt");
        }
        activity.runOnUiThread(new SwitchTaskRunnable(this, 19));
    }

    @Override
    public void c(com.android.billingclient.api.i_2 billingResult, List list) {
        // Unwraps two levels: target is a TaskRunnable whose own target is the BillingManager that
        // receives the result and list.
        BillingManager.handlePurchaseResult((BillingManager) ((TaskRunnable) target).target, billingResult, list);
    }

    @Override
    public CallListener create(Call graph) {
        // Ignores the call argument and returns the same stored listener every time.
        return (CallListener) target;
    }

    @Override
    public void showError() {
        PreviewActivity previewActivity = (PreviewActivity) target;
        // Re-enables the progress button and resets it to state 0 so the download can be retried,
        // then shows a long toast.
        previewActivity.progressButton.setClickable(true);
        previewActivity.progressButton.setState(0);
        Toast.makeText(previewActivity, "error", Toast.LENGTH_LONG).show();
    }

    @Override
    public ImageTransition createTransition(DataOrigin dataSource, boolean isFirstResource) {
        // Images from the memory cache get no transition. Any other origin shares one
        // CrossFadeTransition, created on first need and cached in target, so this role must start
        // with a null target.
        return dataSource == DataOrigin.MEMORY_CACHE
                ? NoOpTransition.INSTANCE
                : (CrossFadeTransition) (this.target == null ? (this.target = new CrossFadeTransition(0)) : this.target);
    }

    /**
     * State 3 with View.GONE hides the button once loading ends, and the set button
     * shows. The loaded list
     * goes to exactly one preview, and the other receives null.
     */
    @Override
    public void onWallpaperLoaded(ArrayList wallpapers) {
        PreviewActivity previewActivity = (PreviewActivity) target;
        previewActivity.progressButton.setClickable(true);
        previewActivity.progressButton.setState(3);
        previewActivity.progressButton.setVisibility(View.GONE);
        // In its place, the downloaded wallpaper can be set.
        previewActivity.setButton.setVisibility(View.VISIBLE);
        WallpaperItem wallpaperItem = previewActivity.wallpaperItem;
        // The saved images are looked up by the wallpaper's source and name, and isImageList
        // decides which preview they feed.
        ArrayList icons = StorageConstants.loadImageList(previewActivity, wallpaperItem.source, wallpaperItem.name);
        boolean isValid = StorageConstants.isImageList(icons);
        previewActivity.imagePreview.setImages(isValid ? icons : null);
        previewActivity.layerPreview.setLayers(isValid ? null : icons);
        WallpaperItem wallpaperItem2 = previewActivity.wallpaperItem;
        // The item is marked downloaded and given its storage path before it is saved, so the
        // stored copy reflects the finished download.
        wallpaperItem2.downloaded = true;
        wallpaperItem2.path = StorageConstants.getWallpaperPath(previewActivity, wallpaperItem2.name);
        StorageConstants.saveWallpaperItem(previewActivity, previewActivity.wallpaperItem);
        // updateWallpaper is called only when this wallpaper is the one currently applied.
        if (CollectionUtils.isCurrentWallpaper(previewActivity, previewActivity.wallpaperItem.name)) {
            StorageConstants.updateWallpaper(previewActivity, previewActivity.wallpaperItem);
        }
    }

    @Override
    public void onBrightnessChanged(int brightness) {
        ControlCenterPanel context = (ControlCenterPanel) target;
        context.brightnessController.setBrightness(brightness);
        // Rescales the value by 255/100 for the seek bar with truncating integer math, so 50
        // becomes 50*255/100 = 127.
        context.brightnessSeekBar.setProgress(brightness * 255 / 100);
        context.updateBrightnessView(context.brightnessView, brightness);
    }

    @Override
    public int getHeight() {
        // Width and height come from the wrapped region decoder, which reports the size of the
        // whole source image.
        return ((BitmapRegionDecoder) target).getHeight();
    }

    @Override
    public int getWidth() {
        return ((BitmapRegionDecoder) target).getWidth();
    }

    @Override
    public boolean setEffectValue(String result) {
        // parseInt throws NumberFormatException on non-numeric text, so the activity is updated
        // only for a valid number, and true is returned after every update.
        int value = Integer.parseInt(result);
        PictureEffectSettingActivity context = (PictureEffectSettingActivity) target;
        context.effectValue = value;
        context.updateEffect();
        return true;
    }

    @Override
    public Resource transform(Resource resource, LoadOptions options) {
        // A null resource passes through as null; otherwise it is wrapped together with the stored
        // Resources.
        return resource == null ? null : new DrawableResource((Resources) target, resource);
    }

    @Override
    public Bitmap decodeRegion2(Rect rect, BitmapFactory.Options options) {
        // Decodes only the given rectangle of the wrapped image, using the caller's options.
        return ((BitmapRegionDecoder) target).decodeRegion(rect, options);
    }

    /**
     * Synchronized on this instance so that removals are serialized with other synchronized uses;
     * needs a type 8 instance, whose target is the listener set.
     */
    public synchronized void unregisterListener(final LatestItemClickListener listener) {
        ((LinkedHashSet<LatestItemClickListener>) target).remove(listener);
    }

    /**
     * Counts the selected items in the shared static list and shows them after the title as
     * (selected/total). For example, title Apps with 3 of 10 items selected shows "Apps (3/10)".
     * Nothing changes when the list is null or the title is empty.
     */
    public void updateSelectionCount() {
        if (SelectAppsActivity.appItems == null) {
            return;
        }
        SelectAppsActivity selectAppsActivity = (SelectAppsActivity) target;
        if (!TextUtils.isEmpty(selectAppsActivity.title)) {
            int count = 0;
            for (int i = 0; i < SelectAppsActivity.appItems.size(); i++) {
                if (((AppItem) SelectAppsActivity.appItems.get(i)).selected) {
                    count++;
                }
            }
            selectAppsActivity.titleView.setText(selectAppsActivity.title + " (" + count + "/" + SelectAppsActivity.appItems.size() + ")");
        }
    }

    /**
     * Resets the AtomicReference of a type 23 instance to null.
     */
    public void clearReference() {
        ((AtomicReference) target).set(null);
    }

    @Override
    public void onComplete(RippleView rv) {
        // Type 14 moves the live wallpaper pager and tab bar to index 1. Type 15 reselects the
        // mine tab's current tab by its position in the tab list. Type 16 selects theme tab 0, and
        // any other type treats target as a wallpaper tab activity.
        switch (type) {
            case 14:
                LiveWallpaperActivity context = (LiveWallpaperActivity) target;
                context.binding.viewPager.setCurrentItem(1);
                context.binding.tabBar.selectTab(1);
                break;
            case 15:
                MineTabActivity context2 = (MineTabActivity) target;
                context2.selectTab(context2.tabs.indexOf(context2.currentTab));
                break;
            case 16:
                ((ThemeTabActivity) target).selectTab(0);
                break;
            default:
                ((WallpaperTabActivity) target).selectTab(0);
        }
    }

    @Override
    public void onPageSelected(int pos) {
        SlidingMenu context = (SlidingMenu) target;
        // Page 0 notifies the open listener when one is set.
        if (pos == 0) {
            OnOpenListener slidingView = context.openListener;
            if (slidingView != null) {
                slidingView.onOpen();
            }
        }
        if (pos == 1) {
            int i = SlidingMenu.mode;
            context.getClass();
        }
        if (pos == 2) {
            int i = SlidingMenu.mode;
            context.getClass();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Forwards the reward to the ad bean's listener only when one is registered; the reward
        // item itself is not read.
        AdRewardListener adRewardListener = ((AdMobBean) target).rewardListener;
        if (adRewardListener != null) {
            adRewardListener.onAdReward();
        }
    }

    public String toString() {
        // Type 21 appends the wrapped fragment to the default text; every other type returns the
        // default text alone.
        switch (type) {
            case 21:
                return super.toString() + "{fragment=" + ((ManagerFragment) target) + "}";
            default:
                return super.toString();
        }
    }
}

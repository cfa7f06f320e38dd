package androidx.profileinstaller;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.base.Supplier;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.Callables;
import com.ironsource.bt;
import com.ironsource.bt$b;
import com.ironsource.ck;
import com.ironsource.fm;
import com.ironsource.iq;
import com.ironsource.kw;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.ml;
import com.ironsource.ns;
import com.ironsource.ps;
import com.ironsource.qm;
import com.ironsource.rr;
import com.ironsource.sdk.controller.v_2;
import com.ironsource.tr;
import com.ironsource.ts;
import com.ironsource.wm;
import com.ironsource.wv;
import com.ironsource.x5_2;
import com.ironsource.xw;
import com.ironsource.zj;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;
import com.weather.widget.ClickStamp;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.PaletteRequest;
import com.jallevia.launcher.folder.FolderSuperLayout;
import com.jallevia.launcher.folder.SuperFolderBgItem;
import com.jallevia.launcher.guide.ThemeSelectFragment;
import com.jallevia.launcher.widget.ComposeWidgetBottomDialogFragment$onCreateView$1$1;
import com.jallevia.launcher.widget.ComposeWidgetView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Dispatches on kind; the casts in each case fix what target and arg must be, and a mismatch
 * throws ClassCastException.
 */
public final class e implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public e(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        Object arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 0:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer)target, (Context)arg);
                return;
            case 1:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper)target, (WindowLayoutInfo)arg);
                return;
            case 2:
                JobInfoSchedulerService.a((JobInfoSchedulerService)target, (JobParameters) arg);
                return;
            case 3:
                RemovalListeners.a((RemovalListener)target, (RemovalNotification)arg);
                return;
            case 4:
                Callables.a((Supplier)target, (Runnable)arg);
                return;
            case 5:
                bt.l((ns)arg, (ts)target);
                return;
            case 6:
                bt$b.d((Context)arg, (ns)target);
                return;
            case 7:
                ck.b((ps)target, (InitListener)arg);
                return;
            case 8:
                kw.c((kw)target, (iq)arg);
                return;
            case 9:
                ml.q((ml)target, (String)arg);
                return;
            case 10:
                ml.o((LevelPlayAdInfo)target, (ml)arg);
                return;
            case 11:
                qm.e((qm)target, (LevelPlayAdInfo)arg);
                return;
            case 12:
                rr.c((rr)target, (zj)arg);
                return;
            case 13:
                v_2.r_2.a((v_2.r_2)target, (String)arg);
                return;
            case 14:
                tr.b((RewardedAd)target, (tr)arg);
                return;
            case 15:
                wm.e((LevelPlayInitListener)target, (fm)arg);
                return;
            case 16:
                wv.g((wv)target, (String)arg);
                return;
            case 17:
                x5_2.L((x5_2)target, (xw)arg);
                return;
            case 18:
                PaletteRequest request = (PaletteRequest)target;
                Palette palette = ClickStamp.getInstance().generatePalette(LiuDigtalClock.getBitmap(request.source));
                ((Palette[])arg)[0] = palette;
                return;
            case 19:
                Context context = (Context)arg;
                Bitmap bitmap = (Bitmap)target;
                FileOutputStream stream = null;
                try {
                    // Every run overwrites the same file named blur in the app's private image
                    // directory.
                    File file = new File(new ContextWrapper(context).getDir("image", 0), "blur");
                    stream = new FileOutputStream(file);
                    // JPEG at quality 80. The stream is closed here and again below; a second
                    // close on FileOutputStream has no effect.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    stream.close();
                } catch (Throwable e) {
                }

                // Covers the case where compress or the first close threw; failures here are
                // ignored as well, so a failed write gives no signal.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                    }
                }
                return;
            case 20:
                int layoutMode = FolderSuperLayout.layoutMode;
                FolderSuperLayout folderLayout = (FolderSuperLayout)target;
                SuperFolderBgItem bgItem = (SuperFolderBgItem)arg;
                folderLayout.updateBgFilePath(bgItem);
                return;
            case 21:
                ThemeSelectFragment.loadThemes((ThemeSelectFragment)target, (Context)arg);
                return;
            case 22:
                ui.BackgroundHolder holder = (ui.BackgroundHolder)target;
                View backgroundView = holder.binding.backgroundView;
                // A holder whose binding has no background view is skipped.
                if (backgroundView != null) {
                    ViewCompat.setBackground(backgroundView, new BitmapDrawable((Bitmap)arg));
                }

                return;
            case 23:
                ((RecyclerView)target).addItemDecoration(new ComposeWidgetBottomDialogFragment$onCreateView$1$1((ArrayList) arg));
                return;
            case 24:
                int widgetMode = ComposeWidgetView.widgetMode;
                ((ImageView)target).setImageBitmap((Bitmap)arg);
                return;
            // Every kind above 24, or below 0, ends up here.
            default:
                LevelPlayNativeAd.e((LevelPlayNativeAd)target, (IronSourceError)arg);
                return;
        }
    }

    /**
     * Takes the context first but still stores it as arg, matching the kinds that cast arg to
     * Context (0, 6, 19, 21).
     */
    public e(Context context, Object target, int kind) {
        this.kind = kind;
        this.arg = context;
        this.target = target;
    }
}

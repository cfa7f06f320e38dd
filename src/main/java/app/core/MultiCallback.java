/*
 * One object serving several callback roles: billing product parameters, billing connection
 * results, an ad-reward flag, hot-word saving and image-load callbacks. The untyped first and
 * second fields hold whatever the role needs, and each method casts them, so an instance only
 * works for the interface it was built for. The int constructor prepares preset containers, the
 * two-argument constructor stores its values in order, and the three-argument one stores them
 * swapped. In the image-load role, results are forwarded only when they come from the load job's
 * currently active decode job.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import app.click2.BillingManager;
import app.click2.SkuQueryTask;

import compat.ChatFileStore;

import com.example.search.SearchActivity;
import com.model.x.launcher.R;

import loadcore.EncoderCallback;
import loadcore.DataSource;
import loadcore.Options;
import loadcore.Priority;

import fetch.Request;
import fetch.ResourceCallback;

import engine.CachePolicy;
import engine.DrawableReference;
import engine.LoadJob;
import engine.LoadKey;

import pool.BitmapPool;

import modelload.DecodeJob;

import bitmapload.BitmapResource;
import bitmapload.ModelCallback;
import bitmapload.SizeCounter;

import imageutil.Result;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import hotword.HotWordCallback;

import ui.UiCallback;

import storage.StorageConstants;

public final class MultiCallback implements UiCallback, ResourceCallback, EncoderCallback, ModelCallback, HotWordCallback,
        com.android.billingclient.api.BillingClientStateListener {
    /**
     * first and second have no fixed type. Every method casts them to what its role expects.
     */
    public Object first;
    public Object second;

    /**
     * 4 gives two HashMaps and 6 gives an ArrayList and a RectF. Any other value leaves both
     * fields null.
     */
    public MultiCallback(int i10) {
        switch (i10) {
            case 4:
                this.first = new HashMap<>();
                this.second = new HashMap<>();
                return;
            case 6:
                this.first = new ArrayList<>();
                this.second = new RectF();
                return;
            default:
                return;
        }
    }

    public MultiCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Stores the arguments swapped; z7 only tells this constructor apart.
     */
    public MultiCallback(Object obj, Object obj2, boolean z7) {
        this.second = obj;
        this.first = obj2;
    }

    /**
     * first is the product id and second the product type. With type "first_party" this throws
     * even when an id is set; with a null type the last branch throws.
     */
    public com.android.billingclient.api.r_2 buildParams() {
        if ("first_party".equals((String) this.second)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        } else if (((String) this.first) == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        } else if (((String) this.second) != null) {
            return new com.android.billingclient.api.r_2((String) this.first, (String) this.second);
        } else {
            throw new IllegalArgumentException("Product type must be provided.");
        }
    }

    @Override
    public void finishOnUiThread() {
        // first is a one-element flag array set by onAdReward, so the activity's UI-thread step
        // runs only after a reward.
        if (((boolean[]) this.first)[0]) {
            Activity activity = (Activity) this.second;
            activity.runOnUiThread(new androidx.activity.a_2(activity, 3));
        }
    }

    @Override
    public void back(String str) {
        boolean empty = TextUtils.isEmpty(str);
        Activity searchActivity = (SearchActivity) this.second;
        // An empty or null word string skips saving, but the UI-thread task below runs in either
        // case.
        if (!empty) {
            searchActivity.getClass();
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            // commit writes synchronously, so the timestamp is on disk before the text file is
            // saved through the context in first.
            PreferenceManager.getDefaultSharedPreferences(searchActivity).edit().putString("hotwords_time", time).commit();
            StorageConstants.saveText((Context) this.first, str, "HotWord.txt");
        }
        searchActivity.runOnUiThread(new app.task.TaskRunnable(this, 21));
    }

    @Override
    public int getSize(Options options) {
        return ((EncoderCallback) this.second).getSize(options);
    }

    @Override
    public void onLoadFailed(Exception exc) {
        LoadJob loadJob = (LoadJob) this.second;
        DecodeJob decodeJob = (DecodeJob) this.first;
        DecodeJob activeJob = loadJob.activeJob;
        // The identity check drops failures from a decode job that is no longer active, so an
        // outdated attempt never reaches the listener.
        if (activeJob != null && activeJob == decodeJob) {
            LoadKey loadKey = loadJob.loadKey;
            Request request = decodeJob.request;
            DataSource dataSource = request.getDataSource();
            loadJob.listener.onFetchFailed(loadKey, exc, request, dataSource);
        }
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        DrawableReference reference = (DrawableReference) obj;
        // The drawable must be a BitmapDrawable. Its bitmap is wrapped with the pool held in first
        // and handed to the encoder in second.
        BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) reference.get()).getBitmap(), (BitmapPool) this.first);
        return ((EncoderCallback) this.second).encode(bitmapResource, file, options);
    }

    @Override
    public void resetSize() {
        SizeCounter sizeCounter = (SizeCounter) this.first;
        // Locking on the counter makes the reset to the full data length atomic with respect to
        // other code that synchronizes on it.
        synchronized (sizeCounter) {
            sizeCounter.size = sizeCounter.data.length;
        }
    }

    @Override
    public void onResourceReady(Object obj) {
        LoadJob loadJob = (LoadJob) this.second;
        DecodeJob decodeJob = (DecodeJob) this.first;
        DecodeJob activeJob = loadJob.activeJob;
        if (activeJob != null && activeJob == decodeJob) {
            CachePolicy cachePolicy = loadJob.engine.cachePolicy;
            // Results that are null or not cacheable for their data source go straight to the
            // listener. The others are stored on the job, and the listener is asked to reschedule.
            if (obj == null || !cachePolicy.canCache(decodeJob.request.getDataSource())) {
                Priority priority = decodeJob.priority;
                Request request = decodeJob.request;
                DataSource dataSource = request.getDataSource();
                LoadKey loadKey = loadJob.loadKey;
                loadJob.listener.onFetchReady(priority, obj, request, dataSource, loadKey);
                return;
            }
            loadJob.result = obj;
            loadJob.listener.reschedule();
        }
    }

    @Override
    public void handleBitmap(Bitmap bitmap, BitmapPool bitmapPool) {
        IOException iOException = ((Result) this.second).error;
        // On a recorded error the bitmap goes back to the pool before rethrowing, so a failed
        // decode does not keep it. With no error nothing happens.
        if (iOException != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            throw sneakyThrow(iOException);
        }
    }

    @Override
    public void onBillingResult(com.android.billingclient.api.i_2 billingResult) {
        int i4 = billingResult.a;
        Runnable runnable = (Runnable) this.first;
        BillingManager billingManager = (BillingManager) this.second;
        // Only code 0 marks the manager connected and runs the pending runnable; every other code
        // reports the failure below.
        if (i4 == 0) {
            billingManager.connected = true;
            if (runnable != null) {
                runnable.run();
            }
        } else if (runnable instanceof SkuQueryTask) {
            if (billingManager.activity != null) {
                Intent intent = new Intent(billingManager.activity.getClass().getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT");
                intent.setPackage("com.model.x.launcher");
                billingManager.activity.sendBroadcast(intent);
            }
        } else {
            // The toast shows only while checkPrime is set. It is cleared afterwards, so one check
            // reports at most once.
            if (billingManager.checkPrime) {
                Activity activity = billingManager.activity;
                if (activity != null) {
                    // Codes without a listed name show "unknown error".
                    String str = "unknown error";
                    if (i4 != -2) {
                        if (i4 != 2) {
                            if (i4 != 3) {
                                if (i4 != 4) {
                                    if (i4 != 5) {
                                        if (i4 != 7) {
                                            if (i4 == 8) {
                                                str = "ITEM_NOT_OWNED";
                                            }
                                        } else {
                                            str = "ITEM_ALREADY_OWNED";
                                        }
                                    } else {
                                        str = "DEVELOPER_ERROR";
                                    }
                                } else {
                                    str = "ITEM_UNAVAILABLE";
                                }
                            } else {
                                str = "BILLING_UNAVAILABLE";
                            }
                        } else {
                            str = "SERVICE_UNAVAILABLE";
                        }
                    } else {
                        str = "FEATURE_NOT_SUPPORTED";
                    }
                    // Duration 1 equals Toast.LENGTH_LONG.
                    Toast makeText = Toast.makeText(activity, billingManager.activity.getResources().getString(R.string.check_fail) + str, 1);
                    int i8 = Build.VERSION.SDK_INT;
                    // On API 24 and 25 the toast is first passed through ChatFileStore.fixToast.
                    if (i8 == 24 || i8 == 25) {
                        ChatFileStore.fixToast(makeText);
                    }
                    makeText.show();
                }
            }
            billingManager.checkPrime = false;
        }
        billingManager.getClass();
    }

    @Override
    public void onAdReward() {
        ((boolean[]) this.first)[0] = true;
    }

    // rethrows a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is never checked at run time. The declared return type
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

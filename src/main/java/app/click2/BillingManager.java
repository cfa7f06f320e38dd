/*
 * Connects to the Play billing service, runs per-product SkuQueryTask work, and turns purchase
 * results into verified, acknowledged purchases and prime-user flags. The constructor links the
 * listener back to this manager, creates billingClient and calls startConnection at once.
 * runWhenReady runs a query directly when connected is true; otherwise it hands the query to
 * startConnection. handlePurchaseResult feeds results through processPurchases, which passes the
 * accumulated list to the listener, and then optionally grants prime status. endConnection tears
 * the client down and leaves billingClient null, while startConnection needs billingClient to be
 * non-null.
 */
package app.click2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.core.MultiCallback;
import app.security.MediaListFactory;
import app.task.TaskRunnable;
import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.l0_2;
import com.android.billingclient.api.o0_2;
import com.android.billingclient.api.p;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.model.x.launcher.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class BillingManager {
    public final PurchaseUpdateListener listener;
    /**
     * processPurchases appends every accepted purchase here and nothing in this class clears the
     * list, so the listener also receives purchases accepted by earlier calls.
     */
    public final ArrayList purchases = new ArrayList();
    public final ArrayList queuedTasks = new ArrayList();
    public final ArrayList queuedRetries = new ArrayList();
    public final ArrayList pendingPurchases = new ArrayList();
    public final ArrayList pendingQueries = new ArrayList();
    public final Activity activity;
    /**
     * When true, handlePurchaseResult scans the purchases to set prime flags and show a result
     * toast.
     */
    public boolean checkPrime;
    /**
     * runWhenReady reads this flag to choose between running a query now and connecting first.
     * Nothing in this class sets it.
     */
    public boolean connected = false;

    public com.android.billingclient.api.a_2 billingClient;

    public BillingManager(Activity activity, PurchaseUpdateListener updateListener) {
        this.activity = activity;
        this.listener = updateListener;
        // The back-reference is set before the null check, so it is in place even when the
        // constructor then throws.
        updateListener.manager = this;
        var ctor = new com.android.billingclient.api.k_2(0);
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            // billingClient must be assigned before startConnection, because startConnection reads
            // it straight away without a null check.
            billingClient = new com.android.billingclient.api.a_2(ctor, activity, this);
            startConnection(new TaskRunnable(BillingManager.this, 1));

        }
    }

    /**
     * Maps the response code to a name and sends it with the click_pay_processing_has_resp event.
     * For example, code 7 is sent as ITEM_ALREADY_OWNED, and unlisted codes such as 6 become
     * ERROR. A null response logs nothing.
     */
    public static void logProcessingResponse(BillingManager manager, com.android.billingclient.api.i_2 response) {
        if (response != null) {
            var status = switch (response.a) {
                case -3 -> "SERVICE_TIMEOUT";
                case -2 -> "FEATURE_NOT_SUPPORTED";
                case -1 -> "SERVICE_DISCONNECTED";
                case 0 -> "OK";
                case 1 -> "USER_CANCELED";
                case 2 -> "SERVICE_UNAVAILABLE";
                case 3 -> "BILLING_UNAVAILABLE";
                case 4 -> "ITEM_UNAVAILABLE";
                case 5 -> "DEVELOPER_ERROR";
                case 7 -> "ITEM_ALREADY_OWNED";
                case 8 -> "ITEM_NOT_OWNED";
                case 12 -> "NETWORK_ERROR";
                default -> "ERROR";
            };
            Activity activity = manager.activity;
            HashMap map = com.badlogic.gdx.math.a_2.n("type", status);
            // Analytics errors are ignored.
            try {
                MobclickAgent.onEvent(activity, "click_pay_processing_has_resp", map);
            } catch (Exception | Error ignored) {
            }
        }
    }

    /**
     * Uses the same code mapping as logProcessingResponse, but reports under the
     * click_pay_not_show_gpui_has_resp event.
     */
    public static void logNotShowResponse(BillingManager manager, com.android.billingclient.api.i_2 response) {
        if (response != null) {
            var status = switch (response.a) {
                case -3 -> "SERVICE_TIMEOUT";
                case -2 -> "FEATURE_NOT_SUPPORTED";
                case -1 -> "SERVICE_DISCONNECTED";
                case 0 -> "OK";
                case 1 -> "USER_CANCELED";
                case 2 -> "SERVICE_UNAVAILABLE";
                case 3 -> "BILLING_UNAVAILABLE";
                case 4 -> "ITEM_UNAVAILABLE";
                case 5 -> "DEVELOPER_ERROR";
                case 7 -> "ITEM_ALREADY_OWNED";
                case 8 -> "ITEM_NOT_OWNED";
                case 12 -> "NETWORK_ERROR";
                default -> "ERROR";
            };
            Activity activity = manager.activity;
            HashMap map = com.badlogic.gdx.math.a_2.n("type", status);
            // Analytics errors are ignored.
            try {
                MobclickAgent.onEvent(activity, "click_pay_not_show_gpui_has_resp", map);
            } catch (Exception | Error ignored) {
            }
        }
    }


    /**
     * Does nothing unless billingClient is set and result.a is 0, the code the log helpers name
     * OK. processPurchases runs first, and the prime scan runs only when checkPrime is true and
     * activity is non-null.
     */
    public static void handlePurchaseResult(BillingManager manager, com.android.billingclient.api.i_2 result, List purchases) {
        if (manager.billingClient == null || result.a != 0) {
            var response = result.a;
        } else {
            manager.processPurchases(result, purchases);
            if (manager.checkPrime) {
                Activity activity = manager.activity;
                if (activity == null) {
                    return;
                }

                Toast toast = null;
                p tempPurchases;
                boolean status2;
                int i = 0;

                // The scan walks the list as passed in, not the filtered field, so it rechecks
                // state, acknowledgement and signature itself. A missing purchaseState is read as
                // 1 and a missing acknowledged flag as true, so both pass.
                while (true) {
                    if (i >= purchases.size()) {
                        // Reached only when no one-time product was found, which makes this the
                        // toast shown after the loop. The argument 1 is Toast.LENGTH_LONG.
                        toast = Toast.makeText(activity, R.string.prime_user_no_prime, 1);
                        break;
                    }

                    tempPurchases = (p) purchases.get(i);
                    status2 = tempPurchases.c.optInt("purchaseState", 1) != 4;
                    if (status2 && tempPurchases.c.optBoolean("acknowledged", true) && hasValidSignature(tempPurchases)) {
                        // A one-time product sets the prime flag, selects the prime toast and ends
                        // the scan, so later entries are not examined.
                        if (tempPurchases.a().contains("x_launcher_pro_onetime_buy")) {
                            PrimeUserManager.setPrimeUser(activity);
                            toast = Toast.makeText(activity, R.string.prime_user, 1);
                            break;
                        }

                        // Ad-removal and yearly products do not stop the loop. The yearly case
                        // shows its own toast at once, and the scan then continues to the end.
                        if (tempPurchases.a().contains("os14_prime_remove_ad")) {
                            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_remove_ad", true).commit();
                        } else if (tempPurchases.a().contains("x_launcher_pro_year")) {
                            PrimeUserManager.setYearlyPrimeUser(activity, true);
                            Toast.makeText(activity, R.string.prime_user, 1).show();
                        }
                    }

                    ++i;
                }

                toast.show();
            }
        }
    }

    /**
     * Returns false instead of throwing when verification hits an IOException. Other exceptions
     * from verifyPurchase propagate.
     */
    private static boolean hasValidSignature(p purchase) {
        try {
            return MediaListFactory.verifyPurchase(purchase.a, purchase.b);
        } catch (IOException e) {
            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    public final void endConnection() {
        // Runs only when billingClient is non-null and its b() returns true; otherwise nothing
        // changes.
        if (this.billingClient != null && this.billingClient.b()) {
            com.android.billingclient.api.a_2 baseClient = this.billingClient;
            baseClient.l(d0_2.c(12));

            try {
                if (baseClient.d != null) {
                    l0_2 receiverManager = baseClient.d;
                    receiverManager.d.b(receiverManager.a);
                    receiverManager.e.b(receiverManager.a);
                }

                if (baseClient.h != null) {
                    c0_2 connection = baseClient.h;
                    Object lock = connection.a;
                    // Both fields are changed while holding the connection's lock object, so any
                    // code that synchronizes on that lock sees the two updates together.
                    synchronized (lock) {
                        connection.c = null;
                        connection.b = true;
                    }
                }

                if (baseClient.h != null && baseClient.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    baseClient.e.unbindService(baseClient.h);
                    baseClient.h = null;
                }

                baseClient.g = null;
                if (baseClient.B != null) {
                    baseClient.B.shutdownNow();
                    baseClient.B = null;
                }
            } catch (Exception e) {
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // The finally block sets a to 3 even when teardown throws, so a later
                // startConnection on this client takes the already-closed branch.
                baseClient.a = 3;
            }

            // From here on billingClient is null, so startConnection must not be called on this
            // manager again.
            this.billingClient = null;
        }

    }

    /**
     * A new SkuQueryTask is built on every call. When connected is false, the task becomes the
     * runnable passed to startConnection instead of running immediately.
     */
    public final void runWhenReady(String sku) {
        SkuQueryTask skuQueryTask = new SkuQueryTask(this, sku);
        if (connected) {
            skuQueryTask.run();
        } else {
            startConnection(skuQueryTask);
        }
    }

    /**
     * Skips everything unless the response code is 0. When the code is 0, the listener receives
     * the whole purchases field, even if purchasesList is null or empty.
     */
    public final void processPurchases(com.android.billingclient.api.i_2 result, List purchasesList) {
        int responseCode = result.a;
        if (responseCode == 0) {
            ArrayList validPurchases = this.purchases;
            String label = "BillingManager";
            if (purchasesList != null) {
                for (p purchase : (List<p>) purchasesList) {
                    String purchaseInfo = purchase.a;
                    String signature = purchase.b;
                    boolean valid;

                    try {
                        valid = MediaListFactory.verifyPurchase(purchaseInfo, signature);
                    } catch (IOException e) {
                        Log.e(label, "Got an exception trying to validate a purchase: " + e);
                        valid = false;
                    }

                    // A purchase that fails verification is dropped and never reaches the
                    // listener.
                    if (!valid) {
                        purchase.toString();
                        continue;
                    }

                    JSONObject purchaseJson = purchase.c;
                    // A purchaseState of 4 maps to 2 and skips acknowledgement. Any other value,
                    // or a missing field read as 1, maps to 1.
                    int purchaseState = purchaseJson.optInt("purchaseState", 1) != 4 ? 1 : 2;
                    // Acknowledge purchased items that are not acknowledged yet.
                    if (purchaseState == 1 && !purchaseJson.optBoolean("acknowledged", true)) {
                        // The token key is tried first, and purchaseToken is the fallback.
                        String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        StorageHolder acknowledgeParams = new StorageHolder(1, (byte) 0);
                        acknowledgeParams.target = token;
                        com.android.billingclient.api.a_2 client = this.billingClient;
                        if (client != null) {
                            PurchaseCallback acknowledgePurchaseResponseListener = new PurchaseCallback();
                            // Each failed precondition reports its own code through client.k
                            // instead of throwing: 2 when client.b() is false, 26 for an empty
                            // token, and 27 when client.n is false.
                            if (!client.b()) {
                                zzga newErrorResult = d0_2.a(2, 3, f0_2.l);
                                client.k(newErrorResult);
                            } else if (TextUtils.isEmpty((String) acknowledgeParams.target)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                zzga newErrorResult = d0_2.a(26, 3, f0_2.i);
                                client.k(newErrorResult);
                            } else if (!client.n) {
                                zzga newErrorResult = d0_2.a(27, 3, f0_2.b);
                                client.k(newErrorResult);
                            } else {
                                b0_2 acknowledgeTask = new b0_2(client, acknowledgeParams, acknowledgePurchaseResponseListener, 1);
                                o0_2 timeoutTask = new o0_2(0, client, acknowledgePurchaseResponseListener);
                                // When client.j returns null, the error from client.i() is
                                // reported with code 25.
                                if (client.j(acknowledgeTask, 30000L, timeoutTask, client.g()) == null) {
                                    com.android.billingclient.api.i_2 errorResult = client.i();
                                    zzga errorEvent = d0_2.a(25, 3, errorResult);
                                    client.k(errorEvent);
                                }
                            }
                        }
                    }

                    purchase.toString();
                    // The purchase is added whether or not acknowledgement was attempted or
                    // succeeded.
                    validPurchases.add(purchase);
                }
            }
            this.listener.onPurchasesUpdated(validPurchases);
        }
    }

    /**
     * client.a is 1 while connecting and 3 once closed. Every path except a successful bind calls
     * the listener's onBillingResult at once.
     */
    public final void startConnection(final Runnable executeOnBillingClientConnected) {
        // The checks run in this order: client.b() true yields f0_2.k; a of 1 yields f0_2.d with
        // code 37; a of 3 yields f0_2.l with code 38; any other value of a attempts a bind.
        com.android.billingclient.api.a_2 client = this.billingClient;
        MultiCallback listener = new MultiCallback(this, executeOnBillingClientConnected, false);
        com.android.billingclient.api.i_2 result;
        if (client.b()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.l(d0_2.c(6));
            result = f0_2.k;
        } else {
            // errorCode keeps its initial value of 1 only when the first resolved service has no
            // serviceInfo. Code 41 is used when nothing resolves, 40 for a wrong package or
            // missing class name, and 39 for a refused bind.
            int errorCode = 1;
            zzga errorEvent;
            if (client.a == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                result = f0_2.d;
                errorEvent = d0_2.a(37, 6, result);
            } else if (client.a != 3) {
                // a is set to 1 before binding, so any other call made meanwhile takes the
                // already-connecting branch.
                client.a = 1;
                zzb.zzj("BillingClient", "Starting in-app billing setup.");
                client.h = new c0_2(client, listener);
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
                // Only the first resolved service is used. It must belong to com.android.vending
                // and have a class name, and the intent is then made explicit to that component.
                if (services != null && !services.isEmpty()) {
                    ServiceInfo pi = services.get(0).serviceInfo;
                    if (pi != null) {
                        String packageName = pi.packageName;
                        String className = pi.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent explicitServiceIntent = new Intent(serviceIntent);
                            explicitServiceIntent.setComponent(component);
                            // client.b here is a field, not the b() method checked above.
                            explicitServiceIntent.putExtra("playBillingLibraryVersion", client.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns
                            // before onBillingResult is called.
                            if (client.e.bindService(explicitServiceIntent, client.h, 1)) {
                                zzb.zzj("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                            errorCode = 39;
                        } else {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                            errorCode = 40;
                        }
                    }
                } else {
                    errorCode = 41;
                }

                // Any failed bind resets a to 0, so a later call can try again. For example, if no
                // service resolves, errorCode is 41, client.k receives d0_2.a(41, 6, f0_2.c), and
                // the callback gets f0_2.c.
                client.a = 0;
                zzb.zzj("BillingClient", "Billing service unavailable on device.");
                result = f0_2.c;
                errorEvent = d0_2.a(errorCode, 6, result);
            } else {
                zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                result = f0_2.l;
                errorEvent = d0_2.a(38, 6, result);
            }
            client.k(errorEvent);
        }

        // This listener is the local MultiCallback that wraps the runnable, not the listener
        // field.
        listener.onBillingResult(result);
    }
}

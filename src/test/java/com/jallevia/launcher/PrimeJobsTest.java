/*
 * Robolectric tests of the prime purchase flows: the settings entry, the prime screens, restore,
 * the upgrade offer, ad start-up, a locked theme and the rate dialog. installPlayStore registers
 * the store package's launcher activity and billing service and binds a given binder to it, so a
 * test runs with no store, a store whose bind yields null, or one that answers with a Binder.
 * Products are listed through a_2.listProduct before a screen starts. The tests then tap buy and
 * restore buttons and read toasts, started intents, preferences and static flags, expecting that
 * no tap makes the user prime and that a prime user gets a toast instead.
 */
package com.jallevia.launcher;

import static app.click2.PrimeUserManager.isPrimeUser;
import static com.jallevia.launcher.StartLauncher.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.click2.PrimeUserManager;
import app.theme.ui.DownloadClickListener;
import app.theme.ui.PopupDialog;
import app.ui.action.RateDialog;
import billing.BillingManager;
import billing.ProductInfo;

import com.android.billingclient.api.a_2;
import com.jallevia.ad.billing.UpgradePrimeDialogActivity;
import com.android.billingclient.api.t_2;
import com.model.x.launcher.R;
import com.welrovan.theme.store.ThemeDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.TimeUnit;

import adloader.AdLoader;
import ads.AdManager;

/** The prime purchase screens, restore, ads and rate dialog, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PrimeJobsTest {
    private final Application app = getApplication();

    /** A Play Store: a launchable app and, given a binder, an answering billing service. */
    private void installPlayStore(IBinder billingService) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        StartLauncher.addLauncherActivity(new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"));
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        // The intent filter makes an implicit BIND resolve to the service, and the bind then hands
        // back billingService, which is null when the store shouldn't answer.
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, billingService);
    }

    private static void tapBuy(PrimeFeaturesPrefActivity screen) {
        StartLauncher.tap(screen.findViewById(R.id.prime_buy));
        // 200 ms of looper time lets the tap's handler and its delayed work run before the test
        // reads the result.
        idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static void startDesktopWithItsInitJobs() {
        Launcher launcher = start(Launcher.class);
        // The two init jobs are run directly; the ad flags read after this helper are set or left
        // false by these runs.
        new MiscLauncherRunnable(launcher, 0).run();
        new LauncherInitRunnable(launcher, 2).run();
    }

    private void tapAndSeeThePurchaseFail(View button) {
        button.performClick();
        idle();
        // Each failing purchase leaves prime_purchase_fail as the latest toast.
        assertEquals(app.getString(R.string.prime_purchase_fail), getTextOfLatestToast());
    }

    private void idle() {
        idleMainLooper();
    }

    @Test
    public void settingsPrimeEntryOpensThePrimeOffersTheBannerThePrimeFeaturesAndAPrimeUserGetsAToast() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        // The overview's settings tap starts an intent that then builds LauncherSetting.
        StartLauncher.tapInOverview(launcher, R.id.overview_settings);
        LauncherSetting setting = start(LauncherSetting.class, shadowOf(launcher).getNextStartedActivity());
        setting.findViewById(R.id.setting_prime_entry).performClick();
        Intent offers = shadowOf(setting).getNextStartedActivity();
        PrimeSubsectionActivity screen = start(PrimeSubsectionActivity.class, offers);
        assertTrue(screen.activityPrimeSubSectionBinding.primeSubRemoveAd.getRoot().isShown());
        ListView list = setting.getListView();
        // getView(0) builds the list's first row, and clicking it opens PrimeFeaturesPrefActivity.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(PrimeFeaturesPrefActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // Once the user is prime, the entry starts nothing, shows a toast and isAddAppsLocked is
        // false.
        PrimeUserManager.setPrimeUser(setting);
        setting.findViewById(R.id.setting_prime_entry).performClick();
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertEquals(app.getString(R.string.prime_user), getTextOfLatestToast());
        assertFalse(PrimeUserManager.isAddAppsLocked(setting));
    }

    @Test
    public void storePrimeIntentOpensPrimeShowWhoseBuyStaysUnpaidAndCloseFinishes() {
        Intent intent = new Intent("com.welrovan.PrimeActivity").setPackage(app.getPackageName());
        // Resolving the action against the manifest checks that it reaches PrimeActivityShow.
        assertEquals(PrimeActivityShow.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        PrimeActivityShow show = start(PrimeActivityShow.class, intent);
        tapAndSeeThePurchaseFail(show.findViewById(R.id.prime_buy_button));
        assertFalse(isPrimeUser(show));
        PrimeUserManager.setPrimeUser(show);
        show.findViewById(R.id.prime_buy_button).performClick();
        assertEquals(app.getString(R.string.prime_user), getTextOfLatestToast());
        show.findViewById(R.id.prime_close).performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void primeFeaturesEntriesOpenTheDrawerSettingsAndTheStore() {
        PrimeFeaturesPrefActivity screen = start(PrimeFeaturesPrefActivity.class);
        // performClick takes the preference screen; each started intent is read from the screen's
        // queue.
        screen.findPreference("prime_drawer").performClick(screen.getPreferenceScreen());
        assertEquals(DrawerPrefActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findPreference("prime_theme_store").performClick(screen.getPreferenceScreen());
        assertEquals(com.welrovan.theme.store.KKStoreTabHostActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void primeFeaturesBuyWithoutPlayStoreTellsThatPlayIsNeeded() {
        PrimeFeaturesPrefActivity screen = start(PrimeFeaturesPrefActivity.class);
        tapBuy(screen);
        // With no store app the buy shows a dialog instead of starting a purchase.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(isPrimeUser(screen));
    }

    @Test
    public void primeFeaturesBuyWithPlayStoreStartsAPurchaseThatStaysUnpaidOrTellsAPrimeUserSo() {
        installPlayStore(null);
        PrimeFeaturesPrefActivity screen = start(PrimeFeaturesPrefActivity.class);
        tapBuy(screen);
        // A purchase is started even though the bind yields null, and the user stays unpaid.
        assertTrue(PrimeFeaturesPrefActivity.isPurchaseStarted(screen));
        assertFalse(isPrimeUser(screen));
        // A prime user's buy starts no purchase; a toast says so.
        PrimeUserManager.setPrimeUser(screen);
        tapBuy(screen);
        assertEquals(app.getString(R.string.prime_user), getTextOfLatestToast());
    }

    @Test
    public void restoreWithoutPlayStoreReportsBillingUnavailable() {
        PrimeFeaturesPrefActivity screen = start(PrimeFeaturesPrefActivity.class);
        screen.findPreference("prime_restore").getOnPreferenceClickListener().onPreferenceClick(null);
        // The toast is check_fail followed by the response code's name; the endsWith check also
        // requires a space before it, so check_fail must end in a space.
        assertEquals(app.getString(R.string.check_fail) + "BILLING_UNAVAILABLE", getTextOfLatestToast());
        assertTrue(getTextOfLatestToast().endsWith(" BILLING_UNAVAILABLE"));
    }

    @Test
    public void restoreFromAnsweringPlayStoreFindsNoPrimePurchase() {
        installPlayStore(new Binder());
        PrimeFeaturesPrefActivity screen = start(PrimeFeaturesPrefActivity.class);
        idle();
        // After an idle the bind to the Binder has connected, so restore queries purchases and
        // finds none.
        assertTrue(screen.mBillingManager.connected);
        screen.findPreference("prime_restore").getOnPreferenceClickListener().onPreferenceClick(null);
        assertEquals(app.getString(R.string.prime_user_no_prime), getTextOfLatestToast());
        assertFalse(isPrimeUser(screen));
    }

    @Test
    public void connectedBuyOfAListedProductShowsNoPayScreenAndStaysUnpaid() {
        installPlayStore(new Binder());
        // A one-time product is listed with its price; the buy still fails and the user stays
        // unpaid.
        a_2.listProduct(new t_2("x_launcher_pro_onetime_buy", "inapp", "$4.99"));
        PrimeActivityShow show = start(PrimeActivityShow.class);
        idle();
        tapAndSeeThePurchaseFail(show.findViewById(R.id.prime_buy_button));
        assertFalse(isPrimeUser(show));
    }

    @Test
    public void restoreFromSilentPlayStoreTimesOut() {
        installPlayStore(null);
        PrimeFeaturesPrefActivity screen = start(PrimeFeaturesPrefActivity.class);
        // With checkPrime set, 31 s of looper time ends the wait with the unknown error toast and
        // the connected flag false.
        screen.mBillingManager.checkPrime = true;
        idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.check_fail) + "unknown error", getTextOfLatestToast());
        assertFalse(screen.mBillingManager.connected);
    }

    @Test
    public void primeSectionsShowListedPricesAndTheirBuyStaysUnpaid() {
        a_2.listProduct(new t_2("os14_prime_theme_wp", "inapp", "$1.99"));
        a_2.listProduct(new t_2("os14_prime_remove_ad", "inapp", "$2.99"));
        PrimeSubsectionActivity screen = start(PrimeSubsectionActivity.class);
        idle();
        // The text is the price, two spaces and the label, e.g. $2.99 then Remove AD forever.
        assertEquals("$2.99  Remove AD forever", screen.activityPrimeSubSectionBinding.primeSubRemoveAd.primeSubRemoveAd.getText().toString());
        TextView themes = screen.activityPrimeSubSectionBinding.primeSubUnlockTheme.primeSubUnlockTheme;
        assertEquals("$1.99  Themes & Live WP", themes.getText().toString());
        tapAndSeeThePurchaseFail(screen.activityPrimeSubSectionBinding.primeSubAll.getRoot());
        // 10 s on, no pay screen yet (Folder$9 logs it).
        idleMainLooper(10, TimeUnit.SECONDS);
        // The screen still waits for a pay screen, and close finishes it.
        assertTrue(PrimeSubsectionActivity.isWaitingForPayUi(screen));
        screen.findViewById(R.id.prime_sub_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void connectedPrimeSectionsShowProductDetailPrices() {
        installPlayStore(new Binder());
        a_2.listProduct(new t_2("os14_prime_settings", "inapp", "$0.99"));
        ActivityController<PrimeSubsectionActivity> controller =
                buildActivity(PrimeSubsectionActivity.class).create().start();
        idle();
        PrimeSubsectionActivity screen = controller.resume().get();
        idle();
        assertEquals("$0.99  Unlock pro settings",
                screen.activityPrimeSubSectionBinding.primeSubUnlockFeature.primeSubUnlockFeature.getText().toString());
    }

    @Test
    public void lockedPrimeSettingOpensTheUpgradeOfferWhoseUpgradeStaysUnpaid() {
        LauncherSetting setting = buildActivity(LauncherSetting.class).get();
        // onPreferenceChange returns false, so the locked setting keeps its value, and starts the
        // upgrade offer instead.
        assertFalse(new LauncherSetting$83(setting, 0).onPreferenceChange(null, true));
        Intent offer = shadowOf(setting).getNextStartedActivity();
        ActivityController<UpgradePrimeDialogActivity> controller =
                buildActivity(UpgradePrimeDialogActivity.class, offer).setup();
        UpgradePrimeDialogActivity dialog = controller.get();
        tapAndSeeThePurchaseFail(dialog.findViewById(R.id.upgrade_prime_upgrade));
        dialog.noShowCheckBox.setChecked(true);
        // A checked box plus a recreate alone doesn't store no_show_popup_prime; leaving or
        // upgrading does.
        controller.recreate();
        SharedPreferences extra = app.getSharedPreferences("launcher_extra_pre_name", 0);
        assertFalse(extra.getBoolean("no_show_popup_prime", false));
        controller.pause().stop().destroy();
        // Not offered again once declined (checked, then Back); the setting stays locked.
        assertFalse(new LauncherSetting$83(setting, 0).onPreferenceChange(null, true));
        assertNull(shadowOf(setting).getNextStartedActivity());
        // Nor once checked, then Upgrade.
        extra.edit().clear().commit();
        dialog = buildActivity(UpgradePrimeDialogActivity.class, offer).setup().get();
        dialog.noShowCheckBox.setChecked(true);
        tapAndSeeThePurchaseFail(dialog.findViewById(R.id.upgrade_prime_upgrade));
        assertTrue(extra.getBoolean("no_show_popup_prime", false));
    }

    @Test
    public void desktopLoadsAdsOnlyForUsersWhoDidNotPay() {
        startDesktopWithItsInitJobs();
        assertTrue(AdLoader.sInitialized);
        assertTrue(AdManager.initialized);
        // The removal of ads that BillingManager stores (never sold by the stand-in) keeps the desktop free of them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_remove_ad", true).commit();
        // The static flags are reset so the second start shows whether it sets them again.
        AdLoader.sInitialized = false;
        AdManager.initialized = false;
        startDesktopWithItsInitJobs();
        assertFalse(AdLoader.sInitialized);
        assertFalse(AdManager.initialized);
    }

    @Test
    public void lockedThemeHasNoOfferAndItsRewardedUnlockNeverFills() {
        ThemeDownloadActivity activity = buildActivity(ThemeDownloadActivity.class).get();
        // getOffer returns null for this activity when passed true.
        assertNull(BillingManager.getInstance(activity).getOffer(activity, true));
        PopupDialog dialog = new PopupDialog(activity);
        dialog.show();
        // Both listeners run with a null view; no reward is granted and the dialog stays open.
        new DownloadClickListener(activity, app, new ProductInfo("prime_theme"), dialog).onClick(null);
        new app.theme.ui.ThemeDownloadClickListener(activity, app, new ads.AdPlacement("prime_theme"), dialog).onClick(null);
        assertFalse(activity.rewarded);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void rateDialogLaterDoesNotRate() {
        LauncherSetting setting = buildActivity(LauncherSetting.class).get();
        RateDialog dialog = new RateDialog(setting);
        // clicked[0] records the rate listener and clicked[1] the later one; an array lets the
        // lambdas write.
        boolean[] clicked = new boolean[2];
        dialog.rateListener = v -> clicked[0] = true;
        dialog.laterListener = v -> clicked[1] = true;
        dialog.show();
        dialog.findViewById(R.id.latter).performClick();
        // Later calls only its own listener and closes the dialog.
        assertFalse(clicked[0]);
        assertTrue(clicked[1]);
        assertFalse(dialog.isShowing());
    }
}

package app.theme.ui;

/**
 * Marks the application that can show the prime / rate dialog before a store item opens
 * (com.jallevia.launcher.LauncherApplication.showPrimeRateDialog).
 */
public interface PrimeRateProvider {
}

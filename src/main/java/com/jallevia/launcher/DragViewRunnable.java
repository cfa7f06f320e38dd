package com.jallevia.launcher;

import analytics.Analytics;

/** Jobs run after a delay; action 10 runs 10 s after a purchase started and notes when the pay screen has not shown. */
final class DragViewRunnable implements Runnable {
    final Object target;
    final int branch;

    DragViewRunnable(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    @Override
    public void run() {
        if (branch == 10) {
            PrimeFeaturesPrefActivity activity = (PrimeFeaturesPrefActivity) ((Folder$1) target).target;
            if (PrimeFeaturesPrefActivity.isPurchaseStarted(activity)) {
                Analytics.logEvent(activity, "click_pay_not_show_gpui_10s_timeout");
            }
        }
    }
}

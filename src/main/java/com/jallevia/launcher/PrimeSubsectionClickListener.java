/*
 * Closes the PrimeSubsectionActivity it was built with when the view it is set on is clicked.
 */
package com.jallevia.launcher;

import android.view.View;

public final class PrimeSubsectionClickListener implements View.OnClickListener {
    public final PrimeSubsectionActivity activity;

    public PrimeSubsectionClickListener(PrimeSubsectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int subsection = PrimeSubsectionActivity.subsection;
        activity.finish();
    }
}

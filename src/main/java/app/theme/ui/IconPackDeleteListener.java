/*
 * Handles a two-choice dialog for an icon pack. Choice 0 selects the pack at the stored position
 * and choice 1 removes the pack from the config; whichever is clicked, the dialog then closes.
 */
package app.theme.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.welrovan.theme.store.MineIconPackView;

import config.AppConfig;

public final class IconPackDeleteListener implements DialogInterface.OnClickListener {
    public final String packageName;
    public final int position;
    public final MineIconPackView view;

    public IconPackDeleteListener(MineIconPackView mineIconPackView, int position, String packageName) {
        this.view = mineIconPackView;
        this.position = position;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MineIconPackView mineIconPackView = this.view;
        if (which == 0) {
            mineIconPackView.selectPack(this.position);
        } else if (which == 1) {
            String str = mineIconPackView.currentPackage;
            String selectedPackage = this.packageName;
            // If the pack being removed is the one in use, selection falls back to position 0
            // first, so the view isn't left pointing at a deleted pack.
            if (TextUtils.equals(str, selectedPackage)) {
                mineIconPackView.selectPack(0);
            }
            AppConfig.removeIconPack(mineIconPackView.context, selectedPackage);
        }
        dialogInterface.dismiss();
    }
}

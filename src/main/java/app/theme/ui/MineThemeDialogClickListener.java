/*
 * Handles the choices in a dialog for one theme in the mine-theme tab. Choice 0 reloads the tab at
 * the stored position, 1 shares a text message naming the theme package, and 2 opens Google Play
 * for this app's own package. The dialog is dismissed after any choice, including values that
 * match no case.
 */
package app.theme.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.welrovan.theme.store.MineThemeTabView;
import com.model.x.launcher.R;
import com.jallevia.launcher.util.AppUtil;

public final class MineThemeDialogClickListener implements DialogInterface.OnClickListener {
    public final MineThemeTabView tabView;
    public final int position;
    public final String packageName;

    public MineThemeDialogClickListener(MineThemeTabView tabView, int position, String packageName) {
        this.tabView = tabView;
        this.position = position;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        String packageName = this.packageName;
        MineThemeTabView tabView = this.tabView;

        switch (button) {
            case 1: { // Share
                Context context = tabView.context;
                String ownPackage = context.getPackageName();

                // Failures to start the chooser, such as no activity to handle it, are swallowed
                // so the dialog still closes.
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                            context.getString(R.string.theme_share_subjuct));
                    intent.putExtra(android.content.Intent.EXTRA_TEXT,
                            context.getString(R.string.theme_share_message, packageName, ownPackage));
                    context.startActivity(Intent.createChooser(intent,
                            context.getString(R.string.btn_share)));
                } catch (Exception e) {
                }
                break;
            }
            case 2: { // Google Play
                Context context = tabView.context;
                // Uses this app's package, not the theme's packageName.
                AppUtil.gotoGooglePlay(context, context.getPackageName());
                break;
            }
            case 0: {
                tabView.reload(position);
                break;
            }
        }

        // Reached only if no case threw; the share case catches its own exceptions.
        dialog.dismiss();
    }
}

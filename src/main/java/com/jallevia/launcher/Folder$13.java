/*
 * Runs one of four launcher actions chosen by the branch. Branch 0 enters spring-loaded mode and
 * closes the folder, but only if a drag is still active. Branch 1 binds the common favourites and
 * verifies apps, branch 2 posts Cling$1 branch 4 to the UI thread, and any other branch blurs the
 * workspace and opens SettingChooseActivity for result 616.
 */
package com.jallevia.launcher;

import android.content.Intent;

final class Folder$13 implements Runnable {
    public final int branch;
    final Launcher launcher;

    public Folder$13(Launcher launcher, int branch) {
        this.branch = branch;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        switch (branch) {
            case 0:
                // If the drag ended before this ran, nothing changes.
                if (launcher.getDragController().isDragging()) {
                    launcher.enterSpringLoadedDragMode();
                    launcher.closeFolder$2();
                    return;
                }
                return;
            case 1:
                launcher.bindCommonItems(LauncherProvider.mCommonFavorite);
                Launcher.getAppChecker(launcher).verityApplication();
                return;
            case 2:
                launcher.runOnUiThread(new Cling$1(this, 4));
                return;
            default:
                launcher.addBlurWorkspace(0);
                Intent intent = new Intent(this.launcher,
                        SettingChooseActivity.class);
                launcher.startActivityForResult(intent, 616);
        }
    }
}

/*
 * Checks that choosing the launcher's own app in the edit dialog brings back the app's own icon.
 * The test takes the phone shortcut at cell (2, 0) of page 0 and gives it an 8 x 8 custom bitmap.
 * It then sends an AppEvent naming the launcher's package through the dialog's listener chain and
 * runs both loopers. Afterwards the custom icon must be cleared, the icon cache's drawable must be
 * shown, and the title must stay unchanged.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import events.AppEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EditItemInfoTest {

    @Test
    public void pickingTheLauncherItselfInTheEditDialogPutsTheAppsOwnIconBack() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        BubbleTextView phone = (BubbleTextView) StartLauncher.page(launcher, 0).mShortcutsAndWidgets.getChildAt(2, 0);
        ShortcutInfo info = (ShortcutInfo) phone.getTag();
        CharSequence title = info.title;
        info.customIcon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The refresh makes the view show the custom bitmap first, so the reset has something to
        // undo.
        launcher.refreshItemViews();

        new Folder$12(new EditItemInfo$6(new EditItemInfo(launcher, info))).event(new AppEvent("com.model.x.launcher", "Launcher"));
        // The main looper runs first, then the launcher's own work, so any queued model update
        // reaches the view before the checks.
        ShadowLooper.idleMainLooper();
        StartLauncher.idle();
        assertNull(info.customIcon);
        // The cache is asked for the same intent, so the view must hold the identical drawable
        // instance it returns.
        assertSame(LauncherAppState.getInstance(launcher).getIconCache().getIcon(info.getIntent()), phone.getCompoundDrawables()[1]);
        assertEquals(title.toString(), phone.getText().toString());
    }
}

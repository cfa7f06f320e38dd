package shortcut;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jallevia.launcher.ItemInfo;
import com.jallevia.launcher.LauncherModel;
import com.jallevia.launcher.ShortcutInfo;
import com.model.x.launcher.R;

/**
 * Starts a shortcut shown in a super folder.
 */
public final class ShortcutLauncher {

    /** Starts the intent of the shortcut whose item id is id; a shortcut no longer there is told by its title. */
    public static void start(Context context, String id, String title) {
        ItemInfo info;
        synchronized (LauncherModel.sBgLock) {
            info = LauncherModel.sBgDataModel.itemsIdMap.get(Long.parseLong(id));
        }
        if (info instanceof ShortcutInfo && ((ShortcutInfo) info).intent != null) {
            context.startActivity(new Intent(((ShortcutInfo) info).intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Toast.makeText(context, context.getString(R.string.shortcut_not_found, title), Toast.LENGTH_SHORT).show();
        }
    }
}
